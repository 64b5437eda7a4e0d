// Stand-in for Play Billing's ProductDetails: json is its JSON. The stand-in store offers nothing, so
// there is no one-time offer and the subscription offers stay empty.
package app.store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ProductInfo {
    public final JSONObject json;
    public final List<SubscriptionOffer> subscriptionOffers = new ArrayList<>();

    ProductInfo(JSONObject json) {
        this.json = json;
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
