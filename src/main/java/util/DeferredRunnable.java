/*
 * Asks a view to draw again, and marks the surface sync ready once that frame comes.
 */
package util;

import android.view.View;

import media.common.SurfaceSyncHelper;

public final class DeferredRunnable implements Runnable {

  public final View view;
  public final SurfaceSyncHelper helper;

  public DeferredRunnable(View view, SurfaceSyncHelper helper) {
    this.view = view;
    this.helper = helper;
  }

  @Override
  public void run() {
    view.invalidate();
    view.post(helper::markSyncReady);
  }
}
