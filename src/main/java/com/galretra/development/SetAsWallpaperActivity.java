/*
 * Shows a drawable image, named by an intent extra, inside a crop view and lets the user save,
 * share, "set as" or apply the cropped region as wallpaper. onCreate prepares an interstitial for
 * whichever ad network MyApplication.adType names, then decodes the image at screen size through
 * the image loader into cropImageView. The menu actions go through saveCroppedImage, which writes
 * the current crop as a JPEG under the public Pictures folder; sharing and "set as" hand that file
 * out through a FileProvider URI. After saving or setting the wallpaper, the code tries to show
 * the loaded interstitial, and adLoadAttempts limits capped reloads to the first three attempts.
 * onResume uses resumeCount and startAppAdShowing to show a StartApp ad on every second resume.
 */
package com.galretra.development;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import app.wallpaper.listener.WallpaperTaskAdListener;
import app.wallpaper.listener.WallpaperTaskMaxAdListener;
import app.wallpaper.listener.WallpaperTaskAdDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.oman27.wallpaperff.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import com.edmodo.cropper.CropImageView;

/**
 * Holds ad objects for three networks, but onCreate creates at most one of them, the one matching
 * MyApplication.adType; the others stay null.
 */
public class SetAsWallpaperActivity extends AppCompatActivity

{
	
    /**
     * Created only in the "admob" branch of onCreate; the "admob" paths in the save action and
     * SetWallpaperTask dereference it.
     */
    public InterstitialAd interstitialAd;
	public Toolbar toolbar;


    /**
     * Being static, this one instance is shared by every instance of this activity; it is created
     * only after the AppLovin SDK finishes initializing and only if a network was available then.
     */
    public static MaxInterstitialAd maxInterstitialAd;
	
	
	 // StartApp
    public StartAppAd startAppAd;
	/**
	 * Cycles between 0 and 1 in onResume: a resume at 0 increments it, and a resume at 1 either
	 * shows an ad or requests a load and resets it.
	 */
	public int resumeCount = 0;
	/**
	 * Set true while an ad or the permission dialog is showing, so the resume that follows closing
	 * it does not trigger a second ad; onResume's not-ready branch clears it.
	 */
	public boolean startAppAdShowing = false;	
    /**
     * Shared by all three networks: a capped reload is requested only while this is below 3, but
     * it keeps counting, so reloads at values 0, 1 and 2 happen and later failures request none.
     */
    public int adLoadAttempts = 0;
	
	public DisplayImageOptions displayImageOptions;
	public CropImageView cropImageView;
	public String imageResId;
	

	@Override
    public void onBackPressed()
	{
		// super.onBackPressed is not called, so this method does not finish the activity itself;
		// it only records "setAs" and runs the pending action.
		MyApplication.pendingAdAction = "setAs";
     	AdManager.runPendingAction();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);   
		setContentView(R.layout.layout_set_as_wallpaper);
		this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
	    this.setSupportActionBar(this.toolbar);
	    // getSupportActionBar is non-null here because setSupportActionBar has just installed the
	    // toolbar.
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        
		// At most one branch runs; an adType that matches none of the three names leaves every ad
		// field null.
		if (MyApplication.adType.equalsIgnoreCase("admob"))
		{
			interstitialAd = new InterstitialAd (this);	
			interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id_home));
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
		else if(MyApplication.adType.equalsIgnoreCase("applovin"))
        {
            //APPLOVIN
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.getInstance(this).getSettings().setTestDeviceAdvertisingIds(Arrays.asList(getString(R.string.test_device_id)));

            AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener()
            {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
                {
                    // The network is checked when initialization completes; if it is offline then,
                    // no new MaxInterstitialAd is created here.
                    if (isNetworkAvailable())
                    {
                        maxInterstitialAd = new MaxInterstitialAd( getString(R.string.applovin_interstitial_id_home), SetAsWallpaperActivity.this );
                        maxInterstitialAd.loadAd();
                    }
                }
            });
                //END APPLOVIN
        }
        else if (MyApplication.adType.equalsIgnoreCase("startapp"))
		{
			if (isNetworkAvailable())
			{
				startAppAd = new StartAppAd(this);
				startAppAd.loadAd();
			}
		}
		
	    
	    // getExtras is dereferenced directly, so this screen expects to be started with extras
	    // that carry IMAGE_RES_ID.
	    imageResId = getIntent().getExtras().getString("IMAGE_RES_ID");
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);		

		System.out.println("ID GAMBAR "+imageResId);
		
		
        // ImageScaleType.NONE keeps the decoded bitmap at full size, ARGB_8888 gives full color at
        // 4 bytes per pixel, EXIF orientation is applied, and the image fades in over 50 ms.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.ic_menu_camera);
        builder.showImageOnFail(R.drawable.ic_menu_gallery);
		builder.resetViewBeforeLoading(true);
    	builder.imageScaleType(ImageScaleType.NONE);
    	builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.considerExifParams(true);
		builder.displayer(new FadeInBitmapDisplayer(50));
        displayImageOptions = builder.build();
        
		// The singleton is initialized with the default configuration before its first use just
		// below.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        ImageLoader imageLoader = ImageLoader.getInstance();
        String imageUri = "drawable://" + imageResId;
		
		// Only onLoadingComplete acts, handing the decoded bitmap to the crop view; the other
		// callbacks do nothing, so a failed load leaves the crop view without this image.
		ImageLoadingListener loadingListener = new ImageLoadingListener()
		{
			@Override
			public void onLoadingComplete(String photoUri,View photoImageView,Bitmap croppedImage)
			{
				cropImageView.setImageBitmap(croppedImage);
			}
			
			
			@Override
			public void onLoadingStarted(String uri,View view) 
			{

			}			
			
			@Override
			public void onLoadingFailed(String photoUri,View photoImageView,FailReason failReason) 
			{

			}
			
			@Override
			public void onLoadingCancelled(String uri,View view) 
			{

			}		
			
		};

		// Load the image at the full screen size
		DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		// The target size is the screen in pixels, for example 1080 by 2340 on a display of that
		// resolution.
		ImageSize targetSize = new ImageSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
		imageLoader.loadImage(imageUri, targetSize, displayImageOptions, loadingListener);

	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
        // Returning true makes the inflated save, set and share items visible.
        getMenuInflater().inflate(R.menu.menu_set_wallpaper, menu);
        return true;
    }
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{	
 		int id = item.getItemId();

 		if (id == android.R.id.home)
		{
		    // onBackPressed sets the same pending action again, so the up button and the back
		    // button take the same path.
		    MyApplication.pendingAdAction = "setAs";
		    onBackPressed();
		}
		else if (id == R.id.save_img) 
		{
			// When permission is missing, checkStoragePermission starts a request and returns
			// false, so the user has to tap again after granting it.
			if (checkStoragePermission())
			{
						
				String loadedImagePath = null;
				try
				{
					loadedImagePath = saveCroppedImage();
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}

				
					// The toast reports the saved path or the failure, and the ad logic below runs
					// in both cases.
					Toast toast = Toast.makeText( this, loadedImagePath == null ? "Image is not saved" : "Image is saved in\n" + loadedImagePath, Toast.LENGTH_LONG);
					toast.show();

                    // If the ad is loaded it is shown; otherwise a reload is requested only while
                    // adLoadAttempts is under 3. For example, counts 0, 1 and 2 each request a
                    // load, and at 3 the count still rises but no request is made.
                    if (MyApplication.adType.equalsIgnoreCase("admob")) {
                        if (isNetworkAvailable()) {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else {
                                if (3 > adLoadAttempts) {
                                    interstitialAd.loadAd(new AdRequest.Builder().build());
                                }

                                adLoadAttempts++;
                            }
                        } else {
                            if (3 > adLoadAttempts) {
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                            }

                            adLoadAttempts++;
                        }

                        // Set on every save, replacing the earlier listener. onAdClosed reloads with
                        // no cap; onAdFailedToLoad reloads under the same 3-attempt cap.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError errorCode) {
                                if (3 > adLoadAttempts) {
                                    interstitialAd.loadAd(new AdRequest.Builder().build());
                                }

                                adLoadAttempts++;
                            }
                        });
                    } else if (MyApplication.adType.equalsIgnoreCase("applovin")) {
                        if (isNetworkAvailable()) {
                            // When the ad is not ready, a reload goes through the same
                            // three-attempt gate as the "admob" path.
                            if (maxInterstitialAd.isReady()) maxInterstitialAd.showAd();
                            else {
                                if (3 > adLoadAttempts) maxInterstitialAd.loadAd();
                                adLoadAttempts++;
                            }

                            // Installed only when online: a hidden ad or a failed display reloads
                            // without the cap, while a failed load reloads only under the cap.
                            maxInterstitialAd.setListener(new MaxAdListener() {
                                @Override
                                public void onAdLoaded(MaxAd ad) {
                                }

                                @Override
                                public void onAdLoadFailed(String adUnitId, MaxError error) {
                                    if (3 > adLoadAttempts) maxInterstitialAd.loadAd();
                                    adLoadAttempts++;
                                }

                                @Override
                                public void onAdDisplayed(MaxAd ad) {
                                }

                                @Override
                                public void onAdClicked(MaxAd ad) {
                                }

                                @Override
                                public void onAdHidden(MaxAd ad) {
                                    maxInterstitialAd.loadAd();
                                }

                                @Override
                                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                    maxInterstitialAd.loadAd();
                                }
                            });
                        }
                    } else if (MyApplication.adType.equalsIgnoreCase("startapp")) {
                        if (isNetworkAvailable()) {
                            if (startAppAd.isReady()) {
                                // Raised before showing so the onResume that runs when this ad
                                // closes does not show another ad.
                                startAppAdShowing = true;
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                        startAppAd.loadAd();
                                    }

                                    @Override
                                    public void adNotDisplayed(Ad ad) {
                                        // Ad failed to show
                                        startAppAd.loadAd();
                                    }

                                    @Override
                                    public void adDisplayed(Ad ad) {
                                    }

                                    @Override
                                    public void adClicked(Ad ad) {
                                    }
                                });
                            } else {
                                if (3 > adLoadAttempts) startAppAd.loadAd();
                                adLoadAttempts++;
                            }
                        }
                    }
                }
            }

		else if (id == R.id.set_img)
		{
	    	// openSetAsIntent saves a new copy of the crop and offers it to other apps through an
	    	// ACTION_ATTACH_DATA chooser.
	    	if (checkStoragePermission())
	    	{
			try
			{
				openSetAsIntent();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		}	
		
		else if (id == R.id.share_img) 
		{
	    	if (checkStoragePermission())
	    	{
			String loadedImagePath = null;
			try
			{
				loadedImagePath = saveCroppedImage();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			// If saving failed there is nothing to share, but the menu event is still reported as
			// handled.
			if (loadedImagePath == null) return true;
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			// The authority is the package name plus ".fileprovider", which has to match a
			// FileProvider declared for this app for getUriForFile to succeed.
			share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(loadedImagePath)));
			startActivity(Intent.createChooser(share, "Share Image"));
			}
		}
		
		// Returns true for every item, including ids not handled above, so the superclass never
		// receives them.
		return true;
	}
	
    @Override
    public void onPause()
    {
    	super.onPause();
    }
    @Override
    public void onResume()
    {
    	super.onResume();
        // An ad is shown on resume only when one is loaded, resumeCount is 1, and no ad or
        // permission dialog has just been on screen.
        if (startAppAd != null && startAppAd.isReady() && 1 == resumeCount && ! startAppAdShowing)
		{
            System.out.println("LANJUT Muncul " + resumeCount);
            startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adHidden(Ad ad)
				{
					startAppAd.loadAd();
					// Reset only after the ad closes, so the 0-to-1 cycle starts again from the
					// next resume.
					resumeCount = 0;
					startAppAdShowing = false;
				}
				
				@Override
				public void adNotDisplayed(Ad ad)
				{
                    // Ad failed to show
                    startAppAd.loadAd();
                }
								
				@Override
				public void adDisplayed(Ad ad) 
				{

				}		
				
				@Override
				public void adClicked(Ad ad)
				{

				}
			});
        }
		else
		{
			// Clears the flag so a later resume can show an ad. Trace: a resume at 0 raises the
			// count to 1; at the next resume with no ad ready, a load is requested and the count
			// returns to 0.
			startAppAdShowing = false;

            System.out.println("LANJUT NotReady " + resumeCount);
			if (1 == resumeCount)
			{
               	if (startAppAd != null) startAppAd.loadAd();
            	resumeCount = 0;
			}
			else
			{
				resumeCount++;
            }
        }
    }
	
	/**
	 * Takes a View so it can serve as a click handler; the empty-string argument is ignored by
	 * doInBackground.
	 */
	public void setAsWallpaper(View view) throws IOException
	{	
		new SetWallpaperTask(this).execute("");
	}
	
	/**
	 * Crops on a worker thread, then sets the wallpaper on the main thread in onPostExecute, and
	 * finally either shows an interstitial or dismisses the dialog and finishes the activity.
	 */
	public class SetWallpaperTask extends AsyncTask<String, Void, String>
	{	

		public Context context;
		public ProgressDialog progressDialog;
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask makes the worker thread's
		 * write visible on the main thread.
		 */
		public Bitmap bitmap = null;	
		
		public SetWallpaperTask(Context context)
		{
			this.context = context;
			
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
            
			/* Create progress dialog */
			progressDialog = ProgressDialog.show(context, "Applying Wallpaper", "Please Wait...");

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		}
		
		@Override
		public String doInBackground(String... arg0)
		{
			// Reads the crop view's current selection from the worker thread and returns no result
			// string.
			bitmap = cropImageView.getCroppedImage();
			return null;
		}

		@Override
		public void onPostExecute(String result)
		{
			WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
			String message = "Wallpaper Set";
			try
			{
				myWallpaperManager.setBitmap(bitmap);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// Only the message changes on failure; the ad-or-finish flow below still runs.
				message = "Wallpaper is not set";
			}

			Toast mToast;
            mToast = Toast.makeText(context, message,Toast.LENGTH_SHORT);
            mToast.show();

            // Each branch either shows a loaded ad and passes this task to a listener, or
            // dismisses the dialog, records "setAs" and finishes the activity.
            if (MyApplication.adType.equalsIgnoreCase("admob")) {
                if (isNetworkAvailable()) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        progressDialog.dismiss();
                        MyApplication.pendingAdAction = "setAs";
                        finish();
                    }

                } else {
                    progressDialog.dismiss();
                    MyApplication.pendingAdAction = "setAs";
                    finish();
                }

                // Installed whether or not an ad was shown, and it replaces any listener set
                // earlier by the save action.
                interstitialAd.setAdListener(new WallpaperTaskAdListener(this));
            } else if (MyApplication.adType.equalsIgnoreCase("applovin")) {
                if (isNetworkAvailable()) {
                    if (maxInterstitialAd.isReady()) maxInterstitialAd.showAd();
                    else {
                        progressDialog.dismiss();
                        MyApplication.pendingAdAction = "setAs";
                        finish();
                    }

                    // Installed only on the online path; when offline the activity finishes
                    // without changing the listener.
                    maxInterstitialAd.setListener(new WallpaperTaskMaxAdListener(this));
                } else {
                    progressDialog.dismiss();
                    MyApplication.pendingAdAction = "setAs";
                    finish();
                }
            } else if (MyApplication.adType.equalsIgnoreCase("startapp")) {
                if (isNetworkAvailable()) {
                    if (startAppAd.isReady()) {
                        startAppAdShowing = true;
                        startAppAd.showAd(new WallpaperTaskAdDisplayListener(this));
                    } else {
                        progressDialog.dismiss();
                        MyApplication.pendingAdAction = "setAs";
                        finish();
                    }
                } else {
                    progressDialog.dismiss();
                    MyApplication.pendingAdAction = "setAs";
                    finish();
                }
            }

		}		
	}

    /**
     * An active network counts as available once it is connected.
     */
    public final boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so both the null and
        // the not-connected cases count as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
    public boolean checkStoragePermission()
    {
        // Below API 23 a storage permission declared in the manifest is granted at install time,
        // so the method returns true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                Log.v("PERMISSION: ", "Permission is granted");
                return true;
            }
			else
			{
				// The permission prompt pauses and resumes the activity, and this flag keeps that
				// resume from showing an ad.
				startAppAdShowing = true;
				AlertDialog.Builder ab = new AlertDialog.Builder(this);
				ab.setIcon(android.R.drawable.ic_dialog_info);
				ab.setCancelable(true);
				ab.setTitle("REQUEST PERMISSION");
				ab.setMessage("Need permission write to storage");                      
				AlertDialog alert = ab.create();
				alert.show();
                
                Log.v("PERMISSION: ", "Permission is revoked");
                
                String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
               	int REQUEST_CODE = 1;
               	// The result of the request arrives asynchronously, so this call returns false and
               	// the caller's action does not run this time.
               	ActivityCompat.requestPermissions(this, permission, REQUEST_CODE);
            	return false;						            	
			}
        }
		else
		{
            Log.v("PERMISSION: ", "Permission is granted");
            return true;
        }
    }
    
    /**
     * Returns null when storage permission is not yet granted or writing the bitmap failed.
     * Otherwise it returns the absolute path.
     */
    public final String saveCroppedImage() throws FileNotFoundException
    {

    	
    	String path = null;
            		
    	// Checked again even though callers have already checked, so calling this directly without
    	// permission returns null.
    	if (checkStoragePermission())
    	{
	 			String RandomName = "";
	 		
	 			// The current time in milliseconds names the file, so a value of 12345 gives
	 			// "Image-12345.jpg"; two saves in the same millisecond map to the same file.
	 			RandomName = ""+System.currentTimeMillis();
	 			// The target folder is named after the app and sits inside the public Pictures
	 			// directory.
	 			String fullPath =  android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)  +"/"+getString(R.string.app_name);
			  
		          File folder = new File(fullPath);
		          // The result of mkdirs is ignored; if the folder cannot be created, the
		          // FileOutputStream below throws and the method returns null.
		          folder.mkdirs();
		        	  
					String newName = "Image-"+RandomName+".jpg";
					File file = new File(folder, newName);
					 System.out.println(file.getAbsolutePath());
					if (file.exists ()) file.delete ();

					Log.i("LOAD", fullPath+newName);
					FileOutputStream out = null;

					try
					{
			  		    out = new FileOutputStream(file);
					    // getCroppedImage crops again from the view's current selection, and the
					    // JPEG is written at quality 100.
					    cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 100, out);
					    out.flush();
					    out.close();
						
					}
					catch (Exception e)
					{
					    e.printStackTrace();
					    // The finally block still runs after this return and closes the stream if
					    // it was opened.
					    return null;
					}
					finally
					{
					    // Closes the stream that a failed compress or flush left open.
					    if (out != null) try { out.close(); } catch (IOException e) { e.printStackTrace(); }
					}
			
					//SCAN FILE BARU
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));
					// The path is set only after the write succeeds and the media scan request has
					// been broadcast.
					path = file.getAbsolutePath();

    	}
        
        // Null when permission is missing or the write failed.
        return path;
    }
    
    public final void openSetAsIntent() throws FileNotFoundException
    {
    	
		// Every call writes a new file, so each "set as" leaves another image in the Pictures
		// folder.
		String loadedImagePath = saveCroppedImage();	
		if (loadedImagePath == null) return;

		
		System.out.println("PARSING : "+ Uri.parse(loadedImagePath));
		
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		// The file goes out as a content URI, and the read-grant flag lets the chosen app open it.
		intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(loadedImagePath)), "image/*");
		// Also passes the type as a "mimeType" extra, for receivers that read it from there
		// instead of from the intent type.
		intent.putExtra("mimeType", "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(intent, "Set as:"));
 
    }
}
