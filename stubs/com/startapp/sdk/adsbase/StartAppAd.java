// Stand-in for the Start.io (StartApp) SDK, which is not served here: no ads are fetched.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
        super(context);
    }

    public void loadAd() {
        answerLoad(null);
    }

    public void loadAd(AdEventListener listener) {
        answerLoad(listener);
    }

    /** A ready ad is displayed, then hidden, later; one that is not ready is not displayed. */
    public void showAd(final AdDisplayListener listener) {
        final boolean shown = ready;
        ready = false;
        later(new Runnable() {
            @Override
            public void run() {
                // adClicked never comes and hiding follows display at once, where the real ad
                // waits for the user to close it.
                if (shown) {
                    listener.adDisplayed(StartAppAd.this);
                    listener.adHidden(StartAppAd.this);
                } else {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
    }
}
