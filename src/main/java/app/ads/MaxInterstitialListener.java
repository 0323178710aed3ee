/*
 * Only onAdLoadFailed acts; the other MaxAdListener callbacks are left empty, because the
 * MaxWaitTimer's ticks already notice a ready ad.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.SplashActivity;

/**
 * The splash's AppLovin interstitial listener: a failed load ends the MaxWaitTimer's wait at once.
 */
public class MaxInterstitialListener implements MaxAdListener {
    public SplashActivity splash;

    public MaxInterstitialListener(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Cancelling before onFinish keeps the timer from finishing a second time; onFinish then
        // loads the items with ads off and starts the countdown. adTimer must be set before the
        // load can fail.
        splash.adTimer.cancel();
        splash.adTimer.onFinish();
    }

    @Override
    public void onAdLoaded(MaxAd ad) { }

    @Override
    public void onAdDisplayed(MaxAd ad) { }

    @Override
    public void onAdHidden(MaxAd ad) { }

    @Override
    public void onAdClicked(MaxAd ad) { }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) { }
}
