/*
 * Shows a list of app entries, each with a drawable looked up by the entry's image name and the
 * entry's package name as its caption. Tapping the image opens that package's store page through
 * the market scheme, and falls back to the web store address when no app handles that scheme.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oman27.wallpaperff.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final List<Object> items;

    public DisplayMetrics metrics = new DisplayMetrics();
    public int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public WallpaperAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns 0, so every row uses ImageViewHolder.
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
                return new ImageViewHolder(itemView);
            default:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
                return new EmptyViewHolder(emptyView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // Every item in the list is cast to AppItem.
                AppItem appItem = (AppItem) items.get(position);

                String drawableImageUrl = appItem.imageName;
                int drawableImageId = context.getResources().getIdentifier(drawableImageUrl, "drawable", context.getPackageName());


                try {
                    // Calling resize without onlyScaleDown or a crop option scales each drawable
                    // to exactly half the screen width on both sides, so smaller images are
                    // enlarged.
                    Picasso.with(context).load(drawableImageId).resize(screenWidth / 2, screenWidth / 2).into(imageViewHolder.imageView, null);
                }
                catch (Exception e){

                }

                imageViewHolder.titleView.setText(appItem.packageName);

                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The package name is read again from the list when the tap happens, using
                        // the position captured when the row was bound.
                        String packageName = ((AppItem) items.get(position)).packageName;
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        ImageView imageView = imageViewHolder.imageView;
                        Context context = imageView.getContext();
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store page out of the back stack once the user
                        // leaves it. NEW_DOCUMENT together with MULTIPLE_TASK opens the page in a
                        // new task on each tap.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }

                    }
                });

                break;
        }
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_android);
            titleView = (TextView) itemView.findViewById(R.id.tv_android);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth / 2);
            imageView.setLayoutParams(layoutParams);

            // CENTER places the already resized image in the middle of the square without scaling
            // it further.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    /**
     * Wraps a row view without binding anything to it.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
