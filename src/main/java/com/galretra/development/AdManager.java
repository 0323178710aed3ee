/*
 * Reads the static pendingAdAction that WallpaperTaskAdListener.finishTask sets; any other value
 * does nothing.
 */
package com.galretra.development;

public class AdManager {

	/** Runs the action a screen left pending: for "setAs" the screen on top closes. */
	public static void runPendingAction() {
		if (MyApplication.pendingAdAction.equalsIgnoreCase("setAs")) {
			MyApplication.topActivity.finish();
		}
	}
}
