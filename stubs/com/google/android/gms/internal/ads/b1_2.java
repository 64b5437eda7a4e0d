// Stand-in for the User Messaging Platform's consent form builder (minified name): o takes the form
// source, q() builds, and the built q provides the form (consent_sdk.n_2) through consent_sdk.e_2.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.consent_sdk.e_2;
import com.google.android.gms.internal.consent_sdk.n_2;
import com.google.android.gms.internal.consent_sdk.q_2;

public class b1_2 {
    public Object q;

    public void o(q_2 source) {
        q = new e_2(0, new n_2());
    }

    public b1_2 q() {
        return this;
    }
}
