// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here: a plain view
// that says which banner it shows once the load has answered.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    public String adUnitId;
    public AdSize adSize;
    public boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        MobileAds.later(new Runnable() {
            @Override
            public void run() {
                // Offline the view stays blank and nothing is reported, since this stub has no ad
                // listener, unlike the real AdView.
                if (MobileAds.networkError(getContext()) == null) {
                    setText("AdMob banner " + adUnitId);
                }
            }
        });
    }

    public void destroy() {
        setText("");
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
