/*
 * The AdMob counterpart of the wallpaper-task ad listeners, and home of finishTask, which the
 * StartApp and AppLovin listeners also call so that all three end the task the same way.
 */
package app.wallpaper.listener;

import android.app.Activity;

import com.galretra.development.MyApplication;
import com.galretra.development.SetAsWallpaperActivity;
import com.google.android.gms.ads.AdListener;

/**
 * The AdMob interstitial that SetWallpaperTask showed: once it closes, the task ends as its other
 * branches do.
 */
public class WallpaperTaskAdListener extends AdListener {
    public SetAsWallpaperActivity.SetWallpaperTask task;

    public WallpaperTaskAdListener(SetAsWallpaperActivity.SetWallpaperTask task) {
        this.task = task;
    }

    /** Dismisses the task's dialog, sets pendingAdAction to "setAs" and closes the screen. */
    public static void finishTask(SetAsWallpaperActivity.SetWallpaperTask task) {
        task.progressDialog.dismiss();
        // Left for AdManager.runPendingAction, which finishes the screen on top when it reads
        // "setAs".
        MyApplication.pendingAdAction = "setAs";
        ((Activity) task.context).finish();
    }

    @Override
    public void onAdClosed() {
        finishTask(task);
    }
}
