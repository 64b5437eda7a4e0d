// Stand-in for Play Billing's BillingClient.Builder, nested as the code names it.
package app.store;

import android.content.Context;

import app.pending.PendingPurchasesConfig;

public final class StoreClientSetup {
    public static final class Builder {
        public PurchaseUpdateCallback listener;
        public PendingPurchasesConfig pendingConfig;

        public Builder(Context context) {
        }

        public StoreClient build() {
            // Skips Play Billing's required-listener and pending-purchases checks.
            return new StoreClient(listener);
        }
    }
}
