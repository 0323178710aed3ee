package app.ads;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.galretra.development.MainActivity;

/**
 * Places AdMob banner and native ads. Native ads travel through MainActivity's static nativeAds
 * and items lists, so every instance shares them.
 */
public class AdMobAdManager {
    public Context context;
    public AdView adView;
    public AdLoader adLoader;
    public Boolean inserted = false;

    public AdMobAdManager(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
    }

    public void insertNativeAds() {
        // Returning on an empty list also keeps the division below from dividing by zero, and
        // returning once inserted keeps a batch that both callbacks hand on from being placed twice.
        if (MainActivity.nativeAds.size() <= 0 || inserted) {
            return;
        }

        int offset;
        int index = 0;
        // Spacing between ads is the item count divided by the ad count, one less when the count
        // is odd, and at least 1. For example, 20 items with 5 ads gives 4, and 21 items with 5 ads
        // gives 3; 5 items with 5 ads gives 1, an ad after every item.
        offset = Math.max(1, MainActivity.items.size() % 2 == 1 ? (MainActivity.items.size() / MainActivity.nativeAds.size()) - 1 : MainActivity.items.size() / MainActivity.nativeAds.size());

        // Each ad goes at the first positive multiple of offset at or after index. The first ad
        // goes at j and bumps offset, because inserting it shifted later items by one. Later ads
        // go at j+1. With 20 items and 5 ads the first ad lands at 4, offset becomes 5, and the
        // next lands at 11.
        for (int i = 0; i < MainActivity.nativeAds.size(); i++) {
            for (int j = index; j < MainActivity.items.size(); j++) {
                if (j > 0 && (j % offset == 0)) {
                    // Resumes the next search past the ad just inserted.
                    index = j + 2;

                    if(i == 0) {
                        MainActivity.items.add(j, MainActivity.nativeAds.get(i));
                        offset++;
                    }else {
                        MainActivity.items.add((j+1), MainActivity.nativeAds.get(i));
                    }
                    break;
                }
            }
        }
        inserted = true;
    }

    public void loadBanner() {
        adView.setAdUnitId(MainActivity.bannerAdId);

        if (MainActivity.adViewContainer != null) {
            MainActivity.adViewContainer.removeAllViews();
            MainActivity.adViewContainer.addView(adView);
        }

        Display display = MainActivity.display;
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Container width is in pixels and reads 0 before layout or without a container, so the
        // screen width is used instead.
        float adWidthPixels = MainActivity.adViewContainer != null ? MainActivity.adViewContainer.getWidth() : 0;
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Adaptive banner sizes take dp, so pixels are divided by density. For example, 1080 px at
        // density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        adView.setAdSize(adSize);

        //Implementasi Eklan Banner
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void refreshAds(boolean is_rotate) {
        //Mencari posisi iklan
        if(!is_rotate) {
            // Unless this is a rotation, native ads from the previous load are removed from items
            // before new ones are requested.
            if (MainActivity.items.size() > 0) {
                for (int i = 0; i < MainActivity.items.size(); i++) {
                    if (MainActivity.items.get(i) instanceof UnifiedNativeAd)
                        MainActivity.items.remove(i--);
                }
            }
        }

        //Logika menampilkan Iklan Native Admob
        AdLoader.Builder builder = new AdLoader.Builder(context, MainActivity.nativeAdId);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        MainActivity.nativeAds.add(unifiedNativeAd);
                        // Insertion waits until the whole batch has finished loading, so all ads
                        // are placed in one pass.
                        if (!adLoader.isLoading()) {
                            insertNativeAds();
                        }

                    }
                });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                // On failure, whatever already loaded is inserted once loading ends. If loading is
                // still running, insertion is retried after 3 seconds.
                if (!adLoader.isLoading()) {
                    insertNativeAds();
                } else {
                    // retry the insertion after three seconds
                    new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            insertNativeAds();
                        }
                    }.start();

                }
            }
        };

        adLoader = builder.withAdListener(adListener).build();
        // Requests up to 5 native ads in one batch. The listed device is registered to receive
        // test ads.
        adLoader.loadAds(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build(), 5);
    }


}
