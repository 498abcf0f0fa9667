/*
 * Contract for a period of media that is first prepared with a callback and a start position, then
 * has its tracks selected into sample streams, and is then read, seeked and buffered.
 */
package media.player;

import media.playback.SeekParameters;

import media.selection.TrackSelection;

/** A period of media whose tracks can be selected and read. */
public interface MediaPeriod extends SequentialLoader {

  /**
   * Returns the {@link TrackGroups} exposed by this media period.
   *
   * @return The {@link TrackGroups} exposed by this media period.
   */
  TrackGroups getTrackGroups();

  /**
   * Prepares the period.
   *
   * @param callback A callback to receive updates from the period.
   * @param positionUs The position at which playback should start, in microseconds.
   */
  void prepare(PeriodCallback callback, long positionUs);

  void maybeThrowPrepareError();

  void discardBuffer(long timeUs);

  /**
   * Takes parallel arrays of selections, retain flags, streams and reset flags together with a
   * position in microseconds, and returns a position as a long.
   */
  long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
          SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

  /**
   * Attempts to seek to the specified position in microseconds.
   *
   * @param positionUs The seek position in microseconds.
   * @return The actual position to which the media period was seeked, in microseconds.
   */
  long seekToUs(long positionUs);

  long getBufferedPositionUs();

  long seekToUsWithParameters(long positionUs, SeekParameters seekParameters);
}
