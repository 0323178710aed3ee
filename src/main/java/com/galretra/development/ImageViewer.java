/*
 * Shows one drawable from MainActivity.items in a zoomable view, lets the user step forward and
 * back through that list, and shows banner and interstitial ads from whichever provider
 * MyApplication.adType names. onCreate builds the chosen provider's banner and interstitial, then
 * displays the image named by the IMAGE_ID extra. next and prev move currentPosition, step over ad
 * entries, wrap at the ends and hand the new index to loadImage. Shared counters tie the parts
 * together: navCount counts navigations until showInterstitialAd is tried, and provider callbacks
 * set interstitialLoaded and adFailed. resumeCount, skipResumeAd and MyApplication.pendingAdAction
 * decide whether a resume shows a StartApp interstitial.
 */
package com.galretra.development;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.ads.ImageItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.AdView;
import com.oman27.wallpaperff.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for both the AppLovin banner and the AppLovin interstitial, so the shared
 * callbacks below tell them apart by ad unit id.
 */
public class ImageViewer extends AppCompatActivity implements MaxAdViewAdListener, MaxAdListener
{
  public String imageId;
  public ProgressBar loadingBar;
  /**
   * currentPosition indexes MainActivity.items and maxPosition is its last valid index.
   * resumeCount alternates between 0 and 1 across resumes. retryCount sets the backoff delay of
   * AppLovin reloads. adInterval is the navigation count that triggers an interstitial attempt.
   */
  public int currentPosition, imageResId, adInterval, maxPosition, resumeCount = DEFAULT_VALUE, retryCount;
  public DisplayImageOptions displayOptions;
  public static final int DEFAULT_VALUE = 0;
  public AdView adMobBanner;
  public FrameLayout adContainer;
  public AdRequest adRequest;
  public InterstitialAd adMobInterstitial;
  public MaxAdView applovinBannerView;
  public MaxInterstitialAd applovinInterstitial;
  public ProgressDialog adLoadingDialog;
  public StartAppAd startAppInterstitial;
  /**
   * interstitialLoaded is set by provider load callbacks and cleared when an ad is shown.
   * skipResumeAd makes the resume after a navigation interstitial skip its own ad.
   */
  public boolean interstitialLoaded = false, adFailed = false, skipResumeAd = false;
  /**
   * Navigations since the last interstitial attempt; reset when an interstitial closes or when
   * none is ready at the attempt.
   */
  public int navCount = 0;
  public Banner startAppBanner;
  /**
   * Carries the delayed AppLovin reloads, whose callbacks onDestroy removes.
   */
  public Handler retryHandler = new Handler();

  public ZoomableImageView zoomImageView;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.image_viewer);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar_view));

    if (getSupportActionBar() != null)
    {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    // Computed once, so next and prev rely on the list keeping its size while this screen is open;
    // an empty list gives -1.
    maxPosition = (MainActivity.items.size() - 1);
    loadingBar = (ProgressBar) findViewById(R.id.loadImage);
    adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

    if (MyApplication.adType.equalsIgnoreCase("admob"))
    {
      MobileAds.initialize(this, new OnInitializationCompleteListener() { @Override public void onInitializationComplete(InitializationStatus initStatus) { } });
      List < String > testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
      MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

      // Posting defers the work until the container is laid out, so getWidth can report its real
      // width; the screen width is the fallback if it is still 0.
      adContainer.post(new Runnable()
      {
        @Override
        public void run()
        {
          adMobBanner = new AdView(ImageViewer.this);
          adMobBanner.setAdUnitId(getString(R.string.ad_banner_id_view));
          adContainer.removeAllViews();
          adContainer.addView(adMobBanner);
          Display display;
          // Activity.getDisplay is used from API 30 on, getDefaultDisplay below it.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            display = getWindowManager().getDefaultDisplay();
          else
            display = getDisplay();
          DisplayMetrics outMetrics = new DisplayMetrics();
          display.getMetrics(outMetrics);

          float density = outMetrics.density;

          float adWidthPixels = adContainer.getWidth();
          if (adWidthPixels == 0)
          {
            adWidthPixels = outMetrics.widthPixels;
          }

          // The adaptive size is asked for in dp: a 1080 px container at density 2.75 gives 392 dp
          // after truncation.
          int adWidth = (int) (adWidthPixels / density);
          AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ImageViewer.this, adWidth);
          adMobBanner.setAdSize(adSize);
          adMobBanner.loadAd(new AdRequest.Builder().build());
        }
      });
    }
    else if (MyApplication.adType.equalsIgnoreCase("applovin"))
    {
      // The banner and interstitial are created only after the SDK finishes initializing and only
      // with a connection; otherwise both fields stay null.
      AppLovinSdk.getInstance(this).setMediationProvider("max");
      AppLovinSdkSettings settings = AppLovinSdk.getInstance(this).getSettings();
      settings.setTestDeviceAdvertisingIds(Arrays.asList(getString(R.string.test_device_id)));
      AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
        @Override
        public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
        {
          if (isNetworkAvailable())
          {
            applovinBannerView = new MaxAdView(getString(R.string.applovin_banner_id_view), ImageViewer.this);
            applovinBannerView.setListener(ImageViewer.this);
            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
            if (adContainer != null)
            {
              adContainer.removeAllViews();
              // Gives the container the fixed banner height from resources before the banner is
              // added.
              adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
              adContainer.addView(applovinBannerView);
            }
            applovinBannerView.loadAd();
            applovinBannerView.setVisibility(View.VISIBLE);
            applovinBannerView.startAutoRefresh();

            applovinInterstitial = new MaxInterstitialAd(getString(R.string.applovin_interstitial_id_view), ImageViewer.this);
            applovinInterstitial.setListener(ImageViewer.this);
            applovinInterstitial.loadAd();
          }
          else
          {
            hideAdBanner();
          }
        }
      });
    }
    else if (MyApplication.adType.equalsIgnoreCase("startapp"))
    {
      // Without a connection startAppInterstitial stays null, which onResume and
      // showInterstitialAd both check.
      if (isNetworkAvailable())
      {
        startAppInterstitial = new StartAppAd(this);
        startAppBanner = new Banner(this, new BannerListener()
        {
          @Override
          public void onReceiveAd(View view)
          {
            if (adContainer != null)
            {
              adContainer.removeAllViews();
              // The banner is attached only once it has an ad, with the container sized to wrap
              // it.
              adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
              adContainer.addView(startAppBanner);
            }
          }

          @Override
          public void onFailedToReceiveAd(View view)
          {
            hideAdBanner();
          }

          @Override
          public void onImpression(View view) { }

          @Override
          public void onClick(View view) { }
        });

        startAppBanner.loadAd();

        // Only this first load reports to a listener that sets interstitialLoaded.
        startAppInterstitial.loadAd(new AdEventListener()
        {
          @Override
          public void onFailedToReceiveAd(Ad ad)
          {
            interstitialLoaded = false;
          }

          @Override
          public void onReceiveAd(Ad ad)
          {
            interstitialLoaded = true;
          }
        });
      }
      else
      {
        hideAdBanner();
      }
    }
    // Closing this interstitial reloads it with the same request and restarts navCount, so the
    // next five navigations count afresh.
    if (MyApplication.adType.equalsIgnoreCase("admob"))
    {
      adMobInterstitial = new InterstitialAd(this);
      adRequest = new AdRequest.Builder().build();
      adMobInterstitial.setAdUnitId(getString(R.string.ad_interstitial_id_view));
      adMobInterstitial.setAdListener(new AdListener()
      {
        @Override
        public void onAdClosed()
        {
          adMobInterstitial.loadAd(adRequest);
          navCount = 0;
        }

        @Override
        public void onAdLoaded()
        {
          interstitialLoaded = true;
        }

        @Override
        public void onAdFailedToLoad(int errorCode)
        {
          adFailed = true;
        }
      });
      adMobInterstitial.loadAd(adRequest);
    }

    if (getSupportActionBar() != null)
    {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
    }

    // No scaling keeps the drawable at full size for zooming, in full ARGB_8888 color, with a 50
    // ms fade-in.
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    builder.showImageForEmptyUri(R.drawable.ic_menu_camera);
    builder.showImageOnFail(R.drawable.ic_menu_gallery);
    builder.resetViewBeforeLoading(true);
    builder.cacheOnDisk(true);
    builder.imageScaleType(ImageScaleType.NONE);
    builder.bitmapConfig(Bitmap.Config.ARGB_8888);
    builder.considerExifParams(true);
    builder.displayer(new FadeInBitmapDisplayer(50));
    displayOptions = builder.build();

    zoomImageView = (ZoomableImageView) findViewById(R.id.IMAGEID);
    Intent i = getIntent();
    Bundle extra = i.getExtras();
    if (extra == null)
    {
      imageId = null;
    }
    else
    {
      imageId = extra.getString("IMAGE_ID");
      currentPosition = extra.getInt("POSITION");
    }

    // The loader singleton must be initialized before the displayImage calls here and in
    // loadImage.
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

    // The progress bar shows while the image loads and hides on both success and failure.
    ImageLoader.getInstance().displayImage("drawable://" + imageId, new ImageViewAware(zoomImageView), displayOptions, new SimpleImageLoadingListener() {
      @Override
      public void onLoadingStarted(String imageUri, View view) {
        loadingBar.setVisibility(View.VISIBLE);
      }
      @Override
      public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        loadingBar.setVisibility(View.GONE);
      }
      @Override
      public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        loadingBar.setVisibility(View.GONE);
      }
    }, null);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
    return true;
  }

  @Override
  public void onDestroy()
  {
    if (adMobBanner != null)
    {
      adMobBanner.destroy();
    }
    // The AppLovin banner refreshes itself and the interstitial retries its loads until released.
    if (applovinBannerView != null)
    {
      applovinBannerView.destroy();
    }
    if (applovinInterstitial != null)
    {
      applovinInterstitial.destroy();
    }
    // Pending backoff reloads are dropped so none calls loadAd after the interstitial is
    // destroyed.
    retryHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public void onPause()
  {
    // The AdMob banner is paused here and resumed in onResume.
    if (adMobBanner != null)
    {
      adMobBanner.pause();
    }
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (adMobBanner != null)
    {
      adMobBanner.resume();
    }
    // The first resume after onCreate finds resumeCount 0, takes the else branch and sets it to 1.
    // The next resume shows a ready ad, and closing it resets the count to 0. If no ad is ready, a
    // reload starts and the count drops to 0.
    System.out.println("LANJUT A " + resumeCount);
    // Every other resume shows the StartApp interstitial if one is ready
    if (!skipResumeAd && startAppInterstitial != null && startAppInterstitial.isReady() && resumeCount == 1 && !MyApplication.pendingAdAction.equalsIgnoreCase("setAs"))
    {
      System.out.println("LANJUT Muncul B " + resumeCount);
      startAppInterstitial.showAd(new AdDisplayListener()
      {
        @Override
        public void adHidden(Ad ad)
        {
          // Closing the ad returns the counter to 0 and clears the skip flag.
          startAppInterstitial.loadAd();
          resumeCount = 0;
          skipResumeAd = false;
        }
        @Override
        public void adNotDisplayed(Ad ad)
        {
          startAppInterstitial.loadAd();
        }
        @Override
        public void adClicked(Ad ad) { }
        @Override
        public void adDisplayed(Ad ad) { }
      });
    }
    else
    {
      // Clearing pendingAdAction here means a "setAs" marker suppresses the ad for one resume
      // only.
      MyApplication.pendingAdAction = "";
      System.out.println("LANJUT NotReady C" + resumeCount);
      skipResumeAd = false;
      if (resumeCount == 1)
      {
        System.out.println("LANJUT NotReady D" + resumeCount);
        if (startAppInterstitial != null)
        {
          startAppInterstitial.loadAd();
        }
        resumeCount = 0;
      }
      else
      {
        System.out.println("LANJUT NotReady E" + resumeCount);
        resumeCount++;
      }
    }
  }

  /**
   * On the fifth navigation showInterstitialAd runs. If no ad is ready it zeroes navCount at once;
   * if one shows, only its close callback zeroes it. An ad that fails to display leaves navCount
   * at 5 or more, so the very next navigation tries again.
   */
  public void next(View v)
  {
    currentPosition++;
    adInterval = 5;
    navCount++;

    if (navCount >= adInterval)
    {
      showInterstitialAd();
    }

    // Ad entries (UnifiedNativeAd or NativeAdDetails) cannot be shown as images. One such entry is stepped over,
    // and running past the end wraps to 0. With maxPosition 9, next from 9 gives 10, which wraps
    // to 0.
    if (currentPosition <= maxPosition)
    {
      if ((MainActivity.items.get(currentPosition) instanceof UnifiedNativeAd) || (MainActivity.items.get(currentPosition) instanceof NativeAdDetails))
      {
        currentPosition++;
        if (currentPosition > maxPosition)
        {
          currentPosition = 0;
        }
      }
    }
    else
    {
      if (currentPosition > maxPosition)
      {
        currentPosition = 0;
      }
    }

    loadImage(currentPosition);
  }

  /**
   * Shares navCount and the interval of 5 with next, so forward and back moves count toward the
   * same interstitial.
   */
  public void prev(View v)
  {
    currentPosition--;
    adInterval = 5;
    navCount++;

    if (navCount >= adInterval)
    {
      showInterstitialAd();
    }

    // Position 0 is handled here, and stepping over an ad there gives -1, which the wrap below
    // sees. Stepping back from 0 wraps to maxPosition, or to maxPosition - 1 when the last entry is
    // an ad.
    if (currentPosition <= maxPosition && currentPosition >= 0)
    {
      // From 3 with entry 2 an ad, the position goes 2 then 1.
      if ((MainActivity.items.get(currentPosition) instanceof UnifiedNativeAd) || (MainActivity.items.get(currentPosition) instanceof NativeAdDetails))
      {
        currentPosition--;
      }
    }
    if (currentPosition < 0)
    {
      if (currentPosition <= 0)
      {
        if ((MainActivity.items.get(maxPosition) instanceof UnifiedNativeAd) || (MainActivity.items.get(maxPosition) instanceof NativeAdDetails))
        {
          currentPosition = maxPosition - 1;
        }
        else
        {
          currentPosition = maxPosition;
        }
      }
    }
    loadImage(currentPosition);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // set_wallpaper passes imageId, which loadImage updates on every navigation, so it names the
    // image now on screen.
    switch (item.getItemId())
    {
      case R.id.set_wallpaper:
        Intent intentOne = new Intent(getApplicationContext(), SetAsWallpaperActivity.class);
        intentOne.putExtra("IMAGE_RES_ID", imageId);
        startActivity(intentOne);
        return true;
      case android.R.id.home:
        MyApplication.pendingAdAction = "view";
        onBackPressed();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  public final boolean isNetworkAvailable()
  {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    // A network that exists but is not yet connected counts as none.
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  /**
   * Empties the container and resets its height to wrap content, so it gives up the fixed banner
   * height set earlier.
   */
  public final void hideAdBanner()
  {
    if (adContainer != null)
    {
      adContainer.removeAllViews();
      adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
  }

  @Override
  public void onAdLoaded(MaxAd ad)
  {
    // The banner reports its loads here too; they say nothing of the interstitial.
    if (ad.getAdUnitId().equalsIgnoreCase(getString(R.string.applovin_banner_id_view)))
    {
      return;
    }
    // Resetting retryCount makes the next failure start its backoff at 2 seconds again.
    interstitialLoaded = true;
    retryCount = 0;
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError error)
  {
    // A banner failure only clears the container here; the steps below still run for it.
    if (adUnitId.equalsIgnoreCase(getString(R.string.applovin_banner_id_view)))
    {
      hideAdBanner();
    }

    adFailed = true;
    retryCount++;
    // The delay is 2 to the power min(6, retryCount) seconds: 2 s after the first failure, 4 s
    // after the second, and 64 s from the sixth on. Banner failures also raise retryCount and
    // schedule an interstitial reload.
    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

    retryHandler.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        applovinInterstitial.loadAd();
      }
    }, delayMillis);
  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error)
  {
    // The ad is reloaded, but navCount is left as it was, so the next navigation tries to show
    // again.
    applovinInterstitial.loadAd();
  }

  @Override
  public void onAdClicked(MaxAd ad) { }

  @Override
  public void onAdHidden(MaxAd ad)
  {
    // Closing the interstitial loads the next one and restarts the navigation count.
    applovinInterstitial.loadAd();
    navCount = 0;
  }

  @Override
  public void onAdDisplayed(MaxAd ad) { }

  @Override
  public void onAdExpanded(MaxAd ad) { }

  @Override
  public void onAdCollapsed(MaxAd ad) { }

  public void showInterstitialAd()
  {
    // StartApp reloads report to no listener, so its readiness is read from the ad itself.
    if (startAppInterstitial != null)
    {
      // startAppInterstitial is created only in StartApp mode, so the other providers keep the
      // flag set by their callbacks.
      interstitialLoaded = startAppInterstitial.isReady();
    }
    if (interstitialLoaded)
    {
      // This show uses the ad up; the reload's listener marks the next one loaded.
      interstitialLoaded = false;
      // The spinner dialog shows for the 2700 ms countdown before the provider's interstitial is
      // shown.
      adLoadingDialog = ProgressDialog.show(this, "Loading Interstitial Ad", "Please Wait...");
      adLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      // Ticks come every 1000 ms but do nothing; only onFinish matters.
      new CountDownTimer(2700,1000){
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
          adLoadingDialog.dismiss();
          if (MyApplication.adType.equalsIgnoreCase("admob"))
          {
            adMobInterstitial.show();
          }
          else if (MyApplication.adType.equalsIgnoreCase("applovin"))
          {
            applovinInterstitial.showAd();
          }
          else if (MyApplication.adType.equalsIgnoreCase("startapp"))
          {
            startAppInterstitial.showAd(new AdDisplayListener()
            {
              @Override
              public void adHidden(Ad ad)
              {
                startAppInterstitial.loadAd();
                // The resume that follows this full-screen ad sees skipResumeAd and takes the else
                // branch in onResume, so no second interstitial shows right away.
                skipResumeAd = true;
                navCount = 0;
              }
              @Override
              public void adDisplayed(Ad ad) { }
              @Override
              public void adClicked(Ad ad) { }
              @Override
              public void adNotDisplayed(Ad ad)
              {
                startAppInterstitial.loadAd();
              }
            });
          }
        }
      }.start();
    }
    else
    {
      // With no ad ready the count restarts, so the next attempt comes five navigations later.
      if (adFailed)
      {
        navCount = 0;
      }
      else
      {
        navCount = 0;
      }
    }
  }

  @Override
  public void onBackPressed()
  {
    // Does not call super.onBackPressed; NavigationHelper.goBack handles leaving, with
    // pendingAdAction set to "view" first.
    MyApplication.pendingAdAction = "view";
    NavigationHelper.goBack();
  }

  public void loadImage(int previewItem)
  {
    // The entry must be an ImageItem. next and prev step over ad entries before calling this.
    String resName = ((ImageItem) MainActivity.items.get(previewItem)).imageName;

    // getIdentifier looks up the drawable by its name at runtime and returns 0 when no drawable
    // has that name, so imageId then becomes "0".
    imageResId = getResources().getIdentifier(resName, "drawable", getPackageName());
    // Storing the id keeps the set-wallpaper menu item in step with the image being shown.
    imageId = String.valueOf(imageResId);

    // The same options and progress handling as the first load in onCreate, here using the id just
    // resolved.
    ImageLoader.getInstance().displayImage("drawable://" + imageResId, new ImageViewAware(zoomImageView), displayOptions, new SimpleImageLoadingListener() {
      @Override
      public void onLoadingStarted(String imageUri, View view) {
        loadingBar.setVisibility(View.VISIBLE);
      }
      @Override
      public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        loadingBar.setVisibility(View.GONE);
      }
      @Override
      public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        loadingBar.setVisibility(View.GONE);
      }
    }, null);
  }
}
