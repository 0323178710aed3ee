// Stand-in for the Start.io (StartApp) SDK, which is not served here: a plain view that says it is a
// banner once the load has answered.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.TextView;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class Banner extends TextView {
    public final BannerListener listener;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void loadAd() {
        // onImpression and onClick are never called here, unlike the real banner, which reports
        // showing and taps.
        new StartAppAd(getContext()).loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                setText("Start.io banner");
                listener.onReceiveAd(Banner.this);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                listener.onFailedToReceiveAd(Banner.this);
            }
        });
    }
}
