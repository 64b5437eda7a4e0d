package com.google.android.gms.internal.ads;

import app.billing.ProductIds;
import app.store.ConnectionListener;
import app.store.PurchaseListCallback;
import app.store.StoreClient;
import com.android.billingclient.api.a_2;
import com.belritor.run.main.MainActivity;

import java.util.List;

/**
 * Several small classes that R8 merged into one; code picks the role. The one role used (12) is
 * MainActivity.onResume's second billing connection: it re-reads the owned subscriptions.
 */
public final class ge0 implements ConnectionListener, PurchaseListCallback {
    public final MainActivity activity;
    public final int code;
    public final StoreClient client;

    public ge0(MainActivity activity, int code, StoreClient client) {
        this.activity = activity;
        this.code = code;
        this.client = client;
    }

    @Override
    public void onBillingSetupFinished(a_2 result) {
        if (result.a == 0) {
            client.queryPurchases("subs", this);
        }
    }

    @Override
    public void onQueryPurchases(a_2 result, List list) {
        if (result.a == 0) {
            ProductIds.saveOwned(activity, "subs", list);
        }
    }
}
