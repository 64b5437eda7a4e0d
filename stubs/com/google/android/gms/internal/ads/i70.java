// Stand-in for an AdMob ad view controller (minified name).
package com.google.android.gms.internal.ads;

public class i70 {
    public void m0() {}
}
