// Stand-in for the User Messaging Platform's main-thread handler holder (minified name).
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public class m0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
