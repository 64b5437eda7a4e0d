// Stand-in for Play Billing's internal logging/result helper (minified name).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import com.android.billingclient.api.BillingResult;

public final class c0_2 {
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    public static void i(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /**
     * Null intent or extras give 0, unlike Play Billing's error code.
     */
    public static BillingResult e(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return BillingResult.newBuilder().setResponseCode(extras == null ? 0 : extras.getInt("RESPONSE_CODE")).build();
    }
}
