/*
 * Adapter that shows the activity's channel list as rows. getItemCount() gives the row count.
 * onCreateViewHolder(...) inflates an item_channel row wrapped in a ChannelViewHolder.
 * onBindViewHolder(...) fills a holder for one position with the number, cleaned name, logo and a
 * click listener. The row at the activity's currentIndex is
 * marked selected and its number gets a different colour.
 */
package app.channels;

import widget.ItemHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wecfenix.tv.R;
import com.wecfenix.tv.TvActivity;

public final class ChannelListAdapter extends RecyclerView.Adapter {
    public final TvActivity activity;

    public ChannelListAdapter(TvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // The count is read from the live list on every call, so it follows changes to
        // activity.channels.
        return this.activity.channels.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        TvActivity tvActivity = this.activity;
        Channel item = tvActivity.channels.get(position);
        String numberText = String.valueOf(item.number);
        TextView numberView = channelHolder.number;
        numberView.setText(numberText);
        channelHolder.name.setText(TvActivity.cleanName(item.name));
        View itemView = channelHolder.itemView;
        boolean selected = false;
        // The highlight depends on currentIndex at bind time; after the current channel changes,
        // rows must be rebound to show it.
        if (position == tvActivity.currentIndex) {
            selected = true;
        }
        itemView.setSelected(selected);
        int underTextColor;
        if (position == tvActivity.currentIndex) {
            // Colours are packed ARGB ints; they are negative because the alpha byte is fully set.
            underTextColor = -429290;
        } else {
            underTextColor = -7035976;
        }
        numberView.setTextColor(underTextColor);
        ImageLoader.bindImage(channelHolder.logo, item.logo);
        // Each bind installs a new listener, replacing the one left from an earlier position.
        itemView.setOnClickListener(new ChannelClickListener(tvActivity, channelHolder));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Passing false inflates with the parent's layout params but leaves adding the view to the
        // list.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel, viewGroup, false);
        return new ChannelViewHolder(view);
    }
}
