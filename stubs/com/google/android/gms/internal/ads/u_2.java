// Stand-in for a measurement task (minified name, merged into the ads package) that sends consent to the service.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import i4.f3_2;
import i4.h4;

public final class u_2 implements Runnable {
    public final f3_2 service;
    public final h4 metadata;
    public final Bundle consent;

    public u_2(f3_2 service, h4 metadata, Bundle consent) {
        this.service = service;
        this.metadata = metadata;
        this.consent = consent;
    }

    @Override
    public void run() {}
}
