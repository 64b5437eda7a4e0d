// Stand-in for Play Billing's Purchase: json is the purchase JSON, getProducts() its products.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject json;

    public Purchase(JSONObject json) {
        this.json = json;
    }

    public List<String> getProducts() {
        // Ignores the productIds array Play Billing reads.
        return Collections.singletonList(json.optString("productId"));
    }
}
