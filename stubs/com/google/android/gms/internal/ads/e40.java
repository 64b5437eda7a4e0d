// Stand-in for an AdMob component (minified name) that receives an nb.
package com.google.android.gms.internal.ads;

public class e40 {
    public nb last;

    public void b(nb value) {
        last = value;
    }
}
