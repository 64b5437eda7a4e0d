package app.billing;

import app.store.ConnectionListener;
import app.store.PurchaseListCallback;
import app.store.StoreClient;
import com.android.billingclient.api.BillingResult;
import com.belritor.run.main.MainActivity;

import java.util.List;

/** MainActivity.onResume's second billing connection: re-reads the owned subscriptions. */
public final class SubscriptionsRefresh implements ConnectionListener, PurchaseListCallback {
    public final MainActivity activity;
    public final StoreClient client;

    public SubscriptionsRefresh(MainActivity activity, StoreClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == 0) {
            client.queryPurchases("subs", this);
        }
    }

    @Override
    public void onQueryPurchases(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            ProductIds.saveOwned(activity, "subs", list);
        }
    }
}
