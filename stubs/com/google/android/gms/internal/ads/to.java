// Stand-in for an AdMob boolean flag holder (minified name); c() reads the flag.
package com.google.android.gms.internal.ads;

public final class to {
    public static final to h = new to();
    public boolean value;

    public Object c() {
        return value;
    }
}
