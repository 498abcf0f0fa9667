/*
 * The media to play: its address.
 */
package media.common;

public final class MediaItem {

  public final String uri;

  public MediaItem(String uri) {
    this.uri = uri;
  }
}
