// Stand-in for Play Billing's Purchase (minified members): c is the purchase JSON, a() its products.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }

    public List<String> a() {
        return Collections.singletonList(c.optString("productId"));
    }
}
