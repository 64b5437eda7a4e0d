// Stand-in for an AdMob background task (minified name) that generates query info off the caller's thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import ads.LoadCallback;
import requests.LoadRequest;

public final class iw0 implements Runnable {
    public final Context context;
    public final LoadRequest request;
    public final LoadCallback callback;
    public final int kind;

    public iw0(Context context, LoadRequest request, LoadCallback callback, int kind) {
        this.context = context;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new hz(context, 0, request.details).t(callback);
    }
}
