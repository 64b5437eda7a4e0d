// Stand-in for the User Messaging Platform's internal error (minified name): a() gives it as a FormError.
package com.google.android.gms.internal.consent_sdk;

import consent.FormError;

public class c2_2 {
    private final String message;
    private final int type;

    public c2_2(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public FormError a() {
        return new FormError(message, type);
    }
}
