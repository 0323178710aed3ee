/*
 * Bridges StartApp's load callback back to the loader that made the request: the received ads are
 * appended to the static nativeAdDetails list, and the loader then spreads them over
 * MainActivity.items.
 */
package app.ads;

import com.galretra.development.MainActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Hands the received StartApp native ads to MainActivity and places them among the wallpapers.
 */
public class NativeAdListener implements AdEventListener {
    public StartAppNativeLoader loader;

    public NativeAdListener(StartAppNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        MainActivity.nativeAdDetails.addAll(loader.nativeAd.getNativeAds());
        loader.insertNativeAds();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // Nothing is placed; the splash's progress timer runs to its end.
    }
}
