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

    public ChannelClickListener(TvActivity tvActivity, ChannelViewHolder channelHolder) {
        this.activity = tvActivity;
        this.holder = channelHolder;
    }

    @Override
    public final void onClick(View view) {
        TvActivity tvActivity = this.activity;
        ChannelViewHolder channelHolder = this.holder;
        // The index comes from the holder's getItemPosition() when the click happens, not from the moment the
        // row was bound.
        tvActivity.selectChannel(channelHolder.getItemPosition(), true);
        tvActivity.hidePanel();
    }
}
