// Stand-in for the native ad template view of the AdMob samples, which is not served here: it shows
// the ad's headline.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends TextView {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // Only the headline is shown, unlike the real template, which also fills body, icon and
        // buttons.
        setText(nativeAd.getHeadline());
    }
}
