// Stand-in for a Play Billing telemetry proto builder (minified name) of r5_2.
package com.google.android.gms.internal.play_billing;

public final class q5_2 extends w2_2 {
    public q5_2(r5_2 message) {
        super(message);
    }
}
