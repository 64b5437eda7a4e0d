// Stand-in for Play Billing's PurchasesResponseListener.
package app.store;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseListCallback {
    void onQueryPurchases(BillingResult result, List list);
}
