/*
 * Contract for a collection of timed ranges: add ranges, query them at a time, find the next
 * boundary, drop old ranges and clear.
 */
package media.timeline;

import E0.G_2;

public interface RangeTimeline {
    long findNextBoundary(long time);

    void clear();

    G_2 getRangesAt(long time);

    boolean addRange(n0.a_2 range, long time);

    long getAdjustedStart(long time);

    void removeRangesBefore(long time);
}
