// Stand-in for Play Billing's ProductDetailsResponseListener.
package app.store;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface ProductListCallback {
    void onQueryProducts(BillingResult result, List<ProductInfo> products);
}
