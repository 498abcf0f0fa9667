/*
 * The period of a single-sample source: preparing loads the sample, then the period reports the
 * sample's track and is fully buffered.
 */
package media.source;

import java.io.IOException;
import java.util.List;

import media.player.MediaPeriod;
import media.player.PeriodCallback;
import media.player.SampleStream;
import media.player.TrackGroups;

import media.playback.SeekParameters;

import media.selection.TrackSelection;

public final class SamplePeriod implements MediaPeriod {

  public final SampleLoadable loadable;
  /**
   * Holds a load failure until maybeThrowPrepareError is called.
   */
  private IOException error;

  public SamplePeriod(SampleLoadable loadable) {
    this.loadable = loadable;
  }

  @Override
  public void prepare(PeriodCallback callback, long positionUs) {
    // The whole sample loads here, on the calling thread, before prepare returns; positionUs is
    // not used.
    try {
      loadable.load();
      // Reached only when the load succeeds; on failure the callback hears nothing and the error
      // is stored.
      callback.onPrepared(this);
    } catch (IOException e) {
      error = e;
    }
  }

  @Override
  public void maybeThrowPrepareError() {
    if (error != null) {
      // Wraps the IOException in an unchecked exception and throws again on every call once a load
      // has failed.
      throw new IllegalStateException(error);
    }
  }

  @Override
  public TrackGroups getTrackGroups() {
    // Builds a new single-format list on each call from the loadable's mediaDetails.
    return new TrackGroups(List.of(loadable.mediaDetails));
  }

  @Override
  public void discardBuffer(long timeUs) {
  }

  @Override
  public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
      SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
    // Fills no streams and returns the requested position unchanged.
    return positionUs;
  }

  @Override
  public long seekToUs(long positionUs) {
    return positionUs;
  }

  /** Long.MIN_VALUE once the sample is loaded: buffered to the end. */
  @Override
  public long getBufferedPositionUs() {
    // Before loading finishes, the buffered position is the loadable's start time.
    return loadable.sample != null ? Long.MIN_VALUE : loadable.startTimeUs;
  }

  @Override
  public long seekToUsWithParameters(long positionUs, SeekParameters seekParameters) {
    // seekParameters is not used; every seek lands on the exact position asked for.
    return positionUs;
  }
}
