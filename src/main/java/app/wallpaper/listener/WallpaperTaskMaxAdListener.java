/*
 * AppLovin's callbacks for the wallpaper task: a hide or a display failure ends the task through
 * WallpaperTaskAdListener.finishTask, the same steps the AdMob and StartApp listeners take. The
 * load, display and click callbacks do nothing here.
 */
package app.wallpaper.listener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.SetAsWallpaperActivity;

/**
 * The AppLovin interstitial that SetWallpaperTask showed: once it is hidden or fails to display,
 * the task ends as its other branches do.
 */
public class WallpaperTaskMaxAdListener implements MaxAdListener {
    public SetAsWallpaperActivity.SetWallpaperTask task;

    public WallpaperTaskMaxAdListener(SetAsWallpaperActivity.SetWallpaperTask task) {
        this.task = task;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        WallpaperTaskAdListener.finishTask(task);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display must end the task too, otherwise the progress dialog would stay up with
        // no ad behind it.
        WallpaperTaskAdListener.finishTask(task);
    }

    @Override
    public void onAdLoaded(MaxAd ad) { }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) { }

    @Override
    public void onAdDisplayed(MaxAd ad) { }

    @Override
    public void onAdClicked(MaxAd ad) { }
}
