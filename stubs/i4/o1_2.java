// Stand-in for measurement's worker scheduler (minified name); g() checks the calling thread.
package i4;

public class o1_2 {
    public void g() {}
}
