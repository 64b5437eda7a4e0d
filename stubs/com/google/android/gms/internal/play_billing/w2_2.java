// Stand-in for protobuf-lite's GeneratedMessageLite.Builder in Play Billing (minified name): r is the message being built.
package com.google.android.gms.internal.play_billing;

public class w2_2 {
    public Object r;

    public w2_2(Object message) {
        this.r = message;
    }

    public void d() {}

    public Object b() {
        return r;
    }
}
