// Stand-in for a Play Billing telemetry proto (minified name): event details with one flag.
package com.google.android.gms.internal.play_billing;

public final class y5_2 {
    public boolean flag;

    public Object k() {
        y5_2 copy = new y5_2();
        copy.flag = flag;
        return new v5_2(copy);
    }

    public static void s(y5_2 message, boolean flag) {
        message.flag = flag;
    }
}
