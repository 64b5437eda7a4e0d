// Stand-in for Play Billing's BillingClientStateListener.
package app.store;

import com.android.billingclient.api.BillingResult;

public interface ConnectionListener {
    void onBillingSetupFinished(BillingResult result);
}
