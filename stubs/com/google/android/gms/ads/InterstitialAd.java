// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here: no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;
    public boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.later(new Runnable() {
            @Override
            public void run() {
                LoadAdError error = MobileAds.networkError(context);
                loaded = error == null;
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad is shown, and closed, later; the listener set by then hears of it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Closes on its own with no onAdOpened, where the real ad opens and waits for the user to
        // close it.
        MobileAds.later(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
