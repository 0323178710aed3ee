/*
 * One entry of MainActivity.items, carrying each provider's interstitial next to the picture so
 * that a tap can show an ad without looking one up. Providers that are not in use get null, as the
 * tests pass them.
 */
package app.ads;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * One wallpaper of the grid: its title, the name of its drawable, and the interstitials that a tap
 * on it may show.
 */
public class ImageItem {
    public String title;
    public String imageName;
    public InterstitialAd interstitialAd;
    public MaxInterstitialAd maxInterstitialAd;
    public StartAppAd startAppAd;
    /**
     * Taken from the wait timer's readiness when the splash loads the items; GridTest shows that
     * with it false, no tap shows the AdMob ad.
     */
    public boolean adEnabled;

    public ImageItem(String title, String imageName, InterstitialAd interstitialAd, MaxInterstitialAd maxInterstitialAd, StartAppAd startAppAd, boolean adEnabled) {
        this.title = title;
        this.imageName = imageName;
        this.interstitialAd = interstitialAd;
        this.maxInterstitialAd = maxInterstitialAd;
        this.startAppAd = startAppAd;
        this.adEnabled = adEnabled;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }
}
