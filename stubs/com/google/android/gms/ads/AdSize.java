// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here: no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Height is fixed at 50 here; the real adaptive height depends on the device.
        return new AdSize(width, 50);
    }
}
