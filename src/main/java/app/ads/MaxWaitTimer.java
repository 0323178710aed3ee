/*
 * Reuses AdWaitTimer's polling and finish, swapping the AdMob readiness test for the AppLovin one
 * and the progress timer for startCountdown.
 */
package app.ads;

import com.galretra.development.SplashActivity;

/**
 * The splash's wait for the AppLovin interstitial, which then goes on to the countdown.
 */
public class MaxWaitTimer extends AdWaitTimer {
    public MaxWaitTimer(SplashActivity splash, long millisInFuture, long countDownInterval) {
        super(splash, millisInFuture, countDownInterval);
    }

    @Override
    public boolean isAdReady() {
        return splash.maxInterstitial.isReady();
    }

    @Override
    public void goOn() {
        splash.startCountdown();
    }
}
