/*
 * Update callback that reads neither the result nor the purchase list, so no update reaching it
 * changes stored state.
 */
package app.billing;

import app.store.PurchaseUpdateCallback;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Purchase updates for a connection that only reads purchases: there is nothing to do. */
public final class ReadOnlyPurchaseListener implements PurchaseUpdateCallback {
    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<Purchase> purchases) {
    }
}
