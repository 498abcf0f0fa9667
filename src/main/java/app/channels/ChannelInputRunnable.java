/*
 * Runnable the activity posts to handle channel input. Action 0 only hides the on-screen display.
 * Any other action consumes the typed channel number: it empties the buffer, parses it, and either
 * selects that channel or hides the display.
 */
package app.channels;

import android.view.View;

import com.wecfenix.tv.TvActivity;

public final class ChannelInputRunnable implements Runnable {
    public final int action;
    public final TvActivity activity;

    public ChannelInputRunnable(TvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Integer num;
        switch (action) {
            case 0:
                activity.osd.setVisibility(View.GONE);
                return;
            default:
                // The buffer is emptied before parsing, so the next key press starts a new number
                // even when this one is rejected.
                String input = activity.channelInput;
                activity.channelInput = "";
                try {
                    // Empty or non-numeric input throws here and leaves num null, which is treated
                    // as invalid below.
                    num = Integer.parseInt(input);
                } catch (NumberFormatException unused) {
                    num = null;
                }
                boolean valid = false;
                if (num != null) {
                    int intValue = num.intValue();
                    // Channel numbers typed by the user are 1-based
                    if (1 <= intValue && intValue <= activity.channels.size()) {
                        valid = true;
                    }
                }
                if (valid) {
                    // Converts the 1-based number to a list index, so typing "3" selects index 2.
                    activity.selectChannel(num.intValue() - 1, true);
                    return;
                }
                // Out-of-range or unparsable input simply hides the display without changing the
                // channel.
                activity.osd.setVisibility(View.GONE);
                return;
        }
    }
}
