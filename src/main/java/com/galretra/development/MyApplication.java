/*
 * Registers itself for activity lifecycle callbacks in onCreate and uses only onActivityResumed,
 * which stores the resumed activity in topActivity; the other callbacks are empty. The static
 * fields hold the ad provider and a pending action string, which screens and listeners share.
 */
package com.galretra.development;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the app-wide ad settings and keeps track of the screen on top, which NavigationHelper and
 * AdManager close.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

	//AD PROVIDER: "admob", "applovin" or "startapp"
	public static String adType = "admob";
	/**
	 * Starts empty, so runPendingAction does nothing until finishTask sets "setAs".
	 */
	public static String pendingAdAction = "";
	public static Activity topActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Overwritten on every resume, so it always names the last resumed screen, the one goBack
		// and runPendingAction finish.
		topActivity = activity;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

	@Override
	public void onActivityStarted(Activity activity) { }

	@Override
	public void onActivityPaused(Activity activity) { }

	@Override
	public void onActivityStopped(Activity activity) { }

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

	@Override
	public void onActivityDestroyed(Activity activity) { }
}
