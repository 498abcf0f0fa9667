/*
 * A timed range: its payload, start, duration and end (start + duration, or unset when either is
 * unset), all in microseconds; Timeline.TIME_UNSET marks an unset time.
 */
package media.timeline;

import media.common.Timeline;

public final class TimedRange {

  public final Object payload;
  public final long start;
  public final long duration;
  public final long end;

  public TimedRange(Object payload, long start, long duration) {
    this.payload = payload;
    this.start = start;
    this.duration = duration;
    this.end = start == Timeline.TIME_UNSET || duration == Timeline.TIME_UNSET
        ? Timeline.TIME_UNSET : start + duration;
  }
}
