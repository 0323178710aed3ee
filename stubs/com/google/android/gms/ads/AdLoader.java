// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here: native ads are
// made up here, one by one, each with a numbered headline.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public final Builder builder;
    public boolean loading;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * No limit on count here, unlike the real loadAds, which caps it at five ads.
     */
    public void loadAds(AdRequest request, int count) {
        loading = true;
        deliver(1, count);
    }

    private void deliver(final int number, final int count) {
        MobileAds.later(new Runnable() {
            @Override
            public void run() {
                LoadAdError error = MobileAds.networkError(builder.context);
                if (error != null) {
                    loading = false;
                    if (builder.adListener != null) {
                        builder.adListener.onAdFailedToLoad(error);
                    }
                    return;
                }
                loading = number < count;
                builder.nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Native ad " + number + " (" + builder.adUnitId + ")"));
                if (loading) {
                    deliver(number + 1, count);
                }
            }
        });
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
