/*
 * A CountDownTimer that asks isAdReady on every tick; the first tick that finds the ad ready
 * cancels the countdown and finishes early, and otherwise onFinish runs when the time is up.
 * onFinish hands the splash's three interstitials to loadMenuItems and then calls goOn, so a
 * subclass only swaps the readiness test and the next step.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.SplashActivity;

/**
 * The splash's wait for a loaded AdMob interstitial. Polls like the StartApp branch of the splash;
 * once the ad is ready, or the time is up, the list is loaded with the ads enabled only when ready,
 * and the splash goes on.
 */
public class AdWaitTimer extends CountDownTimer {
    public SplashActivity splash;

    public AdWaitTimer(SplashActivity splash, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splash = splash;
    }

    public boolean isAdReady() {
        return splash.interstitial.isLoaded();
    }

    public void goOn() {
        splash.startProgressTimer();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (isAdReady()) {
            // Cancelling keeps onFinish from loading the list a second time.
            cancel();
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        // Readiness is checked again here, so a timeout loads the items with their ads off.
        splash.loadMenuItems(splash.interstitial, splash.maxInterstitial, splash.startAppAd2, isAdReady());
        goOn();
    }
}
