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

import androidx.appcompat.widget.Toolbar;

import b.b.c.i;
import b.b.c.j;

import c.c.b.c.a.e;
import c.c.b.c.a.l;
import c.c.b.c.a.m;
import app.wallpaper.listener.WallpaperTaskAdListener;
import app.wallpaper.listener.WallpaperTaskMaxAdListener;
import app.wallpaper.listener.WallpaperTaskAdDisplayListener;
import c.f.a.b.c_2;
import c.f.a.b.m.d_2;
import c.f.a.b.m.h;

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

import lib.cropper.wallpaper.CropImageView;

public class SetAsWallpaperActivity extends j

{
	
    public l interstitialAd;
	public Toolbar toolbar;


    /**
     * Static, so every instance of this screen shares it, and each SDK initialization with a
     * network replaces it.
     */
    public static MaxInterstitialAd maxInterstitialAd;
	
	
	 // StartApp
    public StartAppAd startAppAd;
	public int resumeCount = 0;
	public boolean startAppAdShowing = false;	
    public int adLoadAttempts = 0;
	
	public c_2 displayImageOptions;
	public CropImageView cropImageView;
	public String imageResId;
	

	@Override
    public void onBackPressed()
	{
		// super is not called, so the screen only closes if AdManager.runPendingAction closes it
		// for the "setAs" action.
		MyApplication.pendingAdAction = "setAs";
     	AdManager.runPendingAction();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);   
		setContentView(R.layout.layout_set_as_wallpaper);
		this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
	    this.v(this.toolbar);
	    r().m(true);
        r().q(true);
        
		if (MyApplication.adType.equalsIgnoreCase("admob"))
		{
			interstitialAd = new l (this);	
			interstitialAd.d(getString(R.string.ad_interstitial_id_home));
			interstitialAd.b(new e(new e.a_2()));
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
                    // Ad objects are only created when a network is present during onCreate, so
                    // maxInterstitialAd and startAppAd can still be null later.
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
		
	    
	    // The launching intent must carry the IMAGE_RES_ID extra; without any extras getExtras()
	    // returns null and this line throws.
	    imageResId = getIntent().getExtras().getString("IMAGE_RES_ID");
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);		

		System.out.println("ID GAMBAR "+imageResId);
		
		
        c_2.b_2 cacheOnDisc = new c_2.b_2();
        cacheOnDisc.b = R.drawable.ic_menu_camera;
        cacheOnDisc.c_4 = R.drawable.ic_menu_gallery;
		cacheOnDisc.g = true;
    	cacheOnDisc.j = d_2.NONE;
    	Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    	if (bitmapConfig == null)
    	{
    		throw new IllegalArgumentException("bitmapConfig can't be null");
    	}
    	cacheOnDisc.k.inPreferredConfig = bitmapConfig;
        cacheOnDisc.m = true;
		cacheOnDisc.q = new c.f.a.b.o.b_2(50);
        displayImageOptions = cacheOnDisc.a();
        
		c.f.a.b.d_2.c().d(c.f.a.b.e.a(getApplicationContext()));
        c.f.a.b.d_2 imageLoader = c.f.a.b.d_2.c();
        // The id string is used as a drawable resource id inside the URI.
        String imageUri = "drawable://" + imageResId;
		
		c.f.a.b.r.a_2 loadingListener = new c.f.a.b.r.a_2()
		{
			@Override
			public void a(String photoUri,View photoImageView,Bitmap croppedImage)
			{
				cropImageView.setImageBitmap(croppedImage);
			}
			
			
			@Override
			public void b(String uri,View view) 
			{

			}			
			
			@Override
			public void c(String photoUri,View photoImageView,c.f.a.b.m.b_2 failReason) 
			{

			}
			
			@Override
			public void d(String uri,View view) 
			{

			}		
			
		};

		c.f.a.b.e configuration = imageLoader.a;
		// The loader must be initialized (done above) before its configuration is read.
		if (configuration == null)
		{
			throw new IllegalStateException("ImageLoader must be init with configuration before using");
		}
		// Load the image at the full screen size
		DisplayMetrics displayMetrics = configuration.a.getDisplayMetrics();
		// Requests the image at the screen's pixel size, for example 1080 x 1920 on a 1080 x 1920
		// display.
		c.f.a.b.m.e targetSize = new c.f.a.b.m.e(displayMetrics.widthPixels, displayMetrics.heightPixels);
		c_2 options = displayImageOptions == null ? imageLoader.a.m : displayImageOptions;
		imageLoader.b(imageUri, new c.f.a.b.q.c_2(imageUri, targetSize, h.CROP), options, loadingListener, null);

	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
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
		    MyApplication.pendingAdAction = "setAs";
		    onBackPressed();
		}
		else if (id == R.id.save_img) 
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

				
					Toast toast = Toast.makeText( this, "Image is saved in\n" + loadedImagePath, Toast.LENGTH_LONG);
					toast.show();

                    if (MyApplication.adType.equalsIgnoreCase("admob")) {
                        if (isNetworkAvailable()) {
                            if (interstitialAd.a()) {
                                interstitialAd.f();
                            } else {
                                // Reloads only while fewer than 3 attempts have been counted. The
                                // counter is shared by the admob, applovin and startapp paths and
                                // still goes up once the cap is reached.
                                if (3 > adLoadAttempts) {
                                    interstitialAd.b(new e(new e.a_2()));
                                }

                                adLoadAttempts++;
                            }
                        } else {
                            if (3 > adLoadAttempts) {
                                interstitialAd.b(new e(new e.a_2()));
                            }

                            adLoadAttempts++;
                        }

                        // Set on every save, replacing the earlier listener. r() reloads with no
                        // cap; u() reloads under the same 3-attempt cap.
                        interstitialAd.c(new c.c.b.c.a.c_2() {
                            @Override
                            public void r() {
                                interstitialAd.b(new e(new e.a_2()));
                            }

                            @Override
                            public void u(m errorCode) {
                                if (3 > adLoadAttempts) {
                                    interstitialAd.b(new e(new e.a_2()));
                                }

                                adLoadAttempts++;
                            }
                        });
                    } else if (MyApplication.adType.equalsIgnoreCase("applovin")) {
                        if (isNetworkAvailable()) {
                            if (maxInterstitialAd.isReady()) maxInterstitialAd.showAd();
                            else {
                                if (3 > adLoadAttempts) maxInterstitialAd.loadAd();
                                adLoadAttempts++;
                            }

                            // Set only when online, after the show or load call. Hidden and
                            // failed-display ads are reloaded with no cap.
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
                                // Marks the ad as showing so the resume after it closes does not
                                // show a second one.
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
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse(loadedImagePath));
			startActivity(Intent.createChooser(share, "Share Image"));
			}
		}
		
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
        // A StartApp ad is shown on every second resume: resumeCount alternates between 0 and 1,
        // and the ad only appears when it is 1, the ad is ready and no other ad or prompt set
        // startAppAdShowing. Closing the ad resets the count to 0.
        if (startAppAd != null && startAppAd.isReady() && 1 == resumeCount && ! startAppAdShowing)
		{
            System.out.println("LANJUT Muncul " + resumeCount);
            startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adHidden(Ad ad)
				{
					startAppAd.loadAd();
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
			// Any resume that does not show an ad clears the flag, so a flag set before a prompt
			// or ad only blocks the single resume that follows it.
			startAppAdShowing = false;

            System.out.println("LANJUT NotReady " + resumeCount);
			// Ad not ready on the showing turn: request a new one and start counting again from 0,
			// so the next try comes two resumes later.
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
	
	public void setAsWallpaper(View view) throws IOException
	{	
		new SetWallpaperTask(this).execute("");
	}
	
	public class SetWallpaperTask extends AsyncTask<String, Void, String>
	{	

		public Context context;
		public ProgressDialog progressDialog;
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
			// Only the crop runs in the background; setBitmap and all UI work run in onPostExecute
			// on the main thread.
			bitmap = cropImageView.getCroppedImage();
			return null;
		}

		@Override
		public void onPostExecute(String result)
		{
			WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
			try
			{
				myWallpaperManager.setBitmap(bitmap);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			Toast mToast;
            mToast = Toast.makeText(context, "Wallpaper Set",Toast.LENGTH_SHORT);
            mToast.show();

            // Each branch either shows an ad, leaving the dialog open and handing this task to the
            // ad listener, or dismisses the dialog, sets pendingAdAction to "setAs" and finishes
            // the activity.
            if (MyApplication.adType.equalsIgnoreCase("admob")) {
                if (isNetworkAvailable()) {
                    if (interstitialAd.a()) {
                        interstitialAd.f();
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

                interstitialAd.c(new WallpaperTaskAdListener(this));
            } else if (MyApplication.adType.equalsIgnoreCase("applovin")) {
                if (isNetworkAvailable()) {
                    if (maxInterstitialAd.isReady()) maxInterstitialAd.showAd();
                    else {
                        progressDialog.dismiss();
                        MyApplication.pendingAdAction = "setAs";
                        finish();
                    }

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
     * Any active network counts as available. Whether it is actually connected is not checked.
     */
    public final boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
	
    public boolean checkStoragePermission()
    {
        // Below API 23 the permission is granted at install, so there is nothing to ask.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                Log.v("PERMISSION: ", "Permission is granted");
                return true;
            }
			else
			{
				// Setting this before the dialog and the system request keeps onResume from
				// showing a StartApp ad when those close.
				startAppAdShowing = true;
				i.a_2 ab = new i.a_2(this);
				ab.a.c = android.R.drawable.ic_dialog_info;
				ab.a.h = true;
				ab.a.e = "REQUEST PERMISSION";
				ab.a.g = "Need permission write to storage";                      
				i alert = ab.a();
				alert.show();
                
                Log.v("PERMISSION: ", "Permission is revoked");
                
                String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
               	int REQUEST_CODE = 1;
               	if (Build.VERSION.SDK_INT >= 23)
               	{
               		b(REQUEST_CODE);
               		requestPermissions(permission, REQUEST_CODE);
               	}
               	else
               	{
               		new Handler(Looper.getMainLooper()).post(new b.i.b.a_2(permission, this, REQUEST_CODE));
               	}
            	// Returns false at once because the request is answered later; the user has to
            	// repeat the action after granting.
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
     * Returns null when storage permission is not yet granted. Otherwise it returns the absolute
     * path, even if writing the bitmap threw.
     */
    public final String saveCroppedImage() throws FileNotFoundException
    {

    	
    	String path = null;
            		
    	if (checkStoragePermission())
    	{
	 			String RandomName = "";
	 		
	 			// The name comes from the current time in milliseconds, for example
	 			// "Image-123456789.jpg", so two saves in the same millisecond would share a name.
	 			RandomName = ""+System.currentTimeMillis();
	 			String fullPath =  android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)  +"/"+getString(R.string.app_name);
			  
		          File folder = new File(fullPath);
		          folder.mkdirs();
		        	  
					String newName = "Image-"+RandomName+".jpg";
					File file = new File(folder, newName);
					 System.out.println(file.getAbsolutePath());
					// An existing file with the same name is removed before writing.
					if (file.exists ()) file.delete ();

					Log.i("LOAD", fullPath+newName);
					FileOutputStream out = null;

					try
					{
			  		    out = new FileOutputStream(file);
					    cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
					    out.flush();
					    out.close();
						
					}
					catch (Exception e)
					{
					    e.printStackTrace();
					}
			
					//SCAN FILE BARU
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));
					path = file.getAbsolutePath();

    	}
        
        return path;
    }
    
    public final void openSetAsIntent() throws FileNotFoundException
    {
    	
		String loadedImagePath = saveCroppedImage();	

		
		System.out.println("PARSING : "+ Uri.parse(loadedImagePath));
		
		// ATTACH_DATA with a chooser lets the user pick which app uses the image, such as a
		// wallpaper or contact picker.
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.setDataAndType(Uri.parse(loadedImagePath), "image/*");
		intent.putExtra("mimeType", "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(intent, "Set as:"));
 
    }
}
