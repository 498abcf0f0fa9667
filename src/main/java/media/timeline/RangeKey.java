/*
 * Key function over a range: kind 7 gives its start, kind 8 its duration.
 */
package media.timeline;

import com.google.common.base.Function;

public final class RangeKey implements Function<Object, Long> {

  public final int kind;

  public RangeKey(int kind) {
    this.kind = kind;
  }

  @Override
  public Long apply(Object range) {
    TimedRange item = (TimedRange) range;
    return kind == 7 ? item.start : item.duration;
  }
}
