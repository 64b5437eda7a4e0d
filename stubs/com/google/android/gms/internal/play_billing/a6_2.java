// Stand-in for a Play Billing telemetry proto (minified name): one log entry, base info plus one payload.
package com.google.android.gms.internal.play_billing;

public final class a6_2 {
    public r5_2 info;
    public Object payload;

    public static z5_2 s() {
        return new z5_2(new a6_2());
    }

    public static void r(a6_2 entry, e6_2 extras) { entry.payload = extras; }
    public static void t(a6_2 entry, e5_2 event) { entry.payload = event; }
    public static void u(a6_2 entry, i5_2 status) { entry.payload = status; }
    public static void v(a6_2 entry, m5_2 message) { entry.payload = message; }
    public static void x(a6_2 entry, d6_2 details) { entry.payload = details; }
}
