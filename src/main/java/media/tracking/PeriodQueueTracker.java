/*
 * Tracks the queue of periods being played: the playing, reading and current period ids, and the
 * timeline they were last checked against.
 */
package media.tracking;

import collect.FrozenList;

import media.common.PeriodInfo;
import media.common.Player;
import media.common.Timeline;

import media.playback.PlayerImpl;

import media.player.PeriodId;

public final class PeriodQueueTracker {

  public FrozenList queue = FrozenList.of();
  public PeriodId playingPeriodId;
  public PeriodId readingPeriodId;
  public PeriodId currentPeriodId;
  public Timeline timeline;
  public final PeriodInfo period = new PeriodInfo();

  /**
   * The id in the queue, or else the playing id, of the period that the player's timeline plays
   * now (its first period); null when there is none.
   */
  public static PeriodId findCurrentPeriodId(Player player, FrozenList queue,
      PeriodId playingPeriodId, PeriodInfo period) {
    Timeline timeline = ((PlayerImpl) player).getCurrentTimeline();
    if (timeline.isEmpty()) {
      return null;
    }
    Object uid = timeline.getPeriod(0, period, true).uid;
    for (Object id : queue) {
      if (uid.equals(((PeriodId) id).periodUid)) {
        return (PeriodId) id;
      }
    }
    return playingPeriodId != null && uid.equals(playingPeriodId.periodUid) ? playingPeriodId : null;
  }

  /** Keeps the current id only while its period is in the timeline, else takes the playing one. */
  public void updateQueue(Timeline timeline) {
    this.timeline = timeline;
    if (currentPeriodId != null && timeline.getIndexOfPeriod(currentPeriodId.periodUid) == -1) {
      currentPeriodId = playingPeriodId != null
          && timeline.getIndexOfPeriod(playingPeriodId.periodUid) != -1 ? playingPeriodId : null;
    }
  }
}
