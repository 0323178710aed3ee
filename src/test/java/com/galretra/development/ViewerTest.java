/*
 * Exercises ImageViewer. openViewer fills the static MainActivity.items, builds the viewer with
 * the extras a grid tap gives, and waits until its ZoomableImageView has a drawable. The tests
 * then send built touch events and compare the image matrix to check pan and pinch zoom. They step
 * Next and Prev across native-ad entries with wrap-around and count steps toward the interstitial
 * shown every fifth step. They also check each provider's banner text and resume ads, and that
 * back and the home arrow finish the viewer.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ads.ImageItem;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.oman27.wallpaperff.R;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the viewer, its Next/Prev, its interstitials, zoom and back. */
public class ViewerTest extends AppTest {

    /** Opens the viewer on the first of the items, with the extras that a tap on the grid gives. */
    static ActivityController<ImageViewer> openViewer(String adType, Object... items) throws Exception {
        MyApplication.adType = adType;
        // Items are appended, not replaced, so anything already in the static list stays ahead of
        // these.
        MainActivity.items.addAll(Arrays.asList(items));
        // POSITION 0 with the crimson IMAGE_ID fits only when crimson is the first item;
        // ITEM_PER_ADS is passed as 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewer.class)
                .putExtra("IMAGE_ID", String.valueOf(R.drawable.wall_crimson)).putExtra("POSITION", 0).putExtra("ITEM_PER_ADS", 1);
        ActivityController<ImageViewer> viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup();
        waitUntil(() -> viewer.get().zoomImageView.getDrawable() != null);
        return viewer;
    }

    static ImageItem wallpaper(String name) {
        // The drawable name is "wall_" plus the lower-cased name; for example, "Crimson" gives
        // wall_crimson.
        return new ImageItem(name, "wall_" + name.toLowerCase(), null, null, null, false);
    }

    /**
     * Builds one MotionEvent from x,y pairs, with one pointer per pair and ids 0, 1 and so on, so
     * four floats give two pointers. Down time and event time are both now, and the event goes
     * straight to the view.
     */
    private static void touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Index 0 of the nine values is the x scale; indexes 2 and 5 are the x and y translation.
     */
    private static float[] matrix(ZoomableImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    private static void assertBanner(ImageViewer viewer, String banner) {
        // Waits half a second so the banner load can answer, then expects a TextView as the
        // container's first child.
        idle(500);
        assertTrue(((TextView) viewer.adContainer.getChildAt(0)).getText().toString().startsWith(banner));
    }

    @Test
    public void viewerShowsTheImageWithBannerZoomsAndPans() throws Exception {
        ImageViewer viewer = openViewer("admob", wallpaper("Crimson")).get();
        assertEquals(String.valueOf(R.drawable.wall_crimson), viewer.imageId);
        assertEquals(View.GONE, viewer.loadingBar.getVisibility());
        assertBanner(viewer, "AdMob banner");

        ZoomableImageView zoom = viewer.zoomImageView;
        float[] fitted = matrix(zoom);
        touch(zoom, MotionEvent.ACTION_DOWN, 100, 100);
        touch(zoom, MotionEvent.ACTION_MOVE, 130, 150);
        touch(zoom, MotionEvent.ACTION_UP, 130, 150);
        float[] panned = matrix(zoom);
        // A drag from (100,100) to (130,150) must move the translation by exactly 30 in x and 50
        // in y.
        assertEquals(fitted[2] + 30, panned[2], 0.01);
        assertEquals(fitted[5] + 50, panned[5], 0.01);

        // Two fingers start 100 px apart at y=200, and ten moves spread them by 20 px each, to 300
        // px apart; the x scale must then exceed 1.5 times its value before the pinch.
        touch(zoom, MotionEvent.ACTION_DOWN, 100, 200);
        // The second pointer's down action carries pointer index 1 in its index bits.
        touch(zoom, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
        for (int i = 1; i <= 10; i++) {
            touch(zoom, MotionEvent.ACTION_MOVE, 100 - 10 * i, 200, 200 + 10 * i, 200);
        }
        assertTrue(matrix(zoom)[0] > panned[0] * 1.5);

        // A new image starts fitted again.
        zoom.setImageBitmap(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        assertEquals(fitted[0], matrix(zoom)[0], 0.01);
    }

    @Test
    public void nextAndPrevStepOverAdsAndWrapAndEveryFifthStepShowsTheInterstitial() throws Exception {
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ImageViewer viewer = openViewer("admob", wallpaper("Crimson"), wallpaper("Orange"), new UnifiedNativeAd("ad"),
                wallpaper("Gold"), new NativeAdDetails("ad", "ad", icon, true)).get();
        idle(100);
        // Items: 0 Crimson, 1 Orange, 2 ad, 3 Gold, 4 ad. Next goes 0→1, then 1→3 over the ad,
        // then 3 over 4 wrapping to 0. Prev goes 0 wrapping to 4, an ad, so 3, then 3→1 over the
        // ad.
        int[] expected = {1, 3, 0, 3, 1};
        // Indexed by position; position 0 is never checked, so its slot holds 0.
        int[] drawables = {0, R.drawable.wall_orange, 0, R.drawable.wall_gold};
        View next = viewer.findViewById(R.id.btnNext);
        View prev = viewer.findViewById(R.id.btnPrev);
        for (int step = 0; step < 5; step++) {
            // No dialog may show before any step, so the interstitial dialog can only come with
            // the fifth step.
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
            (step < 3 ? next : prev).performClick();
            assertEquals("step " + (step + 1), expected[step], viewer.currentPosition);
            if (expected[step] != 0) {
                assertEquals(String.valueOf(drawables[expected[step]]), viewer.imageId);
            }
        }
        // The fifth step puts up the dialog, shows the loaded ad, and its close restarts the count
        // and reloads the ad, which fails offline.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Going offline before idling makes the reload after the close fail, which sets the
        // adFailed that the next loop relies on.
        setOnline(false);
        idle(3000);
        assertFalse(dialog.isShowing());
        assertEquals(0, viewer.navCount);

        // Without a loaded ad the fifth step only restarts the count.
        for (int step = 0; step < 5; step++) {
            next.performClick();
        }
        assertEquals(0, viewer.navCount);
        assertTrue(viewer.adFailed);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void prevOverAnAdInFirstPlaceWrapsToTheEnd() throws Exception {
        ImageViewer viewer = openViewer("admob", new UnifiedNativeAd("ad"), wallpaper("Crimson"), wallpaper("Orange")).get();
        // The items are ad, Crimson, Orange, and the viewer opens on 0. Next goes to 1; Prev then
        // skips the ad at 0 and wraps to 2, Orange.
        viewer.findViewById(R.id.btnNext).performClick();
        viewer.findViewById(R.id.btnPrev).performClick();
        assertEquals(2, viewer.currentPosition);
        assertEquals(String.valueOf(R.drawable.wall_orange), viewer.imageId);
    }

    @Test
    public void appLovinBannerLoadsLeaveAUsedInterstitialUnloadedAndLeavingReleasesBoth() throws Exception {
        ActivityController<ImageViewer> controller = openViewer("applovin", wallpaper("Crimson"));
        ImageViewer viewer = controller.get();
        idle(100);
        View next = viewer.findViewById(R.id.btnNext);
        for (int step = 0; step < 5; step++) {
            next.performClick();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The shown ad's reload fails offline (a retry waits 2 s); then the banner refreshes.
        setOnline(false);
        idle(3000);
        setOnline(true);
        // The banner load is started by hand while online, so it answers while the viewer is still
        // live.
        viewer.applovinBannerView.loadAd();
        idle(100);
        // Five more steps restart the count, but no dialog shows, because the failed reload left
        // no ready interstitial.
        for (int step = 0; step < 5; step++) {
            next.performClick();
        }
        assertEquals(0, viewer.navCount);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Leaving stops the banner's refreshes and the interstitial's pending retry.
        controller.pause().stop().destroy();
        // Online again, any retry that still ran would make the stub interstitial ready, so an
        // interstitial that is not ready after 3 s shows the retry was dropped.
        idle(3000);
        assertFalse(viewer.applovinBannerView.autoRefresh);
        assertFalse(viewer.applovinInterstitial.isReady());
    }

    @Test
    public void startAppShowsAResumeAdEveryOtherResume() throws Exception {
        ActivityController<ImageViewer> controller = openViewer("startapp", wallpaper("Crimson"));
        ImageViewer viewer = controller.get();
        assertBanner(viewer, "Start.io banner");
        assertTrue(viewer.startAppInterstitial.isReady());
        // The first and third resumes show the ad, so it stops being ready; the second does not.
        // After each resume, 100 ms must leave a ready ad again.
        boolean[] shows = {true, false, true};
        for (boolean show : shows) {
            controller.pause().resume();
            assertEquals(show, !viewer.startAppInterstitial.isReady());
            idle(100);
            assertTrue(viewer.startAppInterstitial.isReady());
        }
    }

    @Test
    public void backKeyAndHomeArrowReturnToTheGrid() throws Exception {
        ImageViewer viewer = openViewer("applovin", wallpaper("Crimson")).get();
        assertBanner(viewer, "AppLovin banner");
        // Both the down and up events are sent, since an activity handles back on the up event
        // that follows a tracked down.
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(viewer.isFinishing());
        assertEquals("view", MyApplication.pendingAdAction);

        ImageViewer second = openViewer("applovin").get();
        // topActivity must point at the newest viewer, not at the finishing one.
        assertEquals(second, MyApplication.topActivity);
        assertNotNull(second.getSupportActionBar());
        second.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(second.isFinishing());
    }
}
