// Stand-in for Play Billing's BillingClient. This build reaches no Play Store: the client connects,
// finds no purchases and makes none (a purchase flow ends as cancelled by the user). Product queries
// get back the asked products with no prices, a subscription with its base offer. Every listener is
// answered at once, on the calling thread.
package app.store;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import consent.AcknowledgeRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class StoreClient {
    /**
     * Unlike a real store, purchases come only from ownedForTest and stay in this static map for
     * every client until resetForTest.
     */
    private static final Map<String, List<Purchase>> OWNED = new HashMap<>();
    private final PurchaseUpdateCallback listener;

    StoreClient(PurchaseUpdateCallback listener) {
        this.listener = listener;
    }

    /**
     * For tests only (no app code calls it): from now on purchase queries of this type ("inapp" or
     * "subs") report productId as bought now and acknowledged.
     */
    public static void ownedForTest(String productId, String type) throws JSONException {
        JSONObject json = new JSONObject().put("productId", productId).put("purchaseState", 1)
                .put("purchaseTime", System.currentTimeMillis()).put("acknowledged", true)
                .put("purchaseToken", "test-" + productId);
        OWNED.computeIfAbsent(type, t -> new ArrayList<>()).add(new Purchase(json));
    }

    /** For tests only: the store owns nothing again. */
    public static void resetForTest() {
        OWNED.clear();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public void connect(ConnectionListener connectionListener) {
        connectionListener.onBillingSetupFinished(result(0));
    }

    /**
     * Answers OK (0) even without connect, where Play Billing reports SERVICE_DISCONNECTED (-1);
     * queryProducts does the same.
     */
    public void queryPurchases(String productType, PurchaseListCallback callback) {
        callback.onQueryPurchases(result(0), new ArrayList<>(OWNED.getOrDefault(productType, new ArrayList<>())));
    }

    public void queryProducts(ProductQuery query, ProductListCallback callback) {
        List<ProductInfo> products = new ArrayList<>();
        for (ProductQuery.Product product : query.productList) {
            try {
                products.add(new ProductInfo(new JSONObject().put("productId", product.productId)
                        .put("type", product.productType)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        callback.onQueryProducts(result(0), products);
    }

    /** Answers USER_CANCELED (1): no purchase is made here. */
    public void launchFlow(Activity activity, FlowParams params) {
        listener.onPurchasesUpdated(result(1), null);
    }

    /** Answers ITEM_NOT_OWNED (8): this store holds no purchase to acknowledge. */
    public void acknowledge(AcknowledgeRequest request, AcknowledgeListener acknowledgeListener) {
        acknowledgeListener.onPurchaseUpdated(result(8));
    }
}
