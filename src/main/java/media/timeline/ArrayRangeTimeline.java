/*
 * Keeps ranges in one ArrayList sorted by start (field b), with end in field d and the interval
 * read as half-open. addRange inserts at the sorted position. Every query scans from the front and
 * stops at the first range starting after the given time. getRangesAt orders the matches with
 * ORDER and returns their a fields. The value -9223372036854775807L (Long.MIN_VALUE + 1) marks
 * "nothing found".
 */
package media.timeline;

import C.l_2;

import E0.W_2;
import E0.f0_2;
import E0.p_2;
import E0.z_2;

import collect.FrozenList;
import collect.FrozenListBuilder;

import java.util.ArrayList;

public final class ArrayRangeTimeline implements RangeTimeline {
    /**
     * Combined comparator applied to the matches in getRangesAt, built from two key/ordering pairs
     * with the first given priority.
     */
    public static final z_2 ORDER;
    /**
     * Sorted ascending by start; the early exits in every method depend on this order.
     */
    public final ArrayList<n0.a_2> ranges = new ArrayList<>();

    static {
        W_2 firstOrdering = W_2.h;
        l_2 firstKey = new l_2(7);
        firstOrdering.getClass();
        p_2 firstComparator = new p_2(firstKey, firstOrdering);
        f0_2 secondOrdering = f0_2.h;
        l_2 secondKey = new l_2(8);
        secondOrdering.getClass();
        p_2 secondComparator = new p_2(secondKey, secondOrdering);
        ORDER = new z_2(firstComparator, secondComparator);
    }

    public long findNextBoundary(long time) {
        long result = -9223372036854775807L;
        int i = 0;
        while (i < this.ranges.size()) {
            long start = this.ranges.get(i).b;
            long end = this.ranges.get(i).d;
            // A range starting after time supplies its start as a candidate and ends the loop,
            // since later ranges start no earlier. Example: ranges [0,10), [5,20), [30,40) at time
            // 7 give ends 10 and 20, then start 30, so the result is 10.
            if (time < start) {
                if (result == -9223372036854775807L) {
                    result = start;
                } else {
                    result = Math.min(result, start);
                }
            } else {
                if (time < end) {
                    if (result == -9223372036854775807L) {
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
        if (result == -9223372036854775807L) {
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
            if (time >= this.ranges.get(0).b) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < this.ranges.size(); i++) {
                    n0.a_2 range = this.ranges.get(i);
                    if (time >= range.b && time < range.d) {
                        arrayList.add(range);
                    }
                    if (time < range.b) {
                        break;
                    }
                }
                // The containing ranges are ordered by ORDER, then their a fields are collected in
                // that order.
                FrozenList sorted = FrozenList.sortedCopyOf(ORDER, arrayList);
                FrozenListBuilder builder = FrozenList.builder();
                for (int i2 = 0; i2 < sorted.size(); i2++) {
                    builder.add(((n0.a_2) sorted.get(i2)).a);
                }
                result = builder.build();
                return result;
            }
        }
        result = FrozenList.of();
        return result;
    }

    public boolean addRange(n0.a_2 range, long time) {
        long start = range.b;
        // Start and c are each compared with the unset sentinel and passed to u.l_2.d before
        // insertion.
        u.l_2.d(start != -9223372036854775807L);
        u.l_2.d(range.c != -9223372036854775807L);
        boolean contains = false;
        // The result reports whether the new range covers time, using the half-open test start <=
        // time < end.
        if (start <= time && time < range.d) {
            contains = true;
        }
        // Keep the list ordered by start time
        for (int size = this.ranges.size() - 1; size >= 0; size--) {
            // Scanning from the end puts the range after the last one with an equal or smaller
            // start. Equal starts keep insertion order, and ranges added in start order are
            // appended after one comparison.
            if (start >= this.ranges.get(size).b) {
                this.ranges.add(size + 1, range);
                return contains;
            }
        }
        // A start below every existing start goes to the front.
        this.ranges.add(0, range);
        return contains;
    }

    public long getAdjustedStart(long time) {
        long result = -9223372036854775807L;
        if (!this.ranges.isEmpty()) {
            if (time >= this.ranges.get(0).b) {
                // Tracks the latest boundary not after time: ends of finished ranges and starts of
                // ranges containing time. Example: with [0,10) and [5,20), time 12 gives max(10,
                // 5) = 10, and time 7 gives 5.
                long latest = this.ranges.get(0).b;
                int i = 0;
                while (i < this.ranges.size()) {
                    long start = this.ranges.get(i).b;
                    long end = this.ranges.get(i).d;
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
            long start = this.ranges.get(i).b;
            // A range is kept unless both its start and its end are strictly before time, so a
            // range ending exactly at time stays.
            if (time <= start || time <= this.ranges.get(i).d) {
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
