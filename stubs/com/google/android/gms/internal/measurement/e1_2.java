// Stand-in for a measurement SDK client operation (minified name) handed to u1_2.b.
package com.google.android.gms.internal.measurement;

public final class e1_2 {
    public e1_2(u1_2 client, String name, String value, android.os.Bundle extras) {}
}
