// Stand-in for a Play Billing telemetry proto builder (minified name) of the log entry a6_2.
package com.google.android.gms.internal.play_billing;

public final class z5_2 extends w2_2 {
    public z5_2(a6_2 message) {
        super(message);
    }

    public void e(r5_2 info) {
        ((a6_2) r).info = info;
    }
}
