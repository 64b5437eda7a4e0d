// Stand-in for Play Billing's PurchasesResponseListener.
package app.store;

import com.android.billingclient.api.a_2;

import java.util.List;

public interface PurchaseListCallback {
    void onQueryPurchases(a_2 result, List list);
}
