// Stand-in for the User Messaging Platform's form loader (minified name): c holds the form source,
// a provides the form builder (ads.b1_2).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.gms.internal.ads.b1_2;

import java.util.concurrent.atomic.AtomicReference;

public class p_2 {
    public final AtomicReference<q_2> c = new AtomicReference<>(new q_2());
    public final f.Provider a = b1_2::new;
}
