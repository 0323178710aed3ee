/*
 * Sets up the grid screen: a two-column RecyclerView over the static items list, plus a banner
 * loaded through AdMobAdManager when AdMob is the provider. Its static fields pass the ad ids, the
 * display and the banner container to the ad helpers, so onCreate sets them before any helper
 * runs. The options menu has one entry, which reads more_apps.json and shows those apps as a grid
 * in a dialog.
 */
package com.galretra.development;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdMobAdManager;
import app.ads.AppItem;
import app.ads.MixedContentAdapter;
import app.ads.WallpaperAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.oman27.wallpaperff.R;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The grid of wallpapers, with the native ads that the splash placed among them and, for AdMob, a
 * banner below. SplashActivity extends it, so its onCreate also prepares what the splash reads.
 */
public class MainActivity extends AppCompatActivity {

	//WALLPAPERS, THEN NATIVE ADS PLACED AMONG THEM
	public static List<Object> items = new ArrayList<>();
	/**
	 * AdMob native ads waiting to be spread over items by AdMobAdManager.insertNativeAds.
	 */
	public static List<UnifiedNativeAd> nativeAds = new ArrayList<>();
	/**
	 * StartApp native ads, which NativeAdListener appends and StartAppNativeLoader spreads over
	 * items.
	 */
	public static List<NativeAdDetails> nativeAdDetails = new ArrayList<>();

	public static String bannerAdId;
	public static String nativeAdId;
	/**
	 * Where the banner goes; InsertNativeAdsTest shows that when this is null, the banner takes
	 * the screen's width.
	 */
	public static FrameLayout adViewContainer;
	public static Display display;

	public AdView adView;
	public int menuItemsRes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Stored before the banner is made, since loadBanner reads the display through this static
		// field.
		display = getWindowManager().getDefaultDisplay();
		menuItemsRes = R.raw.wallpapers;
		bannerAdId = getString(R.string.ad_banner_id_home);
		nativeAdId = getString(R.string.ad_native_id);
		adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		// The grid shows the same static items list that the splash filled, two cells per row.
		recyclerView.setAdapter(new MixedContentAdapter(this, items));

		// Compared with equalsIgnoreCase, so "AdMob" also matches; the other providers get no
		// banner here.
		if (MyApplication.adType.equalsIgnoreCase("admob")) {
			adView = new AdView(this);
			new AdMobAdManager(this, adView).loadBanner();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// With a single entry, onOptionsItemSelected does not check which item was picked.
		menu.add("More apps");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		showMoreApps();
		return true;
	}

	//THE PUBLISHER'S OTHER APPS, FROM res/raw/more_apps.json
	public void showMoreApps() {
		List<Object> apps = new ArrayList<>();
		try {
			// With the \A delimiter, next() returns the whole resource as one token.
			JSONArray jsonArray = new JSONArray(new Scanner(getResources().openRawResource(R.raw.more_apps), "UTF-8").useDelimiter("\\A").next());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// Each entry needs "icon" and "package" strings; a missing key throws
				// JSONException, which ends the loop, so the dialog still opens with the apps read
				// so far, possibly none.
				apps.add(new AppItem(jsonObject.getString("icon"), jsonObject.getString("package")));
			}
		} catch (JSONException e) {
			Log.e(MainActivity.class.getName(), "Unable to parse JSON file.", e);
		}

		RecyclerView appsView = new RecyclerView(this);
		appsView.setLayoutManager(new GridLayoutManager(this, 2));
		appsView.setAdapter(new WallpaperAdapter(this, apps));
		new AlertDialog.Builder(this).setTitle("More apps").setView(appsView).show();
	}
}
