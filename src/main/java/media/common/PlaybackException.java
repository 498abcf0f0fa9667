/*
 * Playback error that the player reports to its listeners when a stream can't be played.
 */
package media.common;

public final class PlaybackException extends Exception {

  public PlaybackException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
