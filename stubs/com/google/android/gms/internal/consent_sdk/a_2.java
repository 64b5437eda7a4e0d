// Stand-in for the User Messaging Platform's component root (minified name): a(context) gives the one component.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class a_2 {
    private static f component;

    public static synchronized a_2 a(Context context) {
        if (component == null) component = new f();
        return component;
    }
}
