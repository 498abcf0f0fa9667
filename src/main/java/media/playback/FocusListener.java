/*
 * Receives audio focus changes from Android and hands each to the player's thread as a
 * FocusRunnable.
 */
package media.playback;

import android.media.AudioManager;
import android.os.Handler;

import app.channels.FocusRunnable;

public final class FocusListener implements AudioManager.OnAudioFocusChangeListener {

  public final AudioFocusController manager;
  private final Handler handler;

  public FocusListener(AudioFocusController manager, Handler handler) {
    this.manager = manager;
    this.handler = handler;
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    handler.post(new FocusRunnable(focusChange, 1, this));
  }
}
