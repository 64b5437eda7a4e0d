package com.google.ads.mediation;

import app.billing.ProductIds;
import app.billing.PurchaseQueryCallback;
import app.billing.RestorePurchasesTask;
import app.store.ConnectionListener;
import com.android.billingclient.api.a_2;

/** RestorePurchasesTask's connection listener: queries the owned in-app products and subscriptions. */
public final class d_2 implements ConnectionListener {
    public final RestorePurchasesTask task;

    public d_2(RestorePurchasesTask task) {
        this.task = task;
    }

    @Override
    public void onBillingSetupFinished(a_2 result) {
        if (result.a != 0) {
            task.connectionFailed = true;
            task.setupDone = true;
            return;
        }
        task.billingClient.queryPurchases("inapp", new PurchaseQueryCallback(task, ProductIds.INAPP, task.activity, "inapp"));
        task.billingClient.queryPurchases("subs", new PurchaseQueryCallback(task, ProductIds.SUBS, task.activity, "subs"));
    }
}
