// Stand-in for the User Messaging Platform's ConsentForm (minified name): b reports it loaded; a shows
// it, and as there is nobody to answer it, it is dismissed at once without error.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentFormLoader;
import consent.FormCallbacks;

public class n_2 implements FormCallbacks {
    public void b(ConsentFormLoader.FormLoadedListener loaded, ConsentFormLoader.FormErrorListener error) {
        loaded.onLoaded(this);
    }

    public void a(Activity activity, FormCallbacks.ErrorListener dismissed) {
        dismissed.onError(null);
    }
}
