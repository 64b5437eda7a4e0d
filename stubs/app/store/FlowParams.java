// Stand-in for Play Billing's BillingFlowParams with ProductDetailsParams and SubscriptionUpdateParams.
package app.store;

import java.util.ArrayList;
import java.util.List;

public final class FlowParams {
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public ArrayList extras;
    public List productParamsList;

    public static final class ProductParams {
        public final ProductInfo productInfo;
        public final String offerToken;

        /**
         * Play Billing's builder requires product details; this constructor accepts null.
         */
        public ProductParams(Builder builder) {
            productInfo = builder.productInfo;
            offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductInfo productInfo;
            public String offerToken;
        }
    }

    public static final class UpdateParams {
    }
}
