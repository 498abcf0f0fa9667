/*
 * A player as the control view holds it; PlayerBase and PlayerImpl give it its behaviour.
 */
package media.common;

public interface Player {

  /** Told of a playback error and of each new playback state (3 = ready). */
  interface Listener {

    void onPlayerError(PlaybackException error);

    void onPlaybackStateChanged(int state);
  }
}
