// Stand-in for Play Core's bind-and-call task (minified name): there is no age-signals service to bind
// to, so the call fails with -2, as a failed binding does.
package e4;

import l4.h_2;
import m4.a_2;

public class g_2 implements Runnable {
    private final h_2 source;

    public g_2(m_2 service, h_2 source, h_2 cancelSource, m4.d_2 call) {
        this.source = source;
    }

    @Override
    public void run() {
        source.a.k(new a_2(-2));
    }
}
