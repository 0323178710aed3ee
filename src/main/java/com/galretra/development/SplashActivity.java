/*
 * Runs the launch screen: depending on MyApplication.adType it loads AdMob, AppLovin MAX or
 * StartApp ads, fills the inherited items list from a raw JSON resource, and then opens
 * MainActivity. Control passes through a chain of CountDownTimers that share the progress field:
 * an optional wait timer for the chosen ad network, a progress timer that climbs toward 97 while
 * polling for the ad, and then startCountdown, whose onFinish starts nextIntent. With no network,
 * each branch skips the ad wait and goes straight to startCountdown.
 */
package com.galretra.development;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import app.ads.AdMobAdManager;
import app.ads.AdWaitTimer;
import app.ads.DelayedAdLoader;
import app.ads.InterstitialFallbackListener;
import app.ads.InterstitialListener;
import app.ads.MaxInterstitialListener;
import app.ads.MaxWaitTimer;
import app.ads.ImageItem;
import app.ads.NativeAdListener;
import app.ads.StartAppNativeLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.oman27.wallpaperff.R;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses items, adView, display and menuItemsRes from its superclass; none of them is declared here.
 */
public class SplashActivity extends MainActivity {

	//LoadAppOpenAd
	public static String adUnitId;

	//PROGRESS TIMER
	public boolean timerFinished = false;
	/**
	 * Read only by the countdown's onFinish: when adPending is true, MainActivity is opened there
	 * only if proceedAfterAd is also true; otherwise that finish does not navigate.
	 */
	public boolean adPending = false;
	public boolean proceedAfterAd = false;
	/**
	 * Holds whichever ad wait timer onCreate started, so onDestroy can cancel it; the StartApp
	 * poller also cancels itself through this field.
	 */
	public CountDownTimer adTimer = null;
	public CountDownTimer progressTimer = null;
	public CountDownTimer countdownTimer = null;
	/**
	 * Shared by every timer: 50 to 97 during a progress timer, then up to 100 in the countdown,
	 * which starts from 1 when offline or on AppLovin.
	 */
	public long progress = 0;
	public boolean resultReady = false;
	//Intent Next Activity
	public Intent nextIntent;

	//INTERSTISIAL GOOGLE ADMOB
	public InterstitialAd interstitial;
	public AppOpenAd.AppOpenAdLoadCallback adListener;
	public AdRequest adRequest;
	/**
	 * Set only below Lollipop, where the delayed loader is posted 250 ms after the interstitial is
	 * created; onDestroy removes it if it has not run yet.
	 */
	public Handler handler;
	public Runnable delayedLoader;

	//INTERSTITIAL APPLOVIN
	public MaxInterstitialAd maxInterstitial;

	//INTERSTITIAL STARTAPP
	public StartAppAd startAppAd2;

	//CEK APAKAH TERCONECTED ATAU TIDAK
	private boolean hasActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A network that is reported but not yet connected counts as none.
		return activeNetwork != null && activeNetwork.isConnected();
	}

	/**
	 * Expects the resource to be a JSON array of objects, each with string fields name and photo,
	 * and appends one ImageItem per entry, passing the three ad objects and the load flag through.
	 * A read error or a missing field is only logged, so entries added before the failure stay in
	 * the list and later ones are dropped.
	 */
	public final void loadMenuItems(InterstitialAd interstitial, MaxInterstitialAd maxInterstitial, StartAppAd startAppAd, boolean load) {
		String jsonString;

		try {
			jsonString = readRawText();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String menuItemName = jsonObject.getString("name");
				String menuImage = jsonObject.getString("photo");

				System.out.println("menuItemName " + menuItemName);

				//MENAMBAH ITEM DI DALAM KATEGORI
				ImageItem menuItem = new ImageItem(menuItemName, menuImage, interstitial, maxInterstitial, startAppAd, load);
				items.add(menuItem);
			}
		} catch (IOException | JSONException e) {
			Log.e(MainActivity.class.getName(), "Unable to parse JSON file.", e);
		}
	}

	//Refreshes the AdMob ads and tracks progress until they are in
	public final void startProgressTimer() {
		// The manager gets adView and is asked to refresh; its inserted flag is what the timer
		// below polls.
		final AdMobAdManager admobad = new AdMobAdManager(getBaseContext(), adView);
		final List<String> testDeviceIds = Arrays.asList("301CABEFB6D896ED260D73BEFA76904E");
		// Registers the listed device as a test device for all later AdMob requests.
		MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
		admobad.refreshAds(true);


		// This timer will track progress from 50 to 97
		long totalDuration = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10000 : 6800;

		progressTimer = new CountDownTimer(totalDuration, 200) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Each 200 ms tick adds one point above 50, so 4000 ms elapsed gives 70. The cap
				// of 97 is reached at 9400 ms on Lollipop or later, while the 6800 ms run below
				// Lollipop ends at 84 before onFinish lifts it to 97.
				progress = 50 + ((totalDuration - millisUntilFinished) / 200);
				if (progress > 97) progress = 97;

				// Check if the ad has loaded
				if (admobad.inserted) {
					// Below Lollipop the inserted flag is ignored and the full run always
					// completes. Cancelling here also suppresses onFinish, so startCountdown runs
					// only once.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						startCountdown();
						progress = 97;
						progressTimer.cancel();
					}
				}
			}

			@Override
			public void onFinish() {
				// Reached when the ad did not arrive in time, and always below Lollipop, so the
				// countdown still starts and the splash moves on.
				startCountdown();
				progress = 97;
			}
		}.start();
	}

	//LOAD STARTAPP NATIVE ADS
	//Start.io Native Ad
	public void loadNativeAd() {
		// Requests up to five native ads with automatic image download, then runs the same
		// 50-to-97 progress timer as startProgressTimer, polling the loader's loaded flag instead
		// of an AdMob insertion.
		final StartAppNativeLoader nativeLoader = new StartAppNativeLoader(SplashActivity.this);
		nativeLoader.nativeAd = new StartAppNativeAd(this);
		// Create native ad preferences (optional)
		NativeAdPreferences nativeAdPrefs = new NativeAdPreferences().setAdsNumber(5).setAutoBitmapDownload(true).setPrimaryImageSize(2);
		// Set AdEventListener
		NativeAdListener listener = new NativeAdListener(nativeLoader);
		nativeLoader.nativeAd.loadAd(nativeAdPrefs, listener);

		// Mulai timer progressBar untuk mencatat progress
		long totalDuration = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10000 : 6800;

		progressTimer = new CountDownTimer(totalDuration, 200) {
			@Override
			public void onTick(long millisUntilFinished) {
				progress = 50 + ((totalDuration - millisUntilFinished) / 200);
				if (progress > 97) progress = 97;

				// Check if the native ad has loaded
				if (nativeLoader.loaded) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						startCountdown();
						progress = 97;
						progressTimer.cancel();
					}
				}
			}

			@Override
			public void onFinish() {
				startCountdown();
				progress = 97;
			}
		}.start();
	}

	//START COUNTDOWN
	public void startCountdown() {
		//Timer untuk Progress Bar
		int onTickInterval = hasActiveNetwork() && !MyApplication.adType.equalsIgnoreCase("applovin") ? 800 : 24;
		// Online and not on AppLovin, the 2500 ms run ticks every 800 ms: elapsed 0, 800, 1600 and
		// 2400 give 97, 98, 99 and 100. Otherwise it ticks every 24 ms from 1 and hits the 100 cap
		// at 2376 ms. The network is checked again on each tick, so a connection change mid-run
		// switches the formula but not the tick interval.
		countdownTimer = new CountDownTimer(2500, onTickInterval){
			@Override
			public void onTick(long millisUntilFinished) {
				if (hasActiveNetwork() && !MyApplication.adType.equalsIgnoreCase("applovin")){
					progress = 97 + ((2500 - millisUntilFinished) / 800);
				} else {
					progress = 1 + ((2500 - millisUntilFinished) / 24);
				}
				// Pastikan progress tidak melebihi 100
				if (progress > 100) progress = 100;
			}

			@Override
			public void onFinish() {
				// Forced to 100 because the last tick can land short of it.
				progress = 100;
				timerFinished = true;
				if (adPending) {
					// Jika user sudah meng-klik continue dari Ad, maka lanjutkan
					if (proceedAfterAd) {
						// The admob branch of onCreate set this flag to true; it is cleared just
						// before leaving.
						AppOpenAdManager.isShowing = false;
						startActivity(nextIntent);
						// finish() drops the splash from the back stack, so Back in MainActivity
						// does not return here.
						finish();
					}
				} else {
					// Langsung lanjut ke MainActivity jika tidak ada ad yang aktif
					AppOpenAdManager.isShowing = false;
					startActivity(nextIntent);
					finish();
				}
			}
		}.start();
	}

	//JSON LOADER MENU ITEM
	public final String readRawText() throws IOException {
		StringBuilder stringBuilder = new StringBuilder();
		InputStream inputStream = null;
		try {
			inputStream = getResources().openRawResource(menuItemsRes);

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream, "UTF-8"));
			String line;
			// Lines are appended without their line breaks; the IOException still reaches
			// loadMenuItems after the finally block closes the stream.
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
			}
		} finally {
			// The null check covers openRawResource throwing before the stream is assigned.
			if (inputStream != null){
				inputStream.close();
			}
		}

		return new String(stringBuilder);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);

		// Built first so every branch ends on the same intent, which carries the current display
		// rotation as the ROTATION extra.
		nextIntent = new Intent(getBaseContext(), MainActivity.class);
		nextIntent.putExtra("ROTATION", display.getRotation());

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			getWindowManager().getDefaultDisplay();
		} else {
			getDisplay();
		}

		// adType is matched without regard to case. A value that matches none of the three
		// branches starts no timer, so nothing here leaves the splash.
		if (MyApplication.adType.equalsIgnoreCase("admob")){
			//SPLASH SCREEN APP OPEN ADS
			adUnitId = getString(R.string.ad_open_app);
			AppOpenAdManager.isShowing = true;
			final List<String> testDeviceIds = Arrays.asList("301CABEFB6D896ED260D73BEFA76904E");
			MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
			adListener = new InterstitialListener(this);
			// Requests a portrait app-open ad; its result goes to InterstitialListener, which
			// receives this activity.
			AppOpenAd.load(this, adUnitId, new AdRequest.Builder().build(),
					AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adListener);

			if (hasActiveNetwork()){//JIKA INTERNET HIDUP
				interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId(getString(R.string.ad_interstitial_id_home));
				adRequest = new AdRequest.Builder().build();

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					// Use Handler + Runnable for API < 21
					handler = new Handler();
					delayedLoader = new DelayedAdLoader(this);
					// The Handler is bound to the main thread's looper, so the loader runs on the
					// UI thread 250 ms later.
					handler.postDelayed(delayedLoader, 250);
					interstitial.setAdListener(new InterstitialFallbackListener(this));
					interstitial.loadAd(adRequest);
				} else {
					interstitial.loadAd(adRequest);
					// Ask the ad service whether the interstitial is already loaded
					// Read right after the request is sent, so this is usually still false and the
					// progress-timer path runs.
					if (interstitial.isLoaded()) {
						// Only when the interstitial already reports loaded does AdWaitTimer take
						// over, for 10000 ms with 200 ms ticks; this path does not load menu items
						// here.
						adTimer = new AdWaitTimer(this,10000, 200).start();
					} else {
						// maxInterstitial and startAppAd2 are still null in this branch, so the
						// items only get the AdMob interstitial.
						loadMenuItems(interstitial, maxInterstitial, startAppAd2, false);
						startProgressTimer();
					}
				}
			} else {//JIKA INTERNET MATI
				loadMenuItems(interstitial, maxInterstitial, startAppAd2, false);
				startCountdown();
			}
		} else if (MyApplication.adType.equalsIgnoreCase("applovin")){

			AppLovinSdk.getInstance(this).setMediationProvider("max");
			AppLovinSdk.getInstance(this).getSettings().setTestDeviceAdvertisingIds(Arrays.asList(getString(R.string.test_device_id)));
			// The network check and the ad request wait for the SDK's initialization callback, so
			// the splash cannot advance before that callback runs.
			AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
				@Override
				public void onSdkInitialized(final AppLovinSdkConfiguration configuration )
				{
					if (hasActiveNetwork()){
						maxInterstitial = new MaxInterstitialAd(getString(R.string.applovin_interstitial_id_home), SplashActivity.this);
						maxInterstitial.setListener(new MaxInterstitialListener(SplashActivity.this));
						maxInterstitial.loadAd();

						// Waits up to 6000 ms with 200 ms ticks, kept in adTimer so onDestroy can
						// cancel it.
						adTimer = new MaxWaitTimer(SplashActivity.this, 6000, 200).start();

					} else {
						loadMenuItems(interstitial, maxInterstitial, startAppAd2, false);
						startCountdown();
					}
				}
			} );
		} else if (MyApplication.adType.equalsIgnoreCase("startapp")){
			if (hasActiveNetwork()) {
				startAppAd2 = new StartAppAd(this);
				startAppAd2.loadAd();

				// Polls readiness every 200 ms for up to 8000 ms, which is about 40 checks.
				// Cancelling from inside onTick once the ad is ready stops onFinish from running,
				// so items and native ads are loaded only once.
				adTimer = new CountDownTimer(8000, 200){

					@Override
					public void onTick(long millisUntilFinished) {
						if (!startAppAd2.isReady()){
							System.out.println("Iklan StartApp Belum Siap");
						} else {
							System.out.println("Iklan StartApp Telah Siap");
							loadMenuItems(interstitial, maxInterstitial, startAppAd2, true);
							loadNativeAd();
							adTimer.cancel();
						}
					}

					@Override
					public void onFinish() {
						// At the deadline the items are built either way, with the load flag
						// matching readiness, and loadNativeAd still starts the progress chain
						// toward MainActivity.
						if (!startAppAd2.isReady()){
							System.out.println("Iklan StartApp Gagal Diload");
							loadMenuItems(interstitial, maxInterstitial, startAppAd2, false);
							loadNativeAd();
						} else {
							loadMenuItems(interstitial, maxInterstitial, startAppAd2, true);
							loadNativeAd();
						}
					}
				}.start();
			} else {
				loadMenuItems(interstitial, maxInterstitial, startAppAd2, false);
				startCountdown();
			}
		}
	}


	@Override
	public void onDestroy() {
		// Leaving the splash stops its timers, so none of them opens MainActivity afterwards.
		if (adTimer != null) adTimer.cancel();
		if (progressTimer != null) progressTimer.cancel();
		if (countdownTimer != null) countdownTimer.cancel();
		// Removing the runnable matters only below Lollipop, the one case where handler is set.
		if (handler != null) handler.removeCallbacks(delayedLoader);
		super.onDestroy();
	}

}
