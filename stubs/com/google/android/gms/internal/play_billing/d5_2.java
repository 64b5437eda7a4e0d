// Stand-in for a Play Billing telemetry proto builder (minified name) of e5_2.
package com.google.android.gms.internal.play_billing;

public final class d5_2 extends w2_2 {
    public d5_2(e5_2 message) {
        super(message);
    }
}
