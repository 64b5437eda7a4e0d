// Stand-in for a measurement SDK client operation (minified name) handed to u1_2.b.
package com.google.android.gms.internal.measurement;

public final class c1_2 {
    public c1_2(u1_2 client, String origin, String name, android.os.Bundle params) {}
}
