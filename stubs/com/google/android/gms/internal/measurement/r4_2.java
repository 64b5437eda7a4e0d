// Stand-in for the absent Optional in measurement (minified name).
package com.google.android.gms.internal.measurement;

public final class r4_2 extends s4_2 {
    public static final r4_2 q = new r4_2();

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object a() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }
}
