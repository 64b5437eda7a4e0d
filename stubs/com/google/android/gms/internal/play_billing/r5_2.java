// Stand-in for a Play Billing telemetry proto (minified name): the base info sent with each entry.
package com.google.android.gms.internal.play_billing;

public final class r5_2 {
    public int count;
    public long delay;

    public Object k() {
        r5_2 copy = new r5_2();
        copy.count = count;
        copy.delay = delay;
        return new q5_2(copy);
    }

    public static void F(r5_2 message, int count) {
        message.count = count;
    }

    public static void H(r5_2 message, long delay) {
        message.delay = delay;
    }
}
