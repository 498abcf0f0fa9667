/*
 * Logging helper that puts a value after its message.
 */
package logging;

import android.util.Log;

public final class Logs {

  private Logs() {}

  public static void warn(int value, String message, String tag) {
    Log.w(tag, message + value);
  }
}
