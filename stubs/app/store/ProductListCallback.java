// Stand-in for Play Billing's ProductDetailsResponseListener.
package app.store;

import com.android.billingclient.api.a_2;

import java.util.List;

public interface ProductListCallback {
    void onQueryProducts(a_2 result, List<ProductInfo> products);
}
