// Stand-in for an AdMob listener interface (minified name) taking an nb.
package com.google.android.gms.internal.ads;

public interface kb {
    void d(nb value);
}
