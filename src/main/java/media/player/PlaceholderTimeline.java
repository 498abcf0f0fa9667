/*
 * Timeline of a media item whose real timeline is not known yet: one window and one period of
 * unknown duration, under the placeholder uids.
 */
package media.player;

import media.common.MediaItem;
import media.common.Timeline;
import media.common.WindowInfo;

public final class PlaceholderTimeline extends SinglePeriodTimeline {

  public PlaceholderTimeline(MediaItem mediaItem) {
    super(WindowInfo.SINGLE_WINDOW_UID, MaskingTimeline.EXTERNAL_PERIOD_UID, mediaItem,
        Timeline.TIME_UNSET);
  }
}
