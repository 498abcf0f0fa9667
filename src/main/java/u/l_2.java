/*
 * Argument check: a false condition means the caller passed an invalid value.
 */
package u;

public final class l_2 {

  private l_2() {}

  public static void d(boolean condition) {
    if (!condition) throw new IllegalArgumentException();
  }
}
