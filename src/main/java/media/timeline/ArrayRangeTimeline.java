/*
 * Keeps ranges in one ArrayList sorted by start, with the interval from start to end read as
 * half-open. addRange inserts at the sorted position. Every query scans from the front and stops
 * at the first range starting after the given time. getRangesAt orders the matches with ORDER and
 * returns their payloads. Timeline.TIME_UNSET (Long.MIN_VALUE + 1) marks "nothing found".
 */
package media.timeline;

import collect.FrozenList;
import collect.FrozenListBuilder;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.util.ArrayList;

import media.common.Timeline;

public final class ArrayRangeTimeline implements RangeTimeline {
    /**
     * Combined comparator applied to the matches in getRangesAt, built from two key/ordering pairs
     * with the first given priority.
     */
    public static final Ordering ORDER;
    /**
     * Sorted ascending by start; the early exits in every method depend on this order.
     */
    public final ArrayList<TimedRange> ranges = new ArrayList<>();

    static {
        Ordering firstOrdering = Ordering.natural();
        RangeKey firstKey = new RangeKey(7);
        Ordering firstComparator = firstOrdering.onResultOf(firstKey);
        Ordering secondOrdering = Ordering.natural().reverse();
        RangeKey secondKey = new RangeKey(8);
        Ordering secondComparator = secondOrdering.onResultOf(secondKey);
        ORDER = firstComparator.compound(secondComparator);
    }

    public long findNextBoundary(long time) {
        long result = Timeline.TIME_UNSET;
        int i = 0;
        while (i < this.ranges.size()) {
            long start = this.ranges.get(i).start;
            long end = this.ranges.get(i).end;
            // A range starting after time supplies its start as a candidate and ends the loop,
            // since later ranges start no earlier. Example: ranges [0,10), [5,20), [30,40) at time
            // 7 give ends 10 and 20, then start 30, so the result is 10.
            if (time < start) {
                if (result == Timeline.TIME_UNSET) {
                    result = start;
                } else {
                    result = Math.min(result, start);
                }
            } else {
                if (time < end) {
                    if (result == Timeline.TIME_UNSET) {
                        result = end;
                    } else {
                        result = Math.min(result, end);
                    }
                }
                i++;
                continue;
            }
            break;
        }
        // When no boundary is found, Long.MIN_VALUE is returned rather than the internal sentinel.
        if (result == Timeline.TIME_UNSET) {
            result = Long.MIN_VALUE;
        }
        return result;
    }

    public void clear() {
        this.ranges.clear();
    }

    public FrozenList getRangesAt(long time) {
        FrozenList result;
        if (!this.ranges.isEmpty()) {
            // Before the first start no range can contain time, so the empty result is returned.
            if (time >= this.ranges.get(0).start) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < this.ranges.size(); i++) {
                    TimedRange range = this.ranges.get(i);
                    if (time >= range.start && time < range.end) {
                        arrayList.add(range);
                    }
                    if (time < range.start) {
                        break;
                    }
                }
                // The containing ranges are ordered by ORDER, then their payloads are collected in
                // that order.
                FrozenList sorted = FrozenList.sortedCopyOf(ORDER, arrayList);
                FrozenListBuilder builder = FrozenList.builder();
                for (int i2 = 0; i2 < sorted.size(); i2++) {
                    builder.add(((TimedRange) sorted.get(i2)).payload);
                }
                result = builder.build();
                return result;
            }
        }
        result = FrozenList.of();
        return result;
    }

    public boolean addRange(TimedRange range, long time) {
        long start = range.start;
        // Start and duration are each compared with the unset sentinel and passed to
        // Preconditions.checkArgument before insertion.
        Preconditions.checkArgument(start != Timeline.TIME_UNSET);
        Preconditions.checkArgument(range.duration != Timeline.TIME_UNSET);
        boolean contains = false;
        // The result reports whether the new range covers time, using the half-open test start <=
        // time < end.
        if (start <= time && time < range.end) {
            contains = true;
        }
        // Keep the list ordered by start time
        for (int size = this.ranges.size() - 1; size >= 0; size--) {
            // Scanning from the end puts the range after the last one with an equal or smaller
            // start. Equal starts keep insertion order, and ranges added in start order are
            // appended after one comparison.
            if (start >= this.ranges.get(size).start) {
                this.ranges.add(size + 1, range);
                return contains;
            }
        }
        // A start below every existing start goes to the front.
        this.ranges.add(0, range);
        return contains;
    }

    public long getAdjustedStart(long time) {
        long result = Timeline.TIME_UNSET;
        if (!this.ranges.isEmpty()) {
            if (time >= this.ranges.get(0).start) {
                // Tracks the latest boundary not after time: ends of finished ranges and starts of
                // ranges containing time. Example: with [0,10) and [5,20), time 12 gives max(10,
                // 5) = 10, and time 7 gives 5.
                long latest = this.ranges.get(0).start;
                int i = 0;
                while (i < this.ranges.size()) {
                    long start = this.ranges.get(i).start;
                    long end = this.ranges.get(i).end;
                    if (end <= time) {
                        latest = Math.max(latest, end);
                    } else if (start > time) {
                        // Later ranges start even later, so none of them can move the result.
                        return latest;
                    } else {
                        latest = Math.max(latest, start);
                    }
                    i++;
                }
                return latest;
            }
        }
        return result;
    }

    public void removeRangesBefore(long time) {
        int i = 0;
        while (true) {
            if (i >= this.ranges.size()) {
                return;
            }
            long start = this.ranges.get(i).start;
            // A range is kept unless both its start and its end are strictly before time, so a
            // range ending exactly at time stays.
            if (time <= start || time <= this.ranges.get(i).end) {
                if (time < start) {
                    return;
                }
                i++;
            } else {
                this.ranges.remove(i);
                // The decrement and increment cancel out, so the element that shifted into slot i
                // is checked next.
                i--;
                i++;
            }
        }
    }
}
