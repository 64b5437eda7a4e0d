// Stand-in for a measurement SDK client operation (minified name) handed to u1_2.b.
package com.google.android.gms.internal.measurement;

public final class k1_2 {
    public k1_2(u1_2 client, n0_2 holder) {}
}
