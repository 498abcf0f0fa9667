/*
 * Makes the surface transactions applied on a window's draw.
 */
package util;

import android.view.SurfaceControl;

public final class TransactionFactory {

  private TransactionFactory() {
  }

  public static SurfaceControl.Transaction create() {
    return new SurfaceControl.Transaction();
  }
}
