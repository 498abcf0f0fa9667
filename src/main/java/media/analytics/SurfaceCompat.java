/*
 * Surface calls of the newer Android versions.
 */
package media.analytics;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class SurfaceCompat {

  private SurfaceCompat() {
  }

  public static void applyOnDraw(AttachedSurfaceControl surface, SurfaceControl.Transaction transaction) {
    // The transaction is applied along with the window's next drawn frame instead of immediately.
    surface.applyTransactionOnDraw(transaction);
  }
}
