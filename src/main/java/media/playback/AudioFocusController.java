/*
 * Requests and abandons the music stream's audio focus for the player. state: 0 not requested,
 * 1 no focus, 2 focus held, 3 lost for a moment, 4 lost for a moment, may duck.
 */
package media.playback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusController {

  public final ComponentListener listener;
  public int state;
  private final AudioManager audioManager;
  private final FocusListener focusListener;

  public AudioFocusController(Context context, Handler handler, ComponentListener listener) {
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.focusListener = new FocusListener(this, handler);
    this.listener = listener;
  }

  /** Asks for focus unless it is held; true when the player holds it. */
  public boolean requestFocus() {
    if (state != 2) {
      int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN);
      setState(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? 2 : 1);
    }
    return state == 2;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void abandonFocus() {
    audioManager.abandonAudioFocus(focusListener);
  }
}
