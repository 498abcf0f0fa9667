/*
 * Task posted for a channel: kind 9 plays the channel again if it is still the current one.
 */
package app.channels;

import com.wecfenix.tv.TvActivity;

public final class RetryRunnable implements Runnable {

  public final TvActivity activity;
  public final Channel channel;
  public final int kind;

  public RetryRunnable(TvActivity activity, Channel channel, int kind) {
    this.activity = activity;
    this.channel = channel;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 9 && channel == activity.currentChannel()) {
      activity.player.play(channel.url);
    }
  }
}
