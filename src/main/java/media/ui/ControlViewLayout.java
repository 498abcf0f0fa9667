/*
 * Shows and hides the control view's overflow bar: the overflow_show button fades it in, the
 * overflow_hide button fades it out, and five seconds after the last click it fades out itself.
 */
package media.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import app.channels.ClickHandler;

import com.wecfenix.tv.R;

public final class ControlViewLayout {

  /**
   * The two animators run alpha from 0 to 1 and from 1 to 0, and both use the same fade listener
   * below.
   */
  public final ValueAnimator showAnimator = ValueAnimator.ofFloat(0f, 1f);
  public final ValueAnimator hideAnimator = ValueAnimator.ofFloat(1f, 0f);
  private final View controlView;
  private final View extraControls;
  private final Runnable hideAction;

  public ControlViewLayout(ControlView controlView) {
    this.controlView = controlView;
    extraControls = controlView.findViewById(R.id.extra_controls);
    ValueAnimator.AnimatorUpdateListener fade =
        animation -> extraControls.setAlpha((float) animation.getAnimatedValue());
    showAnimator.addUpdateListener(fade);
    showAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Made visible as the fade-in starts, so the bar is seen rising from alpha 0.
        extraControls.setVisibility(View.VISIBLE);
      }
    });
    hideAnimator.addUpdateListener(fade);
    hideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Removed only once the fade-out ends, so the bar stays visible while it fades and then
        // takes no layout space.
        extraControls.setVisibility(View.GONE);
      }
    });
    hideAction = () -> {
      // Skips the fade when the bar is already hidden, so a timer that fires after a manual hide
      // does nothing.
      if (extraControls.getVisibility() == View.VISIBLE) {
        hideAnimator.start();
      }
    };
    // One handler serves both buttons.
    ClickHandler clickHandler = new ClickHandler(5, this);
    controlView.findViewById(R.id.overflow_show).setOnClickListener(clickHandler);
    controlView.findViewById(R.id.overflow_hide).setOnClickListener(clickHandler);
  }

  public void resetHideTimer() {
    // Removing the pending action first keeps at most one hide queued, and each call restarts the
    // count; calls at 0 s and at 3 s hide the bar at 8 s.
    controlView.removeCallbacks(hideAction);
    controlView.postDelayed(hideAction, 5000);
  }
}
