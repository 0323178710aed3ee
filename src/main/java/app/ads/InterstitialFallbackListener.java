/*
 * An AdMob AdListener whose only override turns a failed load into an early run of the splash's
 * delayed loader.
 */
package app.ads;

import com.galretra.development.SplashActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Below Lollipop, the splash's interstitial listener: when the ad fails to load, the delayed choice
 * is made at once, and the splash goes on without the ad.
 */
public class InterstitialFallbackListener extends AdListener {
    public SplashActivity splash;

    public InterstitialFallbackListener(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Removing the posted callback first keeps the handler from running the loader again
        // later.
        splash.handler.removeCallbacks(splash.delayedLoader);
        splash.delayedLoader.run();
    }
}
