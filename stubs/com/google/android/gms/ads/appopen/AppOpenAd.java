// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here: no ads are fetched.
// Its load callback is an interface here, so that one listener class can also be an AdListener.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public final String adUnitId;

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The orientation argument is ignored here, unlike the real load.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, int orientation, final AppOpenAdLoadCallback callback) {
        // The interstitial stand-in answers the load, offline with the SDK's network error.
        final InterstitialAd probe = new InterstitialAd(context);
        probe.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAppOpenAdLoaded(new AppOpenAd(adUnitId));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onAppOpenAdFailedToLoad(error);
            }
        });
        probe.loadAd(request);
    }

    /** The ad is shown and dismissed later on the main looper. */
    public void show(Activity activity, final FullScreenContentCallback callback) {
        // Nothing is displayed: the callback hears only the dismissal, where the real ad stays
        // over the activity until closed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public interface AppOpenAdLoadCallback {
        void onAppOpenAdLoaded(AppOpenAd ad);

        default void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
