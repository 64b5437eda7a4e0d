// Stand-in for Play Billing's BillingClientStateListener.
package app.store;

import com.android.billingclient.api.a_2;

public interface ConnectionListener {
    void onBillingSetupFinished(a_2 result);
}
