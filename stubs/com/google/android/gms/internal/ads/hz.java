// Stand-in for AdMob's query-info generator (minified name).
package com.google.android.gms.internal.ads;

import android.content.Context;
import ads.LoadCallback;

public final class hz {
    public final Context context;
    public final int format;
    public final Object details;

    public hz(Context context, int format, Object details) {
        this.context = context;
        this.format = format;
        this.details = details;
    }

    public void t(LoadCallback callback) {}
}
