/*
 * The player's own listener that its components (the audio focus controller) report to.
 */
package media.playback;

public final class ComponentListener {

  public final PlayerImpl player;

  public ComponentListener(PlayerImpl player) {
    this.player = player;
  }
}
