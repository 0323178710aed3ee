// Stand-in for the Start.io (StartApp) SDK, which is not served here: an ad made up by
// StartAppNativeAd; a tap on a registered view opens the store's search for its title.
package com.startapp.sdk.ads.nativead;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

public class NativeAdDetails {
    private final String title;
    private final String description;
    private final Bitmap imageBitmap;
    private final boolean app;

    public NativeAdDetails(String title, String description, Bitmap imageBitmap, boolean app) {
        this.title = title;
        this.description = description;
        this.imageBitmap = imageBitmap;
        this.app = app;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public boolean isApp() {
        return app;
    }

    public void registerViewForInteraction(View view) {
        // Only the click is wired here; the real method also records the view's impressions.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(title))));
            }
        });
    }
}
