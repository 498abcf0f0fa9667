/*
 * Null and equality checks that the app's classes call on their parameters and fields.
 */
package checks;

public final class Checks {

  private Checks() {}

  public static boolean areEqual(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }

  public static void checkNotNull(Object value) {
    if (value == null) throw new NullPointerException();
  }

  public static void checkNotNullParameter(Object value, String name) {
    if (value == null) throw new NullPointerException("Parameter " + name + " must not be null");
  }

  /** Throws for a view field read before the activity set it. */
  public static void throwUninitialized(String name) {
    throw new IllegalStateException("lateinit property " + name + " has not been initialized");
  }
}
