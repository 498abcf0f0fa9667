/*
 * A source of media: it publishes its timeline once prepared and creates the periods to play.
 */
package media.player;

import java.util.function.Consumer;

import media.common.MediaItem;
import media.common.Timeline;

import media.upstream.Allocator;

public interface MediaSource {

  boolean isSingleWindow();

  /** The timeline known before preparation, or null when it comes only from preparing. */
  Timeline getInitialTimeline();

  MediaItem getMediaItem();

  /** Starts preparing; listener receives each timeline the source publishes. */
  void prepareSource(Consumer<Timeline> listener);

  void maybeThrowError();

  MediaPeriod createPeriod(PeriodId id, Allocator allocator, long startPositionUs);

  void releasePeriod(MediaPeriod mediaPeriod);

  void releaseSource();

  void updateMediaItem(MediaItem mediaItem);
}
