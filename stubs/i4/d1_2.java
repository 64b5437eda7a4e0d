// Stand-in for measurement's preferences component (minified name).
package i4;

import android.content.SharedPreferences;
import android.os.Bundle;

public class d1_2 extends p1_2 {
    public boolean b, o;
    public SharedPreferences c;
    public b1_2 d;
    public a1_2 e;
    public c1_2 f, s, t;
    public final Flag m = new Flag();
    public final Values v = new Values();
    public h_2 consent = h_2.b;

    public void g() {}

    public SharedPreferences k() {
        return c;
    }

    public h_2 l() {
        return consent;
    }

    public void m(boolean deferred) {
        c.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    /**
     * Always true, whatever the source; the SDK compares it with the stored consent source.
     */
    public boolean o(int source) {
        return true;
    }

    public static final class Flag {
        public boolean value;

        public void a(boolean value) { this.value = value; }
    }

    public static final class Values {
        public Bundle value;

        public Bundle a() { return value; }
    }
}
