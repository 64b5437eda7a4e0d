// Stand-in for a measurement service component (minified name).
package i4;

public class n_2 {
    public final q1_2 a;

    public n_2(q1_2 a) { this.a = a; }

    public void j() { a.F.incrementAndGet(); }
}
