// Stand-in for the Start.io (StartApp) SDK, which is not served here: the ads it receives are made
// up, as many as the preferences ask for, each with a numbered title and a one-colour icon.
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        super(context);
    }

    public void loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        nativeAds.clear();
        for (int n = 1; n <= preferences.adsNumber; n++) {
            // Every ad gets a bitmap even when autoBitmapDownload is false, where the real SDK
            // leaves it null.
            Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            icon.eraseColor(Color.rgb(40 * n % 256, 120, 200));
            nativeAds.add(new NativeAdDetails("Start.io native ad " + n, "Sponsored app number " + n, icon, n % 2 == 1));
        }
        answerLoad(listener);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return ready ? nativeAds : new ArrayList<NativeAdDetails>();
    }
}
