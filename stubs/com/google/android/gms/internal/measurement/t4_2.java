// Stand-in for the present Optional in measurement (minified name).
package com.google.android.gms.internal.measurement;

public final class t4_2 extends s4_2 {
    public final Object value;

    public t4_2(Object value) {
        this.value = value;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public Object a() {
        return value;
    }
}
