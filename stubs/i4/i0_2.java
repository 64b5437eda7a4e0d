// Stand-in for measurement's app-info component (minified name).
package i4;

import java.util.List;

public class i0_2 {
    public final q1_2 a;
    public final long startTime;
    public boolean b;
    public String c, d, f, l, m;
    public int e, k;
    public long g;
    public List<String> i;

    public i0_2(q1_2 a, long startTime) {
        this.a = a;
        this.startTime = startTime;
    }

    public void i() { a.F.incrementAndGet(); }

    public void h() {}

    public String k() { return c; }

    public String l() { return l; }
}
