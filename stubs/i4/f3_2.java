// Stand-in for measurement's event service component (minified name).
package i4;

import java.util.concurrent.atomic.AtomicReference;

public class f3_2 {
    public final q1_2 a;

    public f3_2(q1_2 a) { this.a = a; }

    public void i() { a.F.incrementAndGet(); }
    public void g() {}
    public void h() {}
    public void v() {}
    public void w() {}
    public void x(AtomicReference reference) {}

    public h4 p(boolean full) { return new h4(); }

    /**
     * Runs the task at once on the caller's thread.
     */
    public void s(Runnable task) { task.run(); }

    public void l(b_2 property) {}
}
