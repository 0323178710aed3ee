// Stand-in for the AppLovin MAX SDK, which is not served here: a plain view that says which banner it
// shows once the load has answered.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends TextView implements MaxAd {
    public final String adUnitId;
    public MaxAdViewAdListener listener;
    public boolean autoRefresh;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches nothing: one posted task sets a label, or reports failure when offline, where the
     * SDK loads a real banner.
     */
    public void loadAd() {
        AppLovinSdk.later(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!AppLovinSdk.online(getContext())) {
                    listener.onAdLoadFailed(adUnitId, AppLovinSdk.NO_NETWORK);
                    return;
                }
                setText("AppLovin banner " + adUnitId);
                listener.onAdLoaded(MaxAdView.this);
            }
        });
    }

    /**
     * Only sets a flag, unlike the SDK, which reloads the banner on a timer.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
    }

    /** A destroyed banner refreshes no more and tells its listener nothing. */
    public void destroy() {
        autoRefresh = false;
        listener = null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
