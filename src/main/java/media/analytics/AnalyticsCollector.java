/*
 * Collects the player's analytics events, each with the time it happened and its event code, and
 * keeps the queue of periods being played in a PeriodQueueTracker.
 */
package media.analytics;

import android.os.Handler;
import android.os.SystemClock;

import app.channels.ImageLoadTask;

import collect.FrozenListBuilder;

import java.util.ArrayList;
import java.util.List;

import media.common.Player;

import media.playback.AnalyticsBridge;

import media.player.PeriodId;

import media.tracking.PeriodQueueTracker;

public final class AnalyticsCollector {

  public final Player player;
  public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
  /** Each event as {time, code, event}. */
  public final ArrayList<Object[]> events = new ArrayList<>();
  private final Handler handler;

  public AnalyticsCollector(Player player, Handler handler) {
    this.player = player;
    this.handler = handler;
  }

  public long currentEventTime() {
    return SystemClock.elapsedRealtime();
  }

  public void sendEvent(long eventTime, int code, Object event) {
    events.add(new Object[] {eventTime, code, event});
  }

  /** Hands the new period queue to the tracker on the player's thread. */
  public void updateMediaPeriodQueueInfo(List<PeriodId> queue, PeriodId readingPeriodId) {
    FrozenListBuilder builder = new FrozenListBuilder();
    for (PeriodId id : queue) {
      builder.add(id);
    }
    handler.post(new ImageLoadTask(new AnalyticsBridge(this), builder, readingPeriodId, 3));
  }
}
