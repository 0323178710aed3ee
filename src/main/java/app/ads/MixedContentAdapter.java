/*
 * Shows a RecyclerView list that mixes image items with native ads, choosing each row's layout
 * from the item's class and the ad network named in MyApplication.adType. Image rows load a
 * drawable by its resource name, and a tap builds an intent to ImageViewer. On some taps, decided
 * by clickCount and adFrequency, the adapter first tries to show the tapped item's interstitial
 * for the active network. For the AppLovin and StartApp networks, the viewer is then opened from
 * the ad callbacks through pendingContext and pendingIntent. Native ad rows get their content when
 * their holder is attached to the window, not when it is bound.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galretra.development.ImageViewer;
import com.galretra.development.MyApplication;
import com.oman27.wallpaperff.R;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final List<Object> items;

    /**
     * Width in pixels, read once from the system display metrics when the adapter is built. Half
     * of it sets both the square thumbnail size and the size Picasso decodes to.
     */
    public int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Holds only the most recently inflated AdMob native row; each new ad holder overwrites it.
     */
    public View admobNativeView;

    /**
     * Counts taps toward the next interstitial. It starts at 0 for StartApp so that the very first
     * tap shows an ad, and at 1 for the other networks.
     */
    public int clickCount;
    /**
     * An interstitial is due once clickCount reaches this value, and it is set back to 5 each time
     * the counter resets.
     */
    public int adFrequency = 5;
    public View startAppNativeView;
    /**
     * Counts consecutive AppLovin load failures to space out retries. A successful load sets it
     * back to 0.
     */
    public int retryCount;

    /**
     * Context and intent that the ad callbacks use to open the viewer after an ad closes or fails.
     * Both are overwritten on every tap before the ad is shown.
     */
    public Context pendingContext;
    public Intent pendingIntent;

    /**
     * Static copies of the tapped item's interstitials, shared by every adapter instance. The
     * listeners reload whichever ad the last tap stored here.
     */
    public static InterstitialAd interstitialAd;
    public static MaxInterstitialAd applovinInterstitialAd;
    public static StartAppAd startAppAd;

    /**
     * The list is kept by reference, so later inserts into it by the caller show up here after a
     * notify.
     */
    public MixedContentAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;
        if(MyApplication.adType.equalsIgnoreCase("startapp")){
            clickCount = 0;
        }else {
            clickCount = 1;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 and any unknown type both get the plain image row. Type 1 gets the AdMob
        // native layout and type 2 gets the StartApp one.
        switch (viewType) {
            case 0:
                System.out.println("ABC123");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
                return new MixedContentAdapter.ImageViewHolder(itemView);

            case 1:
                admobNativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads, parent, false);
                return new MixedContentAdapter.AdMobViewHolder(admobNativeView);

            case 2:
                startAppNativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.startapp_native_ads, parent, false);
               return new MixedContentAdapter.StartAppViewHolder(startAppNativeView);

            default:
                View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
                return new MixedContentAdapter.ImageViewHolder(rowView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = items.get(position);

        // An ad object gets its ad view type only when it matches the configured network, compared
        // ignoring case; every other item gets 0.
        if (recyclerViewItem instanceof UnifiedNativeAd && MyApplication.adType.equalsIgnoreCase("admob")) {
            return 1;
        }

        if (recyclerViewItem instanceof NativeAdDetails && MyApplication.adType.equalsIgnoreCase("startapp")) {
            return 2;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only type 0 is bound here. Native ad rows are filled in onViewAttachedToWindow instead.
        switch (getItemViewType(position)) {
            case 0:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                ImageItem imageItemTab = (ImageItem) items.get(position);

                String drawableImageUrl = imageItemTab.imageName;
                // getIdentifier looks the drawable up by name in this app's package and returns 0
                // when no drawable has that name.
                int drawableImageId = context.getResources().getIdentifier(drawableImageUrl, "drawable", context.getPackageName());


                // Any exception from the image load is caught and dropped, so the row still gets
                // its title and click handler.
                try {

                    // onlyScaleDown keeps images that are already smaller than half the screen at
                    // their own size, and centerInside fits larger ones into the square while
                    // keeping their aspect ratio.
                    Picasso.with(context).load(drawableImageId).resize(screenWidth / 2, screenWidth / 2).onlyScaleDown().centerInside().into(imageViewHolder.imageView, null);
                }
                catch (Exception e){

                }

                imageViewHolder.titleView.setText(imageItemTab.title);

                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads the item at the position captured when the row was bound.
                        ImageItem imageItem = (ImageItem) items.get(position);

                        // These copies must be made before the ad is shown, because the ad
                        // callbacks below reload the static fields rather than the item's own
                        // fields.
                        interstitialAd = imageItem.interstitialAd;
                        applovinInterstitialAd = imageItem.maxInterstitialAd;
                        startAppAd = imageItem.startAppAd;

                        String drawableImageUrl = imageItem.imageName;
                        int drawableImageId = context.getResources().getIdentifier(drawableImageUrl, "drawable", context.getPackageName());



                        pendingContext = null;
                        ImageView imageView = imageViewHolder.imageView;
                        // Starts the viewer from the image view's own context. The same context is
                        // stored for the ad callbacks to use later.
                        Context context = imageView.getContext();
                        pendingContext = context;

                        // The viewer receives the resource id as a string, the tapped position,
                        // and an ITEM_PER_ADS value of 1.
                        Intent i = new Intent(context, ImageViewer.class);
                        i.putExtra("IMAGE_ID", String.valueOf(drawableImageId));
                        i.putExtra("POSITION", position);
                        i.putExtra("ITEM_PER_ADS", 1);


                        // A second intent with the same extras is kept in a field, so callbacks
                        // that outlive this click can still open the viewer.
                        pendingIntent = new Intent(context, ImageViewer.class);
                        pendingIntent.putExtra("IMAGE_ID", String.valueOf(drawableImageId));
                        pendingIntent.putExtra("POSITION", position);
                        pendingIntent.putExtra("ITEM_PER_ADS", 1);



                        if(MyApplication.adType.equalsIgnoreCase("admob")){



                            // Starting from 1, four taps on ad-enabled items raise the counter
                            // from 1 to 5, and the fifth such tap shows the ad. The AdMob listener
                            // is attached only after show() and receives intent i.
                            if (imageItem.isAdEnabled() && clickCount >= adFrequency) {

                                if (isNetworkAvailable()) {

                                    System.out.println("HARUSNYA MUNCUL");
                                    imageItem.interstitialAd.show();
                                    interstitialAd.setAdListener(new InterstitialListener(MixedContentAdapter.this, context, i));

                                }
                                else {
                                    context.startActivity(i);
                                }


                                // After an ad attempt, the counter restarts at 1 and the frequency
                                // is set back to 5.
                                if (clickCount >= adFrequency) {
                                    clickCount = 1;
                                    adFrequency = 5;
                                } else {
                                    ++clickCount;
                                }
                            } else if (!imageItem.isAdEnabled() && clickCount <= adFrequency) {
                                context.startActivity(i);
                            } else {
                                context.startActivity(i);
                                ++clickCount;
                            }

                        }else if(MyApplication.adType.equalsIgnoreCase("applovin")){
                            if (isNetworkAvailable()) {

                                // The ad is shown only when the shared AppLovin ad reports it is
                                // ready. Otherwise the tap falls through to opening the viewer
                                // directly.
                                if (imageItem.isAdEnabled() && applovinInterstitialAd.isReady() && clickCount >= adFrequency) {
                                    System.out.println("HARUSNYA MUNCUL");
                                    imageItem.maxInterstitialAd.showAd();

                                    // The listener is set on the item's ad after showAd, and its
                                    // hidden and display-failed callbacks open the pending viewer.
                                    imageItem.maxInterstitialAd.setListener(new MaxAdListener() {
                                        @Override
                                        public void onAdLoaded(MaxAd ad) {
                                            System.out.println("IKLAN LOVIN LOADED");
                                            retryCount = 0;
                                        }

                                        @Override
                                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                                            System.out.println("IKLAN LOVIN FAIL LOAD");

                                            retryCount++;
                                            // Backoff doubles with each failure and is capped at
                                            // 2^6 seconds. For example, 1 failure waits 2 s, 3
                                            // failures wait 8 s, and 6 or more failures wait 64 s.
                                            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

                                            // A Handler built without arguments posts to the
                                            // looper of the thread that created it.
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    applovinInterstitialAd.loadAd();
                                                }
                                            }, delayMillis);
                                        }

                                        @Override
                                        public void onAdDisplayed(MaxAd ad) {
                                            System.out.println("IKLAN LOVIN DISPLAY");
                                        }

                                        @Override
                                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                            System.out.println("IKLAN LOVIN FAIL DISPLAY");
                                            // The viewer opens whether the ad hid or failed to
                                            // display, and then the next ad starts loading.
                                            pendingContext.startActivity(pendingIntent);
                                            applovinInterstitialAd.loadAd();
                                        }

                                        @Override
                                        public void onAdHidden(MaxAd ad) {
                                            System.out.println("IKLAN LOVIN HIDDEN");
                                            pendingContext.startActivity(pendingIntent);
                                            applovinInterstitialAd.loadAd();
                                        }

                                        @Override
                                        public void onAdClicked(MaxAd ad) {
                                            System.out.println("IKLAN LOVIN KLIK");
                                        }
                                    });


                                }
                                else {
                                    context.startActivity(i);
                                }

                                // This update runs for every tap while online, including taps that
                                // opened the viewer directly. The counter climbs to 5, and the
                                // next online tap resets it to 1 whether or not an ad was shown.
                                if (clickCount >= adFrequency) {
                                    clickCount = 1;
                                    adFrequency = 5;
                                } else {
                                    ++clickCount;
                                }
                            } else if (imageItem.isAdEnabled() || isNetworkAvailable()) {
                                context.startActivity(i);
                                ++clickCount;
                            } else if (clickCount <= adFrequency) {
                                context.startActivity(i);
                            } else {
                                context.startActivity(i);
                                ++clickCount;
                            }

                        }else if(MyApplication.adType.equalsIgnoreCase("startapp")){

                            // The clickCount == 0 case holds only before the first tap, since the
                            // counter later stays at 1 or above. On that first tap an ad is shown,
                            // and 0 is not at least 5, so the counter becomes 1.
                            if ((imageItem.isAdEnabled() && clickCount >= adFrequency) || clickCount == 0) {
                                if (isNetworkAvailable()) {

                                    System.out.println("HARUSNYA MUNCUL");
                                    // Both the hidden and the not-displayed callbacks open the
                                    // pending viewer and load the next ad, so the tap always leads
                                    // on to the viewer.
                                    startAppAd.showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(Ad ad) {
                                            pendingContext.startActivity(pendingIntent);
                                            startAppAd.loadAd();
                                        }

                                        @Override
                                        public void adDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void adClicked(Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(Ad ad) {
                                            pendingContext.startActivity(pendingIntent);
                                            startAppAd.loadAd();
                                        }
                                    });

                                }
                                else {
                                    context.startActivity(i);
                                }


                                if (clickCount >= adFrequency) {
                                    clickCount = 1;
                                    adFrequency = 5;
                                } else {
                                    ++clickCount;
                                }
                            } else if (!imageItem.isAdEnabled() && clickCount <= adFrequency) {
                                context.startActivity(i);
                            } else {
                                context.startActivity(i);
                                ++clickCount;
                            }

                        }


                    }
                });

                break;
            case 1:

                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The native ad is set each time a holder is attached, so a row scrolled back into view is
        // filled again.
        int position = holder.getAdapterPosition();
        Object recyclerViewItem = items.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);

            // The template is looked up in the attached holder's own view.
            TemplateView template = holder.itemView.findViewById(R.id.my_template);
            // Exceptions from setting the ad are caught, and only the template reference is
            // printed.
            try {
                template.setNativeAd(nativeAd);
            }
            catch (Exception e){
                System.out.println("CONTEXT = "+template);
            }
        }else if (MyApplication.adType.equalsIgnoreCase("startapp") && (recyclerViewItem instanceof NativeAdDetails)) {
            NativeAdDetails nativeAdDetails = (NativeAdDetails) items.get(position);
            if (nativeAdDetails != null) {
                StartAppViewHolder nativeAdHolder = (StartAppViewHolder) holder;

                // render the IconView
                nativeAdHolder.iconView.setImageBitmap(nativeAdDetails.getImageBitmap());
                // setClipToOutline exists only from API 21, so the icon is clipped to its outline
                // only on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    nativeAdHolder.iconView.setClipToOutline(true);
                }
                // render the title
                if (nativeAdDetails.getTitle().length() > 32){
                    nativeAdHolder.titleView.setText(nativeAdDetails.getTitle().substring(0, 31) + "...");
                } else {
                    nativeAdHolder.titleView.setText(nativeAdDetails.getTitle());
                }

                // render the description
                if (nativeAdDetails.getDescription().length() > 140){
                    nativeAdHolder.descriptionView.setText(nativeAdDetails.getDescription().substring(0, 139) + "...");
                } else {
                    nativeAdHolder.descriptionView.setText(nativeAdDetails.getDescription());
                }

                // render the button according to app/web
                nativeAdHolder.actionButton.setText(
                        nativeAdDetails.isApp() ? "Install" : "Open");

                // register the ad views for interaction
                nativeAdDetails.registerViewForInteraction(nativeAdHolder.iconView);
                nativeAdDetails.registerViewForInteraction(nativeAdHolder.titleView);
                nativeAdDetails.registerViewForInteraction(nativeAdHolder.descriptionView);
                nativeAdDetails.registerViewForInteraction(nativeAdHolder.actionButton);

            }
        }


    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_android);
            titleView = (TextView) itemView.findViewById(R.id.tv_android);

            // Fixes the image view to a square half the screen width wide, which matches the size
            // Picasso resizes to in onBindViewHolder.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth / 2);
            imageView.setLayoutParams(layoutParams);

            imageView.setDrawingCacheEnabled(true);
            imageView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        }
    }

    public class AdMobViewHolder extends RecyclerView.ViewHolder {
        public AdMobViewHolder(View adView) {
            super(adView);
            UnifiedNativeAdView adView1 = (UnifiedNativeAdView) adView.findViewById(R.id.native_ad_view);
        }
    }

    /**
     * Counts an active network as available once it is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why the null check
        // comes before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Static so it can be built without an adapter instance.
     */
    public static class StartAppViewHolder extends RecyclerView.ViewHolder {


        public ImageView iconView;
        public TextView titleView;
        public TextView descriptionView;
        public Button actionButton;

        public StartAppViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.icon);
            this.titleView = (TextView) itemView.findViewById(R.id.title);
            this.descriptionView = (TextView) itemView.findViewById(R.id.description);
            this.actionButton = (Button) itemView.findViewById(R.id.button);
            // The listener is given this holder and is set once, when the holder is created,
            // rather than on each bind.
            actionButton.setOnClickListener(new StartAppButtonClickListener(this));
        }

    }
}
