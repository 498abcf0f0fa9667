/*
 * Wraps a child media source and publishes a masking timeline in its place: a placeholder built
 * from the media item until the child reports a timeline, then the child's timeline with the first
 * window and period uids kept stable. A period requested before the first child timeline waits as
 * pendingPeriod; onChildTimelineChanged recomputes its start position and then creates its real
 * period. createPeriod and mapChildPeriodId translate in opposite directions between the child's
 * first period uid and MaskingTimeline.EXTERNAL_PERIOD_UID. releaseSource clears timelineSet and
 * prepareCalled, so a later preparation repeats the same sequence.
 */
package media.player;

import android.util.Pair;

import guard.Guard;

import media.common.MediaItem;
import media.common.PeriodInfo;
import media.common.Timeline;
import media.common.WindowInfo;

import media.upstream.Allocator;

/**
 * Media source wrapper that masks the timeline of the wrapped {@link MediaSource} until its real
 * timeline is known, and creates {@link MaskingPeriod MaskingPeriods} whose real periods are created
 * once that timeline is available.
 */
public final class MaskingMediaSource extends WrappingSource {

  /**
   * True only when lazy preparation was requested and the child reports a single window; onPrepare
   * then leaves preparing the child to the first createPeriod.
   */
  public final boolean keepTimeline;
  /**
   * window and period are scratch objects reused by onChildTimelineChanged and
   * updatePeriodPosition; every lookup overwrites their contents.
   */
  public final WindowInfo window;
  public final PeriodInfo period;

  public MaskingTimeline timeline;
  /**
   * Set once a timeline has come from the child, either at construction or in
   * onChildTimelineChanged; it decides whether the current masking uids are kept or new ones are
   * taken from the child's timeline.
   */
  public boolean hasRealTimeline;
  /**
   * True after onChildTimelineChanged has published a timeline; until then new periods wait as
   * pendingPeriod.
   */
  public boolean timelineSet;
  public MaskingPeriod pendingPeriod;
  /**
   * Makes prepareChild run at most once per preparation, whether onPrepare or the first
   * createPeriod triggers it.
   */
  public boolean prepareCalled;

  /**
   * Creates the masking media source.
   *
   * @param mediaSource The wrapped source.
   * @param useLazyPreparation Whether preparation waits for the first period. Only applied when the
   *     wrapped source reports {@link MediaSource#isSingleWindow()}.
   */
  public MaskingMediaSource(MediaSource mediaSource, boolean useLazyPreparation) {
    super(mediaSource);
    keepTimeline = useLazyPreparation && mediaSource.isSingleWindow();
    window = new WindowInfo();
    period = new PeriodInfo();
    // An initial child timeline is masked with null uids, so no uid translation applies and
    // hasRealTimeline starts true.
    Timeline timeline = mediaSource.getInitialTimeline();
    if (timeline != null) {
      this.timeline = new MaskingTimeline(timeline,
          /* firstWindowUid= */ null, /* firstPeriodUid= */ null);
      hasRealTimeline = true;
    } else {
      // Otherwise a placeholder for the media item stands in, under the fixed single-window uid
      // and EXTERNAL_PERIOD_UID, until the child's first timeline supplies real uids.
      MediaItem sourceInfo = mediaSource.getMediaItem();
      this.timeline =
          new MaskingTimeline(new PlaceholderTimeline(sourceInfo), WindowInfo.SINGLE_WINDOW_UID,
              MaskingTimeline.EXTERNAL_PERIOD_UID);
    }
  }

  @Override
  public final void onPrepare() {
    // Do nothing if using lazy preparation is enabled.
    if (!keepTimeline) {
      prepareCalled = true;
      prepareChild();
    }
  }

  @Override
  public final void maybeThrowError() {
    // Do nothing.
  }

  @Override
  public final MaskingPeriod createPeriod(PeriodId id, Allocator allocator, long startPositionUs) {
    MaskingPeriod mediaPeriod = new MaskingPeriod(id, allocator, startPositionUs);
    // A freshly built period has no source yet; it is bound to the child here, once.
    Guard.checkState(mediaPeriod.mediaSource == null);
    mediaPeriod.mediaSource = mediaSource;
    if (timelineSet) {
      // Once the real timeline is known, the masked EXTERNAL_PERIOD_UID is turned back into the
      // child's first period uid before the real period is created; any other uid passes through
      // unchanged.
      Object oldPeriodUid = timeline.external != null
          && id.periodUid.equals(MaskingTimeline.EXTERNAL_PERIOD_UID)
          ? timeline.external
          : id.periodUid;
      mediaPeriod.createPeriod(id.copyWithPeriodUid(oldPeriodUid));
    } else {
      // Before then the period waits, and only the most recent one is kept; onChildTimelineChanged
      // creates its real period.
      pendingPeriod = mediaPeriod;
      // With lazy preparation, this is where the child is first prepared.
      if (!prepareCalled) {
        prepareCalled = true;
        prepareChild();
      }
    }
    return mediaPeriod;
  }

  @Override
  public final void releasePeriod(MediaPeriod mediaPeriod) {
    MaskingPeriod maskingPeriod = (MaskingPeriod) mediaPeriod;
    // Only a period whose real period was created has something to release in the child.
    if (maskingPeriod.mediaPeriod != null) {
      MediaSource mediaSource = maskingPeriod.mediaSource;
      mediaSource.releasePeriod(maskingPeriod.mediaPeriod);
    }
    // Dropping the pending reference keeps a later timeline change from creating a real period for
    // a released MaskingPeriod.
    if (mediaPeriod == pendingPeriod) {
      pendingPeriod = null;
    }
  }

  @Override
  public final void releaseSource() {
    // Clearing these flags makes the next preparation wait for a fresh child timeline and call
    // prepareChild again.
    timelineSet = false;
    prepareCalled = false;
    super.releaseSource();
  }

  @Override
  public final void updateMediaItem(MediaItem sourceInfo) {
    if (hasRealTimeline) {
      // Keep the real timeline and only swap its media item.
      MaskingTimeline oldTimeline = timeline;
      MediaItemTimeline updatedTimeline = new MediaItemTimeline(timeline.timeline, sourceInfo);
      timeline = new MaskingTimeline(updatedTimeline, oldTimeline.windowUid, oldTimeline.external);
    } else {
      // Without a real timeline, a new placeholder for the new item replaces the old one under the
      // same placeholder uids.
      timeline = new MaskingTimeline(new PlaceholderTimeline(sourceInfo),
          WindowInfo.SINGLE_WINDOW_UID, MaskingTimeline.EXTERNAL_PERIOD_UID);
    }
    mediaSource.updateMediaItem(sourceInfo);
  }

  @Override
  public final PeriodId mapChildPeriodId(PeriodId id) {
    // Inverse of the translation in createPeriod: the child's uid stored in timeline.external is
    // reported upward as EXTERNAL_PERIOD_UID. For example, with external "p0", a child id for "p0"
    // maps to EXTERNAL_PERIOD_UID while "p1" stays "p1".
    Object periodUid = id.periodUid;
    Object external = timeline.external;
    return id.copyWithPeriodUid(external != null && external.equals(periodUid)
        ? MaskingTimeline.EXTERNAL_PERIOD_UID
        : periodUid);
  }

  @Override
  public final void onChildTimelineChanged(Timeline newTimeline) {
    PeriodId newPeriodIdInPreviousTimeline = null;
    // Later updates keep the uids chosen earlier and only re-clamp the pending period's override
    // position against the new period durations.
    if (timelineSet) {
      MaskingTimeline oldTimeline = this.timeline;
      this.timeline =
          new MaskingTimeline(newTimeline, oldTimeline.windowUid, oldTimeline.external);
      if (pendingPeriod != null) {
        long pendingPeriodPositionUs = pendingPeriod.preparePositionOverrideUs;
        updatePeriodPosition(pendingPeriodPositionUs);
      }
    } else if (newTimeline.isEmpty()) {
      if (hasRealTimeline) {
        MaskingTimeline oldTimeline = this.timeline;
        this.timeline =
            new MaskingTimeline(newTimeline, oldTimeline.windowUid, oldTimeline.external);
      } else {
          this.timeline = new MaskingTimeline(
            newTimeline, WindowInfo.SINGLE_WINDOW_UID, MaskingTimeline.EXTERNAL_PERIOD_UID);
      }
    } else {
      // Determine the start position of the pending period in the new timeline.
      WindowInfo window = this.window;
      // Window 0 of the new timeline supplies the default start position and, if no real timeline
      // existed yet, the window uid to keep.
      newTimeline.getWindow(0, window);
      long windowPositionUs = window.defaultPositionUs;
      Object firstWindowUid = window.uid;
      long startPositionUs;
      if (pendingPeriod != null) {
        Timeline oldTimeline = this.timeline;
        Object pendingPeriodUid = pendingPeriod.id.periodUid;
        PeriodInfo period = this.period;
        oldTimeline.getPeriodByUid(pendingPeriodUid, period);
        // The pending period's requested start is turned into a window position through the old
        // masking timeline; for example, a period offset of 0 plus a preparePositionUs of 0 gives
        // 0.
        startPositionUs = period.positionInWindowUs + pendingPeriod.preparePositionUs;
        // This reloads window from the old timeline and overwrites the values read from
        // newTimeline, which is why windowPositionUs and firstWindowUid were saved first.
        this.timeline.getWindowAt(0, window, 0L);
        if (startPositionUs == window.defaultPositionUs) {
          // The pending period starts at the old default position, so use the new one.
          startPositionUs = windowPositionUs;
        }
      } else {
        startPositionUs = windowPositionUs;
      }
      // Resolves the window position into a period uid of newTimeline and a position within that
      // period.
      Pair defaultPosition =
          newTimeline.getPeriodPositionUs(this.window, this.period, 0, startPositionUs);
      Object periodUid = defaultPosition.first;
      long positionUs = (Long) defaultPosition.second;
      if (hasRealTimeline) {
        MaskingTimeline oldTimeline = this.timeline;
        this.timeline =
            new MaskingTimeline(newTimeline, oldTimeline.windowUid, oldTimeline.external);
      } else {
        // On the first real timeline, the resolved period uid becomes external, the uid masked as
        // EXTERNAL_PERIOD_UID from now on.
        this.timeline =
            new MaskingTimeline(newTimeline, firstWindowUid, periodUid);
      }
      MaskingPeriod mediaPeriod = pendingPeriod;
      // updatePeriodPosition returns false when the pending uid is absent from the new timeline;
      // in that case no real period is created here.
      if (mediaPeriod != null && updatePeriodPosition(positionUs)) {
        PeriodId pendingId = mediaPeriod.id;
        Object newPeriodUid = pendingId.periodUid;
        // The pending id is translated back to the child's uid in the same way as in createPeriod.
        newPeriodIdInPreviousTimeline = pendingId.copyWithPeriodUid(
            timeline.external != null && newPeriodUid.equals(MaskingTimeline.EXTERNAL_PERIOD_UID)
                ? timeline.external
                : newPeriodUid);
      }
    }
    hasRealTimeline = true;
    timelineSet = true;
    // The pending real period is created only after the timeline has been published.
    publishTimeline(timeline);
    if (newPeriodIdInPreviousTimeline != null) {
        MaskingPeriod mediaPeriod = pendingPeriod;
      mediaPeriod.createPeriod(newPeriodIdInPreviousTimeline);
    }
  }

  /**
   * Finds the pending period in the current masking timeline and stores positionUs as its
   * preparation override, clamped to the last microsecond of a known duration; pendingPeriod must
   * be non-null. For example, a duration of 5000000 and a position of 7000000 give 4999999, and a
   * duration of 0 gives 0 through Math.max.
   */
  public final boolean updatePeriodPosition(long positionUs) {
      MaskingPeriod mediaPeriod = pendingPeriod;
    Object newPeriodUidInTimeline = mediaPeriod.id.periodUid;
    int newPeriodIndexInTimeline =
        timeline.getIndexOfPeriod(newPeriodUidInTimeline);
    if (newPeriodIndexInTimeline == -1) {
      return false;
    }
    PeriodInfo period = this.period;
      timeline.getPeriod(newPeriodIndexInTimeline, period,
        /* setIds= */ false);
    long periodDurationUs = period.durationUs;
    // Timeline.TIME_UNSET marks an unknown duration.
    if (periodDurationUs != Timeline.TIME_UNSET
        && positionUs >= periodDurationUs) {
      positionUs = Math.max(0, periodDurationUs - 1);
    }
    mediaPeriod.preparePositionOverrideUs = positionUs;
    return true;
  }

}
