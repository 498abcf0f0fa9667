/*
 * Click listener that forwards to the TV activity by index.
 */
package app.channels;

import android.view.View;

import com.wecfenix.tv.TvActivity;

/** Listener de clics de los botones de la pantalla de TV. */
public final class TvClickListener implements View.OnClickListener {

  public final int index;
  public final TvActivity activity;

  public TvClickListener(TvActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only 0 and 1 reach onNavigationClick; every other value, negative ones included, reaches
    // onActionClick.
    switch (index) {
      case 0: {
        activity.onNavigationClick();
        break;
      }
      case 1: {
        activity.onNavigationClick();
        break;
      }
      default: {
        activity.onActionClick();
        break;
      }
    }
  }
}
