/*
 * A static flag that InterstitialListener clears once the splash leaves after its app-open ad.
 */
package com.galretra.development;

/**
 * Whether the splash's app-open ad flow is under way.
 */
public class AppOpenAdManager {
	public static boolean isShowing = false;
}
