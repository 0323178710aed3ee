/*
 * Finishes whichever activity MyApplication last recorded as resumed; that field must already be
 * set.
 */
package com.galretra.development;

public class NavigationHelper {

	/** Closes the screen on top, back to the one below it. */
	public static void goBack() {
		MyApplication.topActivity.finish();
	}
}
