// Stand-in for a Play Billing telemetry proto (minified name): an event with nested details.
package com.google.android.gms.internal.play_billing;

public final class e5_2 {
    public y5_2 details = new y5_2();

    public Object k() {
        e5_2 copy = new e5_2();
        copy.details = details;
        return new d5_2(copy);
    }

    public y5_2 w() {
        return details;
    }

    public static void r(e5_2 message, y5_2 details) {
        message.details = details;
    }
}
