/*
 * Click handler for one channel row: it selects the row's channel in the activity, then hides the
 * panel.
 */
package app.channels;

import android.view.View;

import com.wecfenix.tv.TvActivity;

public final class ChannelClickListener implements View.OnClickListener {
    public final TvActivity activity;
    public final ChannelViewHolder holder;

    public ChannelClickListener(TvActivity activity, ChannelViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The index comes from the holder's getItemPosition() when the click happens, not from the moment the
        // row was bound.
        activity.selectChannel(holder.getItemPosition(), true);
        activity.hidePanel();
    }
}
