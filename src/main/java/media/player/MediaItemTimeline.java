/*
 * A timeline shown with another media item in its windows.
 */
package media.player;

import media.common.MediaItem;
import media.common.PeriodInfo;
import media.common.Timeline;
import media.common.WindowInfo;

/**
 * Used where the same media must be shown under a different media item, without copying the
 * timeline.
 */
public final class MediaItemTimeline extends Timeline {

  public final Timeline timeline;
  public final MediaItem mediaItem;

  public MediaItemTimeline(Timeline timeline, MediaItem mediaItem) {
    this.timeline = timeline;
    this.mediaItem = mediaItem;
  }

  @Override
  public int getWindowCount() {
    return timeline.getWindowCount();
  }

  @Override
  public WindowInfo getWindowAt(int index, WindowInfo window, long defaultPositionProjectionUs) {
    timeline.getWindowAt(index, window, defaultPositionProjectionUs);
    // Set after delegating so it overwrites whatever item the wrapped timeline filled in; every
    // other window field is kept.
    window.mediaItem = mediaItem;
    return window;
  }

  @Override
  public PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds) {
    // Periods and uid lookups pass through unchanged, so period indices and uids match the wrapped
    // timeline.
    return timeline.getPeriod(index, period, setIds);
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    return timeline.getIndexOfPeriod(uid);
  }
}
