/*
 * Stand-in for the device's decoders and video output: decoding and drawing are the device's
 * work, so a renderer here only tells its track type and whether the player enabled it.
 */
package media.playback;

public final class Renderer {

  public final int trackType;
  public boolean enabled;

  public Renderer(int trackType) {
    this.trackType = trackType;
  }
}
