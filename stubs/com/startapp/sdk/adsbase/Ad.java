// Stand-in for the Start.io (StartApp) SDK, which is not served here: no ads are fetched.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public abstract class Ad {
    public final Context context;
    public boolean ready;

    protected Ad(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers later on the main looper: received, or failed while the device reports no network. */
    protected void answerLoad(final AdEventListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Only a missing network fails a load here; the real SDK can also fail when no ad
                // is available.
                ready = cm.getActiveNetworkInfo() != null;
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onReceiveAd(Ad.this);
                } else {
                    listener.onFailedToReceiveAd(Ad.this);
                }
            }
        });
    }

    protected static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
