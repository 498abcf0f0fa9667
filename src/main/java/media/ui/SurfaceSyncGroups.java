/*
 * Makes the sync groups that hold the window's next draw until the video surface has its new size.
 */
package media.ui;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncGroups {

  private SurfaceSyncGroups() {
  }

  public static SurfaceSyncGroup create() {
    return new SurfaceSyncGroup("tv-surface-sync");
  }
}
