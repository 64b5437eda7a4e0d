// Stand-in for an AdMob ad-failure listener interface (minified name).
package com.google.android.gms.internal.ads;

public interface l80 {
    void x(String adUnitId, int errorCode, String message, boolean fromServer);
}
