/*
 * Scratch description of one period of a timeline, filled in by Timeline.getPeriod.
 */
package media.common;

public final class PeriodInfo {

  public Object uid;
  public long durationUs;
  /** Where the period starts in its window. */
  public long positionInWindowUs;

  public PeriodInfo set(Object uid, long durationUs, long positionInWindowUs) {
    this.uid = uid;
    this.durationUs = durationUs;
    this.positionInWindowUs = positionInWindowUs;
    return this;
  }
}
