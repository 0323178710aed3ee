/*
 * StartApp's display callbacks for the wallpaper task. Both the normal end (adHidden) and the
 * failure (adNotDisplayed) go through the shared finishTask, so the dialog is dismissed and the
 * screen closed either way.
 */
package app.wallpaper.listener;

import com.galretra.development.SetAsWallpaperActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * The StartApp interstitial that SetWallpaperTask showed: once it is hidden or not displayed, the
 * task ends as its other branches do.
 */
public class WallpaperTaskAdDisplayListener implements AdDisplayListener {
    public SetAsWallpaperActivity.SetWallpaperTask task;

    public WallpaperTaskAdDisplayListener(SetAsWallpaperActivity.SetWallpaperTask task) {
        this.task = task;
    }

    @Override
    public void adHidden(Ad ad) {
        WallpaperTaskAdListener.finishTask(task);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        WallpaperTaskAdListener.finishTask(task);
    }

    /**
     * Showing or clicking ends nothing; the task waits for a hide or a failure.
     */
    @Override
    public void adDisplayed(Ad ad) { }

    @Override
    public void adClicked(Ad ad) { }
}
