// Stand-in for a measurement SDK client operation (minified name) handed to u1_2.b.
package com.google.android.gms.internal.measurement;

public final class f1_2 {
    public f1_2(u1_2 client, n0_2 holder, int kind) {}
}
