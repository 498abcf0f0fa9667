/*
 * A period handed out before its source can create the real one: createPeriod makes the real
 * period, starting at the override position when one is set, and prepares it if this period was
 * already asked to prepare. The other calls go to the real period.
 */
package media.player;

import media.common.Timeline;

import media.playback.SeekParameters;

import media.selection.TrackSelection;

import media.upstream.Allocator;

/**
 * Before createPeriod runs, mediaPeriod is null, so getTrackGroups, discardBuffer, selectTracks,
 * the seeks and getBufferedPositionUs may only be called after it.
 */
public final class MaskingPeriod implements MediaPeriod, PeriodCallback {

  public final PeriodId id;
  public final long preparePositionUs;
  public final Allocator allocator;
  /**
   * TIME_UNSET means no override, and startPositionUs then falls back to preparePositionUs; for
   * example, with preparePositionUs 0 and an override of 5000000, the real period is created and
   * prepared at 5000000.
   */
  public long preparePositionOverrideUs = Timeline.TIME_UNSET;
  /**
   * Must be set before createPeriod, which asks it for the real period.
   */
  public MediaSource mediaSource;
  public MediaPeriod mediaPeriod;
  /**
   * Null until prepare is called; createPeriod checks it to decide whether the new real period
   * must be prepared at once.
   */
  private PeriodCallback callback;

  public MaskingPeriod(PeriodId id, Allocator allocator, long preparePositionUs) {
    this.id = id;
    this.allocator = allocator;
    this.preparePositionUs = preparePositionUs;
  }

  private long startPositionUs() {
    return preparePositionOverrideUs != Timeline.TIME_UNSET
        ? preparePositionOverrideUs : preparePositionUs;
  }

  /**
   * The id argument, not the id field, is passed to the source.
   */
  public void createPeriod(PeriodId id) {
    mediaPeriod = mediaSource.createPeriod(id, allocator, startPositionUs());
    // Covers prepare coming first; prepare covers createPeriod coming first, so the real period is
    // prepared whichever order the two calls arrive in.
    if (callback != null) {
      mediaPeriod.prepare(this, startPositionUs());
    }
  }

  @Override
  public void prepare(PeriodCallback callback, long positionUs) {
    this.callback = callback;
    if (mediaPeriod != null) {
      mediaPeriod.prepare(this, startPositionUs());
    }
  }

  @Override
  public void onPrepared(MediaPeriod mediaPeriod) {
    // Passes this rather than the real period, so the caller only ever sees the masking period.
    callback.onPrepared(this);
  }

  @Override
  public TrackGroups getTrackGroups() {
    return mediaPeriod.getTrackGroups();
  }

  @Override
  public void maybeThrowPrepareError() {
    // Before createPeriod there is no real period and nothing to throw.
    if (mediaPeriod != null) {
      mediaPeriod.maybeThrowPrepareError();
    }
  }

  @Override
  public void discardBuffer(long timeUs) {
    mediaPeriod.discardBuffer(timeUs);
  }

  @Override
  public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
      SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
    return mediaPeriod.selectTracks(
        selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
  }

  @Override
  public long seekToUs(long positionUs) {
    return mediaPeriod.seekToUs(positionUs);
  }

  @Override
  public long getBufferedPositionUs() {
    return mediaPeriod.getBufferedPositionUs();
  }

  @Override
  public long seekToUsWithParameters(long positionUs, SeekParameters seekParameters) {
    return mediaPeriod.seekToUsWithParameters(positionUs, seekParameters);
  }
}
