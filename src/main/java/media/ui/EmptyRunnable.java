/*
 * A task that does nothing, for calls that need one.
 */
package media.ui;

public final class EmptyRunnable implements Runnable {

  @Override
  public void run() {
  }
}
