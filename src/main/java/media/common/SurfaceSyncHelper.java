/*
 * Syncs a video surface's resize with the window's draw: postRegister starts a sync group on the
 * surface's root, and markSyncReady lets it finish.
 */
package media.common;

import android.os.Handler;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import app.channels.ImageLoadTask;

import util.DeferredRunnable;

public final class SurfaceSyncHelper {

  public SurfaceSyncGroup syncGroup;

  public void postRegister(Handler handler, SurfaceView surfaceView, DeferredRunnable invalidate) {
    handler.post(new ImageLoadTask(this, surfaceView, invalidate, 4));
  }

  public void markSyncReady() {
    if (syncGroup != null) {
      syncGroup.markSyncReady();
      syncGroup = null;
    }
  }
}
