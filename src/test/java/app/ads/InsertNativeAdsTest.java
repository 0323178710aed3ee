/*
 * Fills the static items list with plain ImageItems, adds some native ads to one provider's list,
 * runs that provider's insertNativeAds, and reads back the indexes that are no longer ImageItems.
 * The expected index lists pin down each provider's spacing, including the case of as many ads as
 * items. A third test checks the AdMob banner's width when no container is set.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;

import com.galretra.development.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where AdMobAdManager and StartAppNativeLoader place the native ads among the wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class InsertNativeAdsTest {

    /**
     * Clears all three static lists, so each case starts from exactly count wallpapers and no ads;
     * the titles W0, W1 and so on only need to differ.
     */
    private static void wallpapers(int count) {
        MainActivity.items.clear();
        MainActivity.nativeAds.clear();
        MainActivity.nativeAdDetails.clear();
        for (int i = 0; i < count; i++) {
            MainActivity.items.add(new ImageItem("W" + i, "wall_crimson", null, null, null, false));
        }
    }

    /**
     * Any entry that is not an ImageItem counts as an ad, so the result lists the ads' indexes
     * after insertion, in ascending order.
     */
    private static List<Integer> adPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < MainActivity.items.size(); i++) {
            if (!(MainActivity.items.get(i) instanceof ImageItem)) {
                positions.add(i);
            }
        }
        return positions;
    }

    private static List<Integer> adMob(int items, int ads) {
        wallpapers(items);
        for (int i = 0; i < ads; i++) {
            MainActivity.nativeAds.add(new UnifiedNativeAd("ad " + i));
        }
        // The banner view is null; only the insertion is exercised.
        AdMobAdManager manager = new AdMobAdManager(RuntimeEnvironment.getApplication(), null);
        manager.insertNativeAds();
        // inserted must be true exactly when there was at least one ad to place.
        assertEquals(ads > 0, manager.inserted);
        return adPositions();
    }

    private static List<Integer> startApp(int items, int ads) {
        wallpapers(items);
        for (int i = 0; i < ads; i++) {
            MainActivity.nativeAdDetails.add(new NativeAdDetails("ad " + i, "ad", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), true));
        }
        StartAppNativeLoader loader = new StartAppNativeLoader(RuntimeEnvironment.getApplication());
        loader.insertNativeAds();
        // The StartApp loader's loaded flag follows the same rule.
        assertEquals(ads > 0, loader.loaded);
        return adPositions();
    }

    @Test
    public void adMobSpacesByItemsOverAdsLessOneForOddCounts() {
        // 20 items, 5 ads: spacing 4; the first lands at 4, the next at 11.
        assertEquals(List.of(4, 11, 16, 21), adMob(20, 5));
        // 21 items: spacing 3.
        assertEquals(List.of(3, 9, 13, 17, 21), adMob(21, 5));
        // With no ads, nothing is inserted.
        assertTrue(adMob(12, 0).isEmpty());
        // As many ads as an odd count of items: spacing 1, an ad after every item while items last.
        assertEquals(List.of(1, 5, 7), adMob(5, 5));
    }

    @Test
    public void startAppSpacesByItemsOverAdsLessOneForEvenCounts() {
        // 20 items, 4 ads: spacing 4; 21 items: spacing 5.
        assertEquals(List.of(4, 11, 16, 21), startApp(20, 4));
        // Only three of the four ads end up in items.
        assertEquals(List.of(5, 13, 19), startApp(21, 4));
        assertFalse(startApp(12, 0).iterator().hasNext());
        // As many ads as an even count of items: spacing 1.
        assertEquals(List.of(1, 5), startApp(4, 4));
    }

    @Test
    public void adMobBannerWithoutAContainerTakesTheScreenWidth() {
        Context context = RuntimeEnvironment.getApplication();
        // MainActivity's fields are static, so values left by other tests are overwritten before
        // the banner is loaded.
        MainActivity.adViewContainer = null;
        MainActivity.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        AdView banner = new AdView(context);
        new AdMobAdManager(context, banner).loadBanner();
        // The banner's adSize width, in dp, must equal the configuration's screen width.
        assertEquals(context.getResources().getConfiguration().screenWidthDp, banner.adSize.width);
    }
}
