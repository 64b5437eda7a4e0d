/*
 * Product-details callback that records the result on the waiting PurchaseFlow through its public
 * fields.
 */
package app.details;

import app.billing.PurchaseFlow;
import app.store.ProductInfo;
import app.store.ProductListCallback;

import java.util.List;

/** Hands the queried product's details to the purchase flow and ends its setup. */
public final class ProductDetailsHandler implements ProductListCallback {
    public final PurchaseFlow flow;

    public ProductDetailsHandler(PurchaseFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onQueryProducts(com.android.billingclient.api.BillingResult result, List<ProductInfo> products) {
        // Only the first product is kept; a non-OK code or a null or empty list marks the flow
        // failed instead, and setupDone is set last in both cases.
        if (result.getResponseCode() == 0 && products != null && !products.isEmpty()) {
            flow.productDetails = products.get(0);
        } else {
            flow.connectionFailed = true;
        }
        flow.setupDone = true;
    }
}
