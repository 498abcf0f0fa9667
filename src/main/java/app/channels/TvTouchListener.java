/*
 * Touch handler for the TV screen that classifies a gesture once it moves past a threshold and
 * keeps all its state in fields of the activity. downX and downY hold the down position,
 * gesture holds the gesture (' ' undecided, 'h' horizontal, 'v' vertical), and downVolume
 * holds the music volume at touch down. A tap toggles the panel, a horizontal swipe changes
 * channel and a vertical drag sets the volume, the last two only while the panel is not visible.
 * Every path returns true or throws, so the handler consumes every event.
 */
package app.channels;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import base.LazyValue;

import checks.Checks;

import com.wecfenix.tv.TvActivity;

/**
 * Muestra u oculta el panel al tocar, cambia el volumen por un gesto vertical y cambia de canal
 * por un gesto horizontal.
 */
public final class TvTouchListener implements View.OnTouchListener {

  public final TvActivity activity;

  public TvTouchListener(TvActivity actividad) {
    this.activity = actividad;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    Checks.checkNotNull(event);
    TvActivity actividad = this.activity;
    int action = event.getActionMasked();
    LazyValue audio = actividad.audioManager;
    switch (action) {
      // ACTION_DOWN records the start point, marks the gesture as undecided and reads the current
      // STREAM_MUSIC volume as the base for vertical drags.
      case MotionEvent.ACTION_DOWN:
        actividad.downX = event.getX();
        actividad.downY = event.getY();
        actividad.gesture = ' ';
        actividad.downVolume = ((AudioManager) audio.get()).getStreamVolume(AudioManager.STREAM_MUSIC);
        break;
      // ACTION_UP: an undecided gesture counts as a tap and toggles the panel. A horizontal one
      // changes channel only when the panel is not VISIBLE and the swipe covers more than 12% of
      // the video width; for example, 200 px on a 1280 px view exceeds 153.6 px.
      case MotionEvent.ACTION_UP:
        float rawX = event.getX();
        float deltaX = rawX - actividad.downX;
        char gesture = actividad.gesture;
        if (gesture != ' ') {
          if (gesture == 'h') {
            View view = actividad.panel;
            if (view == null) {
              Checks.throwUninitialized("panel");
              throw null;
            }
            if (view.getVisibility() != View.VISIBLE) {
              float distance = Math.abs(deltaX);
              View video = actividad.playerView;
              if (video == null) {
                Checks.throwUninitialized("video");
                throw null;
              }
              if (distance > video.getWidth() * 0.12f) {
                // A rightward swipe (positive deltaX) selects currentIndex + 1 and a leftward one
                // selects currentIndex - 1.
                actividad.selectChannel(actividad.currentIndex + (deltaX > 0.0f ? 1 : -1), true);
              }
            }
          }
        } else {
          View tappedPanel = actividad.panel;
          if (tappedPanel == null) {
            Checks.throwUninitialized("panel");
            throw null;
          }
          if (tappedPanel.getVisibility() == View.VISIBLE) {
            actividad.hidePanel();
          } else {
            actividad.showPanel();
          }
        }
        // The gesture is cleared after every release.
        actividad.gesture = ' ';
        break;
      case MotionEvent.ACTION_MOVE:
        float moveRawX = event.getX();
        float moveX = moveRawX - actividad.downX;
        float moveRawY = event.getY();
        float moveY = moveRawY - actividad.downY;
        char moveGesture = actividad.gesture;
        // The gesture is fixed once either offset exceeds the threshold read from touchSlop;
        // the larger axis wins, and later moves keep that choice.
        if (moveGesture == ' ' && Math.max(Math.abs(moveX), Math.abs(moveY)) > ((Number) actividad.touchSlop.get()).intValue()) {
          if (Math.abs(moveX) > Math.abs(moveY)) {
            moveGesture = 'h';
          } else {
            moveGesture = 'v';
          }
          actividad.gesture = moveGesture;
        }
        if (moveGesture == 'v') {
          View movePanel = actividad.panel;
          if (movePanel == null) {
            Checks.throwUninitialized("panel");
            throw null;
          }
          if (movePanel.getVisibility() != View.VISIBLE) {
            int streamMaxVolume = ((AudioManager) audio.get()).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            View video = actividad.playerView;
            if (video == null) {
              Checks.throwUninitialized("video");
              throw null;
            }
            // Dragging across half the view height covers the full volume range. With max 15, base
            // 7 and height 1080, moving up 270 px gives 7 - (-270 / 540) * 15 = 14.5, which
            // truncates to 14; the result is then clamped to 0..max.
            int volume = (int) (((float) actividad.downVolume) - ((moveY / (video.getHeight() / 2.0f)) * ((float) streamMaxVolume)));
            if (streamMaxVolume < 0) {
              throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + streamMaxVolume + " is less than minimum 0.");
            }
            if (volume < 0) {
              volume = 0;
            } else if (volume > streamMaxVolume) {
              volume = streamMaxVolume;
            }
            // The volume is written, with FLAG_SHOW_UI, only when it differs from the
            // current value.
            if (volume != ((AudioManager) audio.get()).getStreamVolume(AudioManager.STREAM_MUSIC)) {
              ((AudioManager) audio.get()).setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
              break;
            } else {
              return true;
            }
          }
        }
        break;
      // ACTION_CANCEL only resets the gesture.
      case MotionEvent.ACTION_CANCEL:
        actividad.gesture = ' ';
        break;
    }
    return true;
  }
}
