/*
 * Contract for a collection of timed ranges: add ranges, query them at a time, find the next
 * boundary, drop old ranges and clear.
 */
package media.timeline;

import collect.FrozenList;

public interface RangeTimeline {
    long findNextBoundary(long time);

    void clear();

    FrozenList getRangesAt(long time);

    boolean addRange(TimedRange range, long time);

    long getAdjustedStart(long time);

    void removeRangesBefore(long time);
}
