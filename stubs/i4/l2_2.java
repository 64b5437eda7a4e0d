// Stand-in for measurement's event manager component (minified name).
package i4;

import java.util.concurrent.atomic.AtomicReference;

public class l2_2 {
    public q1_2 a;
    public j4_2 n;
    public final AtomicReference<String> g = new AtomicReference<>();

    public void t(h_2 consent, int source, long time) {}
    public void u(h_2 consent) {}
    public void D() {}
    public void g() {}
    public void h() {}
}
