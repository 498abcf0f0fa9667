/*
 * Timeline of a media item whose real timeline is not known yet: one window and one period of
 * unknown duration, under the placeholder uids.
 */
package media.player;

import media.common.MediaItem;
import media.common.PeriodInfo;
import media.common.Timeline;
import media.common.WindowInfo;

public final class PlaceholderTimeline extends Timeline {

  public final MediaItem mediaItem;

  public PlaceholderTimeline(MediaItem mediaItem) {
    this.mediaItem = mediaItem;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }

  @Override
  public WindowInfo getWindowAt(int index, WindowInfo window, long defaultPositionProjectionUs) {
    return window.set(WindowInfo.SINGLE_WINDOW_UID, mediaItem, 0, TIME_UNSET, 0, 0);
  }

  @Override
  public PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds) {
    return period.set(setIds ? MaskingTimeline.EXTERNAL_PERIOD_UID : null, TIME_UNSET, 0);
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    return uid == MaskingTimeline.EXTERNAL_PERIOD_UID ? 0 : -1;
  }
}
