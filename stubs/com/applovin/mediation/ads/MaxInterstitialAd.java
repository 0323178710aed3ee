// Stand-in for the AppLovin MAX SDK, which is not served here: no ads are fetched.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd implements MaxAd {
    public final String adUnitId;
    public final Activity activity;
    public MaxAdListener listener;
    public boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.later(new Runnable() {
            @Override
            public void run() {
                // Readiness only mirrors connectivity and nothing is fetched, unlike the SDK's
                // network load.
                ready = AppLovinSdk.online(activity);
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onAdLoaded(MaxInterstitialAd.this);
                } else {
                    listener.onAdLoadFailed(adUnitId, AppLovinSdk.NO_NETWORK);
                }
            }
        });
    }

    /** A destroyed ad tells its listener nothing. */
    public void destroy() {
        listener = null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isReady() {
        return ready;
    }

    /** A ready ad is shown, then hidden, later; the listener set by then hears of both. */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        // Nothing appears on screen: displayed and hidden come in one posted task, whereas the SDK
        // shows a full-screen ad and reports hidden on close.
        AppLovinSdk.later(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDisplayed(MaxInterstitialAd.this);
                    listener.onAdHidden(MaxInterstitialAd.this);
                }
            }
        });
    }
}
