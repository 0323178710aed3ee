/*
 * A click forwarder: the button replays its tap on titleView, so a single view carries the ad's
 * click handling.
 */
package app.ads;

import android.view.View;

/**
 * The Install/Open button of a StartApp native ad cell: the tap goes to the ad through the title,
 * which the ad registers for interaction.
 */
public class StartAppButtonClickListener implements View.OnClickListener {
    public MixedContentAdapter.StartAppViewHolder holder;

    public StartAppButtonClickListener(MixedContentAdapter.StartAppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.titleView.performClick();
    }
}
