// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package app.store;

import com.android.billingclient.api.a_2;

public interface AcknowledgeListener {
    void onPurchaseUpdated(a_2 result);
}
