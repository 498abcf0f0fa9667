/*
 * The windows and periods of some media. -9223372036854775807L marks an unknown time.
 */
package media.common;

import android.util.Pair;

public abstract class Timeline {

  public static final long TIME_UNSET = -9223372036854775807L;

  /** A timeline with no windows and no periods. */
  public static final Timeline EMPTY = new Timeline() {
    @Override
    public int getWindowCount() {
      return 0;
    }

    @Override
    public WindowInfo getWindowAt(int index, WindowInfo window, long defaultPositionProjectionUs) {
      throw new IndexOutOfBoundsException();
    }

    @Override
    public PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds) {
      throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
      return -1;
    }
  };

  public abstract int getWindowCount();

  /** Fills window with the window at index; the position projection is unused here. */
  public abstract WindowInfo getWindowAt(int index, WindowInfo window, long defaultPositionProjectionUs);

  /** Fills period with the period at index; its uid is set only when setIds is true. */
  public abstract PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds);

  /** The index of the period with this uid, or -1 when there is none. */
  public abstract int getIndexOfPeriod(Object uid);

  public final boolean isEmpty() {
    return getWindowCount() == 0;
  }

  public final WindowInfo getWindow(int index, WindowInfo window) {
    return getWindowAt(index, window, 0);
  }

  public final PeriodInfo getPeriodByUid(Object uid, PeriodInfo period) {
    return getPeriod(getIndexOfPeriod(uid), period, true);
  }

  /**
   * Resolves a position in a window into the uid of the period holding it and the position in
   * that period.
   */
  public final Pair<Object, Long> getPeriodPositionUs(WindowInfo window, PeriodInfo period,
      int windowIndex, long windowPositionUs) {
    getWindowAt(windowIndex, window, 0);
    int index = window.firstPeriodIndex;
    while (index < window.lastPeriodIndex
        && getPeriod(index + 1, period, false).positionInWindowUs <= windowPositionUs) {
      index++;
    }
    getPeriod(index, period, true);
    return Pair.create(period.uid, windowPositionUs - period.positionInWindowUs);
  }
}
