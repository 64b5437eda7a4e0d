// Stand-in for measurement's upload service component (minified name).
package i4;

public class k0_2 {
    public final q1_2 a;

    public k0_2(q1_2 a) { this.a = a; }

    public void i() { a.F.incrementAndGet(); }

    public void l() {}
}
