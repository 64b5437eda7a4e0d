package app.billing;

import app.store.ConnectionListener;
import app.store.PurchaseListCallback;
import app.store.StoreClient;
import com.android.billingclient.api.BillingResult;
import com.belritor.run.main.MainActivity;

import java.util.List;

/** MainActivity.onResume's first billing connection: re-reads the owned in-app products. */
public final class InAppPurchasesRefresh implements ConnectionListener, PurchaseListCallback {
    public final MainActivity activity;
    public final StoreClient client;

    public InAppPurchasesRefresh(MainActivity activity, StoreClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == 0) {
            client.queryPurchases("inapp", this);
        }
    }

    @Override
    public void onQueryPurchases(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            ProductIds.saveOwned(activity, "inapp", list);
        }
    }
}
