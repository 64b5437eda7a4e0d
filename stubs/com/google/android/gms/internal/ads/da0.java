// Stand-in for a merged three-field class (minified name): datatransport's transport factory / creation context factory.
package com.google.android.gms.internal.ads;

public final class da0 {
    public final Object q;
    public final Object r;
    public final Object s;

    public da0(Object q, Object r, Object s) {
        this.q = q;
        this.r = r;
        this.s = s;
    }
}
