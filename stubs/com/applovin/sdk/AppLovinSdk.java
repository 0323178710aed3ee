// Stand-in for the AppLovin MAX SDK, which is not served here: no ads are fetched.
package com.applovin.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    /** The error of a load made while the device reports no network. */
    public static final MaxError NO_NETWORK = new MaxError() { };

    public final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    public String mediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        // Contacts nothing, unlike the SDK's initialization: the listener gets an empty
        // configuration on the next main-looper turn.
        later(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    /** Every answer of this stand-in comes later on the main looper, never inside the call. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static boolean online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
