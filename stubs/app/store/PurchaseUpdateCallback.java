// Stand-in for Play Billing's PurchasesUpdatedListener.
package app.store;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseUpdateCallback {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
