// Stand-in for Play services tasks' completion-listener holder (minified name): r the lock, s the listener.
package l4;

public class n_2 {
    public final Object r = new Object();
    public Listener s;

    public interface Listener {
        void d(r_2 task);
    }
}
