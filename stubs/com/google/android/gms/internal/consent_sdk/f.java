// Stand-in for the User Messaging Platform's component (minified name): i provides the load-time
// record (g0_2), f the form loader (p_2).
package com.google.android.gms.internal.consent_sdk;

public class f extends a_2 {
    /** A lazy provider. */
    public interface Provider {
        Object b();
    }

    private final g0_2 record = new g0_2();
    private final p_2 loader = new p_2();
    public final Provider i = () -> record;
    public final Provider f = () -> loader;
}
