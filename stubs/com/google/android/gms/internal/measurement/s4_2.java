// Stand-in for Play services' Optional in measurement (minified name): b() is present, a() the value.
package com.google.android.gms.internal.measurement;

public abstract class s4_2 {
    public abstract boolean b();

    public abstract Object a();
}
