/*
 * Replaces WallpaperManager's four-argument setBitmap in Robolectric: it stores the bitmap in a
 * static field that tests clear and then check, and returns 1 without applying anything.
 */
package com.galretra.development;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks, so the host
 * gets this one (robolectric.properties): it keeps the bitmap that is set as the wallpaper.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        return 1;
    }
}
