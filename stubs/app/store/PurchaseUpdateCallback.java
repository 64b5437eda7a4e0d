// Stand-in for Play Billing's PurchasesUpdatedListener.
package app.store;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import java.util.List;

public interface PurchaseUpdateCallback {
    void onPurchasesUpdated(a_2 result, List<Purchase> purchases);
}
