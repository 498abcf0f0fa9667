/*
 * Holder for one channel row. It looks up the number, logo and name views once at construction, so
 * binding does not search the view tree again.
 */
package app.channels;

import widget.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wecfenix.tv.R;

public final class ChannelViewHolder extends ItemHolder {

    public final TextView number;

    public final ImageView logo;

    public final TextView name;

    public ChannelViewHolder(View view) {
        super(view);
        // The casts throw ClassCastException if these ids resolve to other view types in the
        // layout.
        View numberView = view.findViewById(R.id.number);
        this.number = (TextView) numberView;
        View logoView = view.findViewById(R.id.logo);
        this.logo = (ImageView) logoView;
        View nameView = view.findViewById(R.id.name);
        this.name = (TextView) nameView;
    }
}
