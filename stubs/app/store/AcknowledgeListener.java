// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package app.store;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgeListener {
    void onPurchaseUpdated(BillingResult result);
}
