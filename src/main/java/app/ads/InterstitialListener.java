/*
 * One class with two constructors for two flows, and each flow sets only its own fields: the
 * splash callback reads splash, while onAdClosed reads context and intent, and the other fields
 * stay null. In the splash flow the listener writes adPending and proceedAfterAd and reads
 * timerFinished, flags it shares with SplashActivity.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Two roles. For the splash, the app-open ad's load callback: the loaded ad is shown, and
 * MainActivity opens once it is closed and the countdown has ended, whichever comes last. For the
 * grid, the interstitial's listener: when the ad closes, the viewer opens and the next ad loads.
 */
public class InterstitialListener extends AdListener implements AppOpenAd.AppOpenAdLoadCallback {
    public SplashActivity splash;
    public MixedContentAdapter adapter;
    public Context context;
    public Intent intent;

    public InterstitialListener(SplashActivity splash) {
        this.splash = splash;
    }

    public InterstitialListener(MixedContentAdapter adapter, Context context, Intent intent) {
        this.adapter = adapter;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onAppOpenAdLoaded(AppOpenAd ad) {
        // Once the countdown has ended without a pending ad, MainActivity is already open.
        if (splash.timerFinished) {
            return;
        }
        // Set before showing, so the ad counts as pending when the countdown ends, and opening
        // MainActivity is left to the dismiss callback below.
        splash.adPending = true;
        ad.show(splash, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Recorded even while the countdown still runs, so that its end can open
                // MainActivity; if it has already ended, the screen opens right here.
                splash.proceedAfterAd = true;
                if (splash.timerFinished) {
                    // The shared flag is cleared before the splash hands over and finishes.
                    AppOpenAdManager.isShowing = false;
                    splash.startActivity(splash.nextIntent);
                    splash.finish();
                }
            }
        });
    }

    @Override
    public void onAdClosed() {
        context.startActivity(intent);
        // The next ad is requested only after the viewer has been started; interstitialAd is
        // static, so every grid listener reloads the same ad.
        MixedContentAdapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
