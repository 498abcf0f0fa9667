/*
 * Holds the fixed description of one load: the data spec to read, the data source wrapped in a
 * CountingDataSource, the track's format, type, index, opaque data and time bounds. Each holder
 * also gets an id drawn from a shared counter when it is built. Subclasses supply the Loadable
 * behaviour.
 */
package media.source;

import media.common.Format;

import media.datasource.CountingDataSource;
import media.datasource.DataSource;
import media.datasource.DataSpec;

import media.player.LoadInfo;

import media.upstream.Loadable;

/**
 * Contains information about a loadable track.
 */
public abstract class SourceHolder implements Loadable {

  /**
   * A unique id for the load.
   */
  public final long id;
  public final Object trackData;

  public final DataSpec loader;

  public final CountingDataSource sourceInfo;

  public SourceHolder(DataSource sourceFactory, DataSpec loader,
                      int index, Format mediaDetails, int trackType, Object trackData,
                      long startTimeUs, long endTimeUs) {
    this.sourceInfo = new CountingDataSource(sourceFactory);
    this.loader = loader;
    this.index = index;
    this.mediaDetails = mediaDetails;
    this.trackType = trackType;
    this.trackData = trackData;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
    // Each construction takes the counter's current value and advances it by one.
    this.id = LoadInfo.idCounter.getAndIncrement();
  }

  public final int index;
  public final Format mediaDetails;
  public final int trackType;
  public final long endTimeUs;
  public final long startTimeUs;
}
