/*
 * A timeline shown in place of another, with its first window reported under SINGLE_WINDOW_UID and
 * its first period uid (external) reported as EXTERNAL_PERIOD_UID, so both stay stable while the
 * real timeline changes. Null uids mask nothing.
 */
package media.player;

import java.util.Objects;

import media.common.PeriodInfo;
import media.common.Timeline;
import media.common.WindowInfo;

public final class MaskingTimeline extends Timeline {

  public static final Object EXTERNAL_PERIOD_UID = new Object();

  public final Timeline timeline;
  public final Object windowUid;
  public final Object external;

  public MaskingTimeline(Timeline timeline, Object windowUid, Object external) {
    this.timeline = timeline;
    this.windowUid = windowUid;
    this.external = external;
  }

  @Override
  public int getWindowCount() {
    return timeline.getWindowCount();
  }

  @Override
  public WindowInfo getWindowAt(int index, WindowInfo window, long defaultPositionProjectionUs) {
    timeline.getWindowAt(index, window, defaultPositionProjectionUs);
    if (windowUid != null && Objects.equals(window.uid, windowUid)) {
      window.uid = WindowInfo.SINGLE_WINDOW_UID;
    }
    return window;
  }

  @Override
  public PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds) {
    timeline.getPeriod(index, period, setIds);
    if (setIds && external != null && Objects.equals(period.uid, external)) {
      period.uid = EXTERNAL_PERIOD_UID;
    }
    return period;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    return timeline.getIndexOfPeriod(
        external != null && EXTERNAL_PERIOD_UID.equals(uid) ? external : uid);
  }
}
