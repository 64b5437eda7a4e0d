// Stand-in for an AdMob component that holds its ad view controller.
package adsupport;

import com.google.android.gms.internal.ads.i70;

public class AdViewHost {
    public i70 adView;
}
