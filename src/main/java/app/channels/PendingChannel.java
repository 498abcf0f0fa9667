/*
 * Immutable pairing of the activity with a channel index; it carries no behaviour.
 */
package app.channels;

import com.wecfenix.tv.TvActivity;

public final class PendingChannel {
    public final int index;
    public final TvActivity activity;

    public PendingChannel(TvActivity tvActivity, int i) {
        this.index = i;
        this.activity = tvActivity;
    }
}
