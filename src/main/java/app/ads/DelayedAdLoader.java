/*
 * A one-shot Runnable that the splash handler posts and that InterstitialFallbackListener may run
 * early; the done flag makes whichever caller comes second return at once.
 */
package app.ads;

import com.galretra.development.SplashActivity;

/**
 * Below Lollipop, the splash's choice once the interstitial has had time to load: wait for it with
 * an AdWaitTimer when it is loaded, otherwise go on without it. Runs once, whether the delay or a
 * failed load gets here first.
 */
public class DelayedAdLoader implements Runnable {
    public SplashActivity splash;
    public boolean done = false;

    public DelayedAdLoader(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        if (done) {
            return;
        }
        done = true;
        if (splash.interstitial.isLoaded()) {
            // The ad is already loaded, so the timer's first tick that still finds it loaded ends
            // the wait with the ads on.
            splash.adTimer = new AdWaitTimer(splash, 10000, 200).start();
        } else {
            splash.loadMenuItems(splash.interstitial, splash.maxInterstitial, splash.startAppAd2, false);
            splash.startProgressTimer();
        }
    }
}
