/*
 * Drives the screen that sets a wallpaper. Each test opens the viewer on one wallpaper and clicks
 * its set_wallpaper item, then builds SetAsWallpaperActivity from the intent that click started
 * and waits for the crop view to get a drawable. From there the tests click the apply button,
 * which must set a bitmap through WallpaperManagerShadow, show the "Wallpaper Set" toast, close
 * the screen and use up the interstitial. They also click the save, set-as and share menu items,
 * which write a JPEG into the Pictures/Wallpaper FF folder and hand it on through a chooser.
 * Storage permission is granted only through openWithPermission; without it each menu item is
 * expected only to raise a permission dialog.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.oman27.wallpaperff.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 12: the set screen opened from the viewer, and what its button and menu do. */
public class SetWallpaperTest extends AppTest {
    /**
     * The folder under the public Pictures directory where saved images are expected; saved()
     * lists it.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpaper FF");
    /**
     * Set by openSetScreen, so that a test can resume the viewer behind the set screen after that
     * screen closes.
     */
    private ActivityController<ImageViewer> viewer;

    /** The viewer's "Set wallpaper", then the set screen it opens, once its crop view shows the image. */
    private SetAsWallpaperActivity openSetScreen(String adType) throws Exception {
        viewer = ViewerTest.openViewer(adType, ViewerTest.wallpaper("Crimson"));
        shadowOf(viewer.get()).clickMenuItem(R.id.set_wallpaper);
        // Robolectric starts no activity by itself, so the set screen is built by hand from this
        // first started intent, which must carry the crimson drawable id as a string extra.
        Intent intent = started().get(0);
        assertEquals(String.valueOf(R.drawable.wall_crimson), intent.getStringExtra("IMAGE_RES_ID"));
        // The viewer is paused before the new screen opens, as on a device, so that the later
        // viewer.resume() in the back test follows a pause.
        viewer.pause();
        SetAsWallpaperActivity screen = Robolectric.buildActivity(SetAsWallpaperActivity.class, intent).setup().get();
        // The crop image may not be set yet when setup() returns, so no click happens until the
        // ImageView has a drawable.
        waitUntil(() -> ((ImageView) screen.findViewById(R.id.ImageView_image)).getDrawable() != null);
        idle(100);
        return screen;
    }

    private SetAsWallpaperActivity openWithPermission(String adType) throws Exception {
        // Only this helper grants WRITE_EXTERNAL_STORAGE; openSetScreen alone leaves it denied,
        // which the permission test relies on.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, the public folders lie inside external storage (which FileProvider serves).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        return openSetScreen(adType);
    }

    /**
     * listFiles gives null when the folder is missing or is a plain file, so an empty array is
     * returned then.
     */
    private File[] saved() {
        File[] files = folder.listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void setWallpaperShowsTheViewersImageInTheCropView() throws Exception {
        SetAsWallpaperActivity screen = openSetScreen("admob");
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ImageView_image)).getDrawable()).getBitmap();
        assertEquals(90, shown.getWidth());
        assertEquals(160, shown.getHeight());
    }

    /** Taps the apply button; returns whether the screen showed an interstitial before it closed. */
    private boolean apply(String adType, boolean online) throws Exception {
        // The state is reset on every call because one test runs apply four times; the static
        // wallpaper of the shadow and the shown toasts would otherwise carry over from the run
        // before.
        resetApp();
        ShadowToast.reset();
        WallpaperManagerShadow.wallpaper = null;
        setOnline(online);
        SetAsWallpaperActivity screen = openSetScreen(adType);
        // The apply button is found by position, as the third child of the layout root, so a
        // layout change that reorders the children breaks this.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(2).performClick();
        waitUntil(() -> ShadowToast.showedToast("Wallpaper Set"));
        idle(100);
        assertTrue(screen.isFinishing());
        assertEquals("setAs", MyApplication.pendingAdAction);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A non-null field shows that setBitmap reached the WallpaperManager shadow.
        assertNotNull(WallpaperManagerShadow.wallpaper);
        // A shown ad is used up.
        return adType.equals("admob") ? !screen.interstitialAd.isLoaded()
                : adType.equals("applovin") ? !SetAsWallpaperActivity.maxInterstitialAd.isReady()
                : screen.startAppAd != null && !screen.startAppAd.isReady();
    }

    @Test
    public void applySetsTheWallpaperShowsTheReadyAdAndCloses() throws Exception {
        // For startapp, a null startAppAd counts as no ad shown, which is what the offline run
        // expects.
        assertTrue(apply("admob", true));
        assertTrue(apply("applovin", true));
        assertTrue(apply("startapp", true));
        // Offline, the start.io path is expected to show no interstitial, yet all of apply's other
        // asserts must still hold: the wallpaper is set and the screen closes.
        assertFalse(apply("startapp", false));
    }

    @Test
    public void saveWritesTheImageThenShowsOrReloadsTheAdAtMostThreeTimes() throws Exception {
        SetAsWallpaperActivity screen = openWithPermission("admob");
        // The admob interstitial must be loaded before the first save, so that the save can use it
        // up; it is expected unloaded after the save.
        assertTrue(screen.interstitialAd.isLoaded());
        shadowOf(screen).clickMenuItem(R.id.save_img);
        assertEquals(1, saved().length);
        // The file name must be Image- followed by digits and .jpg, and the file must not be
        // empty.
        assertTrue(saved()[0].getName().matches("Image-\\d+\\.jpg") && saved()[0].length() > 0);
        assertEquals("Image is saved in\n" + saved()[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.interstitialAd.isLoaded());
        idle(100);

        // Offline every load fails, and each failure reloads while fewer than 3 attempts are counted.
        setOnline(false);
        shadowOf(screen).clickMenuItem(R.id.save_img);
        idle(1000);
        // The count ends at 4 and stays there through a second of idling, so the failed reloads
        // are bounded; the second save still writes its file.
        assertEquals(4, screen.adLoadAttempts);
        assertEquals(2, saved().length);
    }

    /**
     * Asserts exactly one started intent, a chooser with the given title, and exactly one saved
     * file, then returns the wrapped intent for the caller to inspect.
     */
    private Intent chosen(String title) {
        List<Intent> started = started();
        assertEquals(1, started.size());
        assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
        assertEquals(title, started.get(0).getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(1, saved().length);
        return started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Another app resolves the uri through the content resolver to the saved image. */
    private void assertResolvesToTheSavedImage(Uri uri) {
        // A query with a null projection must give a row whose display name and size match the
        // file on disk, which shows the uri maps to that very file.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(saved()[0].getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved()[0].length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void setAsAndShareSaveThenOfferTheChooser() throws Exception {
        // One test, as FileProvider keeps the first storage folder it sees for the whole run.
        SetAsWallpaperActivity screen = openWithPermission("startapp");
        shadowOf(screen).clickMenuItem(R.id.set_img);
        Intent setAs = chosen("Set as:");
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertResolvesToTheSavedImage(setAs.getData());

        // The first file is deleted so that chosen()'s check for exactly one saved file still
        // holds once share saves again.
        assertTrue(saved()[0].delete());
        shadowOf(screen).clickMenuItem(R.id.share_img);
        Intent share = chosen("Share Image");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertResolvesToTheSavedImage(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aWriteThatFailsIsNeitherReportedAsSavedNorShared() throws Exception {
        SetAsWallpaperActivity screen = openWithPermission("admob");
        // A file where the folder should be: the folder can't be made, nor the image written.
        folder.getParentFile().mkdirs();
        // createNewFile returns false when something is already there, so this also proves the
        // folder was absent.
        assertTrue(folder.createNewFile());
        shadowOf(screen).clickMenuItem(R.id.save_img);
        assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
        shadowOf(screen).clickMenuItem(R.id.share_img);
        shadowOf(screen).clickMenuItem(R.id.set_img);
        // The count is read only after all three clicks, so if any of them started an intent the
        // test fails.
        assertEquals(0, started().size());
    }

    @Test
    public void withoutStoragePermissionTheMenuOnlyAsksForIt() throws Exception {
        SetAsWallpaperActivity screen = openSetScreen("admob");
        for (int item : new int[] {R.id.save_img, R.id.set_img, R.id.share_img}) {
            shadowOf(screen).clickMenuItem(item);
            assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
            // Each dialog is dismissed so that the next click's dialog is the latest shown and
            // must itself be showing.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals(0, saved().length);
        // Only chooser intents are ruled out; other started intents are not checked.
        assertTrue(started().stream().noneMatch(intent -> Intent.ACTION_CHOOSER.equals(intent.getAction())));
    }

    @Test
    public void backClosesTheSetScreenAndTheViewerHoldsItsResumeAdOnce() throws Exception {
        SetAsWallpaperActivity screen = openSetScreen("startapp");
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // The viewer's resume would show its ready ad (every other resume); this one holds it back.
        viewer.resume();
        // A still-ready ad means this resume showed nothing, and the empty pendingAdAction shows
        // the hold was used up.
        assertTrue(viewer.get().startAppInterstitial.isReady());
        assertEquals("", MyApplication.pendingAdAction);
    }
}
