/*
 * Playback error that the player reports to its listeners when a stream can't be played.
 */
package r;

public final class G_2 extends Exception {

  public G_2(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
