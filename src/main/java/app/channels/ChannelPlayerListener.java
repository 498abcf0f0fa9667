/*
 * Player listener for the activity that acts on only two callbacks; all the others are empty.
 * onPlayerError(...) handles a playback error by retrying the current channel.
 * onPlaybackStateChanged(...) resets the retry counter when the state equals 3. Both share the
 * counter kept in the activity's retryCount field.
 */
package app.channels;

import com.wecfenix.tv.TvActivity;

import java.util.List;

import media.common.PlaybackException;
import media.common.Player;

import r.B_2;
import r.D_2;
import r.H;
import r.J_2;
import r.K_2;
import r.M_2;
import r.Y_2;
import r.a0_2;
import r.d0_2;
import r.y_2;

public final class ChannelPlayerListener implements Player.Listener {
    public final TvActivity activity;

    public ChannelPlayerListener(TvActivity activity) {
        this.activity = activity;
    }

    public final void B(int first, int second) {
    }

    public final void C(d0_2 arg) {
    }

    public final void D(int value) {
    }

    public final void onPlayerError(PlaybackException error) {
        TvActivity tvActivity = this.activity;
        List<Channel> channels = tvActivity.channels;
        int index = tvActivity.currentIndex;
        // The channel is looked up only when currentIndex is in range; otherwise the error is
        // ignored.
        Channel channel = index >= 0 && index < channels.size() ? channels.get(index) : null;
        if (channel != null) {
            // The value is read before the increment. The first two errors (0 and 1) schedule a
            // retry, and the third (2) shows the message.
            int attempts = tvActivity.retryCount;
            tvActivity.retryCount = attempts + 1;
            // Retry a couple of times before telling the user there is no signal
            if (attempts < 2) {
                // The retry task is posted on the activity's handler with a 3000 ms delay.
                tvActivity.handler.postDelayed(new RetryRunnable(tvActivity, channel, 9), 3000);
            } else {
                tvActivity.showOsd(channel, "Sin señal en este momento. Pruebe otro canal.");
            }
        }
    }

    public final void F(boolean flag) {
    }

    public final void b(int value) {
    }

    public final void c(B_2 arg) {
    }

    public final void e(H arg) {
    }

    public final void f(J_2 arg) {
    }

    public final void onPlaybackStateChanged(int state) {
        // Resetting the counter here gives later errors a fresh set of retries.
        if (state == 3) {
            this.activity.retryCount = 0;
        }
    }

    public final void h(boolean flag) {
    }

    public final void i(int value) {
    }

    public final void j() {
    }

    public final void k(Y_2 tracks) {
    }

    public final void l(K_2 arg) {
    }

    public final void m(boolean flag) {
    }

    public final void n(PlaybackException error) {
    }

    public final void q(List list) {
    }

    public final void r(t.c_2 arg) {
    }

    public final void s(D_2 arg) {
    }

    public final void u(int value, boolean flag) {
    }

    public final void v(y_2 arg, int value) {
    }

    public final void w(int value, M_2 oldArg, M_2 newArg) {
    }

    public final void x(int value, boolean flag) {
    }

    public final void y(a0_2 arg) {
    }

    public final void z(boolean flag) {
    }
}
