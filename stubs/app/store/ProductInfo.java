// Stand-in for Play Billing's ProductDetails: json is its JSON. There is no one-time offer; a
// subscription ("subs") comes with its base offer, one offer with a token, as a store's always does.
package app.store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ProductInfo {
    public final JSONObject json;
    public final List<SubscriptionOffer> subscriptionOffers = new ArrayList<>();

    ProductInfo(JSONObject json) {
        this.json = json;
        if ("subs".equals(json.optString("type"))) {
            SubscriptionOffer base = new SubscriptionOffer();
            // The token here is built from the product id, not issued by the store.
            base.offerToken = json.optString("productId") + ":base";
            subscriptionOffers.add(base);
        }
    }

    public OneTimeOffer oneTimeOffer() {
        return null;
    }

    public static final class OneTimeOffer {
        public String offerToken;
    }

    public static final class SubscriptionOffer {
        public String offerToken;
    }
}
