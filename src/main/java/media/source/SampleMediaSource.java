/*
 * Media source of one sample at a URL: preparing publishes a one-window, one-period timeline under
 * the URL, and each period it creates loads the sample.
 */
package media.source;

import java.util.function.Consumer;

import media.common.Format;
import media.common.MediaItem;
import media.common.Timeline;

import media.datasource.DataSource;
import media.datasource.DataSpec;

import media.player.MediaPeriod;
import media.player.MediaSource;
import media.player.PeriodId;
import media.player.SinglePeriodTimeline;

import media.upstream.Allocator;

public final class SampleMediaSource implements MediaSource {

  public MediaItem mediaItem;
  public final DataSource dataSource;
  public final Format format;
  public final long durationUs;
  /**
   * Goes up for each period created and down for each released, whichever period it is.
   */
  public int periodsCreated;

  public SampleMediaSource(MediaItem mediaItem, DataSource dataSource, Format format,
      long durationUs) {
    this.mediaItem = mediaItem;
    this.dataSource = dataSource;
    this.format = format;
    this.durationUs = durationUs;
  }

  @Override
  public boolean isSingleWindow() {
    return true;
  }

  @Override
  public Timeline getInitialTimeline() {
    // No timeline is known before preparing; the only one comes from prepareSource.
    return null;
  }

  @Override
  public MediaItem getMediaItem() {
    return mediaItem;
  }

  @Override
  public void prepareSource(Consumer<Timeline> listener) {
    // Publishes one timeline at once, on the calling thread, with the uri as both window and
    // period uid, so period ids for this source carry the uri as their periodUid.
    listener.accept(new SinglePeriodTimeline(mediaItem.uri, mediaItem, durationUs));
  }

  @Override
  public void maybeThrowError() {
  }

  @Override
  public MediaPeriod createPeriod(PeriodId id, Allocator allocator, long startPositionUs) {
    // id, allocator and startPositionUs are not used; each call builds a new loadable and period,
    // so every period loads the sample again from the current item's uri.
    periodsCreated++;
    return new SamplePeriod(new SampleLoadable(
        dataSource, new DataSpec(mediaItem.uri), format, 0, durationUs));
  }

  @Override
  public void releasePeriod(MediaPeriod mediaPeriod) {
    periodsCreated--;
  }

  @Override
  public void releaseSource() {
  }

  @Override
  public void updateMediaItem(MediaItem mediaItem) {
    // Later timelines and periods use the new item; a timeline already published still holds the
    // old one.
    this.mediaItem = mediaItem;
  }
}
