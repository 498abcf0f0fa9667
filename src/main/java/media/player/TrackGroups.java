/*
 * The groups of tracks that a period exposes, as a list of their formats.
 */
package media.player;

import java.util.List;

import media.common.Format;

public final class TrackGroups {

  public final List<Format> formats;

  public TrackGroups(List<Format> formats) {
    this.formats = formats;
  }
}
