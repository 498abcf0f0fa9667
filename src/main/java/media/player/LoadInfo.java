/*
 * Load bookkeeping shared by all loads: the counter that gives each load its id.
 */
package media.player;

import java.util.concurrent.atomic.AtomicLong;

public final class LoadInfo {

  public static final AtomicLong idCounter = new AtomicLong();

  private LoadInfo() {
  }
}
