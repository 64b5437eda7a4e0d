/*
 * Acts as both the connection listener and the purchase-list callback of one StoreClient: when
 * setup finishes it queries that client for productType with itself as the callback, and the
 * returned list goes to ProductIds.saveOwned.
 */
package app.billing;

import app.store.ConnectionListener;
import app.store.PurchaseListCallback;
import app.store.StoreClient;
import com.android.billingclient.api.BillingResult;
import com.belritor.run.main.MainActivity;

import java.util.List;

/**
 * One of MainActivity.onResume's billing connections: re-reads the owned products of one type,
 * "inapp" or "subs".
 */
public final class OwnedPurchasesRefresh implements ConnectionListener, PurchaseListCallback {
    public final MainActivity activity;
    public final StoreClient client;
    public final String productType;

    public OwnedPurchasesRefresh(MainActivity activity, StoreClient client, String productType) {
        this.activity = activity;
        this.client = client;
        this.productType = productType;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // 0 is the billing library's OK code; on any other code nothing is queried and the stored
        // ownership flags stay as they were.
        if (result.getResponseCode() == 0) {
            client.queryPurchases(productType, this);
        }
    }

    @Override
    public void onQueryPurchases(BillingResult result, List list) {
        // A failed query leaves the saved flags untouched rather than clearing them.
        if (result.getResponseCode() == 0) {
            ProductIds.saveOwned(activity, productType, list);
        }
    }
}
