/*
 * Checks the grid from the user's side. Native ad cells show their own content, with Start.io text
 * cut to length, and tapping a wallpaper opens ImageViewer with the drawable id and position,
 * either at once or only after an interstitial. A tap counts as having shown an ad when the viewer
 * starts only after the looper runs on.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import app.ads.ImageItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.oman27.wallpaperff.R;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.List;

import org.junit.Test;

/** Jobs 3 and 4: the native ad cells, and the taps that open the viewer, every fifth after an interstitial. */
public class GridTest extends AppTest {

    private static ImageItem crimson(InterstitialAd ad, boolean adEnabled) {
        // Only the AdMob interstitial slot is used; the AppLovin and StartApp slots stay null.
        return new ImageItem("Crimson", "wall_crimson", ad, null, null, adEnabled);
    }

    @Test
    public void nativeAdCellsShowTheirOwnAds() {
        MainActivity.items.add(crimson(null, false));
        MainActivity.items.add(new UnifiedNativeAd("First ad"));
        MainActivity.items.add(new UnifiedNativeAd("Second ad"));
        // The grid shows items in list order, so the two ads land in cells 1 and 2, after the
        // wallpaper in cell 0.
        List<String> screen = screen(openGrid(new Intent(app, MainActivity.class)));
        assertEquals("AdMob native ad: First ad", screen.get(1));
        assertEquals("AdMob native ad: Second ad", screen.get(2));

        // Start.io: the title is cut past 32 characters, the description past 140.
        resetApp();
        MyApplication.adType = "startapp";
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        MainActivity.items.add(crimson(null, false));
        MainActivity.items.add(new NativeAdDetails("T".repeat(33), "D".repeat(141), icon, true));
        MainActivity.items.add(new NativeAdDetails("T".repeat(32), "D".repeat(140), icon, false));
        screen = screen(openGrid(new Intent(app, MainActivity.class)));
        // An over-long text keeps one character fewer than its limit, 31 or 139, followed by
        // "..."; text exactly at the limit is shown whole. The fourth argument true gives the
        // Install label, false gives Open.
        assertEquals("Start.io native ad: " + "T".repeat(31) + "... | " + "D".repeat(139) + "... | Install", screen.get(1));
        assertEquals("Start.io native ad: " + "T".repeat(32) + " | " + "D".repeat(140) + " | Open", screen.get(2));
    }

    /** Taps the first wallpaper; returns whether the viewer opened at once, or only after the ad closed. */
    private boolean tapOpensViewerAtOnce(MainActivity main) {
        tap(main, 0);
        List<Intent> atOnce = started();
        // If nothing started at once, an ad went first, and 100 ms of looper time lets it close
        // and the viewer start.
        idle(100);
        List<Intent> after = atOnce.isEmpty() ? started() : atOnce;
        assertEquals(1, after.size());
        assertEquals(ImageViewer.class.getName(), after.get(0).getComponent().getClassName());
        // IMAGE_ID carries the drawable's resource id as a string, and POSITION the tapped index.
        assertEquals(String.valueOf(R.drawable.wall_crimson), after.get(0).getStringExtra("IMAGE_ID"));
        assertEquals(0, after.get(0).getIntExtra("POSITION", -1));
        return !atOnce.isEmpty();
    }

    private void assertTaps(MainActivity main, boolean... atOnce) {
        // Lays the grid out first so that tap can find cell 0.
        screen(main);
        for (int i = 0; i < atOnce.length; i++) {
            // Every tap is on the same first wallpaper; the label names the tap that failed.
            assertEquals("tap " + (i + 1), atOnce[i], tapOpensViewerAtOnce(main));
        }
    }

    @Test
    public void startAppShowsTheAdOnTheFirstTapThenOnTheSixth() throws Exception {
        // get(0) is the first screen the splash started, opened here as the grid.
        assertTaps(openGrid(launch("startapp").get(0)), false, true, true, true, true, false);
    }

    @Test
    public void appLovinShowsTheAdOnTheFifthTap() throws Exception {
        assertTaps(openGrid(launch("applovin").get(0)), true, true, true, true, false, true);
    }

    @Test
    public void adMobShowsTheAdOnTheFifthTapOfItemsWithAdsOn() throws Exception {
        // As the launcher loads them, the items have their ads off: no tap shows one.
        assertTaps(openGrid(launch("admob").get(0)), true, true, true, true, true, true);

        // Second half: one item built by hand, with a loaded AdMob ad and its ads on.
        resetApp();
        InterstitialAd ad = new InterstitialAd(app);
        ad.loadAd(new AdRequest.Builder().build());
        // Lets the test ad finish loading before it is attached to the item.
        idle(100);
        MainActivity.items.add(crimson(ad, true));
        assertTaps(openGrid(new Intent(app, MainActivity.class)), true, true, true, true, false, true);
        assertTrue(ad.isLoaded());
    }
}
