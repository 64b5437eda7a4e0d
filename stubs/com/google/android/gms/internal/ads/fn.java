// Stand-in for AdMob's flag registry (minified name): init call and one flag key.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class fn {
    public static final Object La = new Object();

    public static void a(Context context) {}
}
