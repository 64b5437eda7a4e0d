/*
 * Connection step of a restore: it writes its outcome into the task's fields and, on success,
 * starts both purchase queries on the task's billing client.
 */
package app.billing;

import app.store.ConnectionListener;
import com.android.billingclient.api.BillingResult;

/** RestorePurchasesTask's connection listener: queries the owned in-app products and subscriptions. */
public final class RestoreConnectionListener implements ConnectionListener {
    public final RestorePurchasesTask task;

    public RestoreConnectionListener(RestorePurchasesTask task) {
        this.task = task;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A non-OK setup marks the task failed and done together and skips both queries.
        if (result.getResponseCode() != 0) {
            task.connectionFailed = true;
            task.setupDone = true;
            return;
        }
        // On success setupDone is not set here; the two queries run independently, each with a
        // PurchaseQueryCallback given the matching id table and type.
        task.billingClient.queryPurchases("inapp", new PurchaseQueryCallback(task, ProductIds.INAPP, task.activity, "inapp"));
        task.billingClient.queryPurchases("subs", new PurchaseQueryCallback(task, ProductIds.SUBS, task.activity, "subs"));
    }
}
