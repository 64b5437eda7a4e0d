// Stand-in for a measurement SDK client operation (minified name) handed to u1_2.b.
package com.google.android.gms.internal.measurement;

public final class b1_2 {
    public b1_2(u1_2 client, android.os.Bundle bundle, int kind) {}
}
