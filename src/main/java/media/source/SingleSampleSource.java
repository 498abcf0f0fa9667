/*
 * Fixes the holder index at 1 and adds a per-sample duration; the format must be non-null.
 */
package media.source;

import java.util.Objects;

import media.common.Format;

import media.datasource.DataSource;
import media.datasource.DataSpec;

/**
 * A {@link SourceHolder} with index 1 that also keeps a sample duration.
 */
 public abstract class SingleSampleSource extends SourceHolder {

 public SingleSampleSource(DataSource sourceFactory, DataSpec loader, Format mediaDetails, int trackType, Object trackData,
      long startTimeUs, long endTimeUs, long sampleDurationUs) {
    super(sourceFactory, loader, 1, mediaDetails, trackType, trackData, startTimeUs, endTimeUs);
    // This check runs after the superclass has already stored mediaDetails, so a null format still
    // fails construction with a NullPointerException.
    Objects.requireNonNull(mediaDetails);
    this.sampleDurationUs = sampleDurationUs;
  }

  public final long sampleDurationUs;
}
