// Stand-in for Play Billing's internal logging/result helper (minified name).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import com.android.billingclient.api.a_2;

public final class c0_2 {
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    public static void i(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static a_2 e(Intent intent, String tag) {
        a_2 result = new a_2();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) result.a = extras.getInt("RESPONSE_CODE");
        return result;
    }
}
