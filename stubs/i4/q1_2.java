// Stand-in for Play services measurement's root component (minified name): holds every other component.
package i4;

import android.content.Context;
import java.util.concurrent.atomic.AtomicInteger;

public class q1_2 {
    public Context a;
    public String b, c, s;
    public f g;
    public d1_2 h;
    public q0_2 i;
    public o1_2 j;
    public p3_2 k;
    public f4_2 l;
    public l2_2 p;
    public k0_2 t;
    public f3_2 u;
    public n_2 v;
    public i0_2 w;
    public boolean x;
    public Boolean A;
    public int E;
    public final AtomicInteger F = new AtomicInteger();
    public long G;

    private static void check(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void h(Object component) { check(component); }
    public static void i(Object component) { check(component); }
    public static void j(Object component) { check(component); }

    public void b() {
        F.incrementAndGet();
    }

    public int k() {
        return f() ? 0 : 3;
    }

    public i0_2 n() { return w; }
    public k0_2 o() { return t; }
    public f3_2 r() { return u; }

    public boolean f() {
        return A == null || A;
    }

    public boolean g() {
        return x;
    }
}
