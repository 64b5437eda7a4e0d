// Stand-in for a measurement SDK client operation (minified name) handed to u1_2.b.
package com.google.android.gms.internal.measurement;

public final class i1_2 {
    public i1_2(u1_2 client, Object arg, int kind) {}
}
