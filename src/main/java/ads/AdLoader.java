/*
 * Starts an ad load for the given request. It calls fn.a(context) first. If both the to.h flag and
 * the fn.La flag read from ResultDialog.current are true, the load runs on the shared executor as
 * an iw0 task. Otherwise hz.t is called directly with the listener.
 */
package ads;

import android.content.Context;

import client.ClientDelegate;
import client.ResultDialog;

import com.google.android.gms.internal.ads.fn;
import com.google.android.gms.internal.ads.hz;
import com.google.android.gms.internal.ads.iw0;
import com.google.android.gms.internal.ads.to;

import concurrent.ExecutorHolder;

import requests.LoadRequest;

public final class AdLoader {
    public final ClientDelegate adService;

    public AdLoader(ClientDelegate adService) {
        this.adService = adService;
    }

    public static void loadAd(final Context context, LoadRequest request, final LoadCallback listener) {
        fn.a(context);
        // Both flags must be true to take the executor path; if either is false, the direct hz
        // call is used.
        if (((Boolean) to.h.c()).booleanValue() && ((Boolean) ResultDialog.current.flags.getValue(fn.La)).booleanValue()) {
            ExecutorHolder.executor.execute(new iw0(context, request, listener, 4));
        } else {
            new hz(context, 0, request.details).t(listener);
        }
    }
}
