// Stand-in for the measurement SDK's blocking result receiver (minified name).
package com.google.android.gms.internal.measurement;

public class n0_2 {
    public Object result;

    public Object f0(long timeoutMillis) {
        return result;
    }

    public static Object h0(Object value, Class type) {
        return type.isInstance(value) ? value : null;
    }
}
