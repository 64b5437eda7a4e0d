// Stand-in for a Play Billing telemetry proto builder (minified name) of y5_2.
package com.google.android.gms.internal.play_billing;

public final class v5_2 extends w2_2 {
    public v5_2(y5_2 message) {
        super(message);
    }
}
