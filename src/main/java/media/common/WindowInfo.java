/*
 * Scratch description of one window of a timeline, filled in by Timeline.getWindowAt.
 */
package media.common;

public final class WindowInfo {

  /** Uid of the window of a single-window timeline whose real uid is not known yet. */
  public static final Object SINGLE_WINDOW_UID = new Object();

  public Object uid;
  public MediaItem mediaItem;
  public long defaultPositionUs;
  public long durationUs;
  public int firstPeriodIndex;
  public int lastPeriodIndex;

  public WindowInfo set(Object uid, MediaItem mediaItem, long defaultPositionUs, long durationUs,
      int firstPeriodIndex, int lastPeriodIndex) {
    this.uid = uid;
    this.mediaItem = mediaItem;
    this.defaultPositionUs = defaultPositionUs;
    this.durationUs = durationUs;
    this.firstPeriodIndex = firstPeriodIndex;
    this.lastPeriodIndex = lastPeriodIndex;
    return this;
  }
}
