/*
 * State check used by the media classes: a false condition is a programming error.
 */
package guard;

public final class Guard {

  private Guard() {}

  public static void checkState(boolean condition) {
    if (!condition) throw new IllegalStateException();
  }
}
