// Stand-in for Play services tasks' TaskCompletionSource (minified name): a is its task.
package l4;

public class h_2<T> {
    public final r_2<T> a = new r_2<>();
}
