// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here: no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() { });
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // Only stored here; the stub's loads never read it, while the real SDK applies it to every
        // request.
        requestConfiguration = configuration;
    }

    /** Every answer of this stand-in comes later on the main looper, never inside the call. */
    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A load answers with this error when the device reports no network, as the SDK does offline. */
    static LoadAdError networkError(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() == null ? new LoadAdError(2, "Network error") : null;
    }
}
