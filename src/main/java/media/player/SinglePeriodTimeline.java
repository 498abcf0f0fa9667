/*
 * Timeline of one window holding one period.
 */
package media.player;

import media.common.MediaItem;
import media.common.PeriodInfo;
import media.common.Timeline;
import media.common.WindowInfo;

public class SinglePeriodTimeline extends Timeline {

  public final Object windowUid;
  /**
   * The period uid; windowUid can differ from it, as in PlaceholderTimeline.
   */
  public final Object uid;
  public final MediaItem mediaItem;
  public final long durationUs;

  /** Window and period both under uid. */
  public SinglePeriodTimeline(Object uid, MediaItem mediaItem, long durationUs) {
    this(uid, uid, mediaItem, durationUs);
  }

  public SinglePeriodTimeline(Object windowUid, Object periodUid, MediaItem mediaItem, long durationUs) {
    this.windowUid = windowUid;
    this.uid = periodUid;
    this.mediaItem = mediaItem;
    this.durationUs = durationUs;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }

  @Override
  public WindowInfo getWindowAt(int index, WindowInfo window, long defaultPositionProjectionUs) {
    // index is ignored, so any index returns the one window.
    return window.set(windowUid, mediaItem, 0, durationUs, 0, 0);
  }

  @Override
  public PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds) {
    // With setIds false the uid is left null, and only the duration is filled in.
    return period.set(setIds ? uid : null, durationUs, 0);
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Called on the stored uid, so a null argument gives -1; for a timeline built under a media
    // item's uri, that uri gives index 0 and anything else gives -1.
    return this.uid.equals(uid) ? 0 : -1;
  }
}
