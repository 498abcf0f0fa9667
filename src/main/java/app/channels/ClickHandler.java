/*
 * Single click listener that takes its behaviour from the action code given at construction and
 * casts target to the type that branch expects. Codes 0 to 4 cover a login attempt, toggling
 * fullscreen, resetting the selection for two track types, and opening settings sub-lists. Any
 * other code treats the target as a ControlViewLayout. A target of the wrong type for its code
 * fails with a ClassCastException when clicked.
 */
package app.channels;

import android.view.View;

import com.wecfenix.tv.EntrarActivity;
import com.wecfenix.tv.R;

import media.common.Player;

import media.core.PlayerBase;

import media.playback.PlayerImpl;

import media.selection.TrackParameters;
import media.selection.TrackParametersBuilder;

import media.ui.ControlView;
import media.ui.ControlViewLayout;
import media.ui.SettingsViewHolder;
import media.ui.TrackAdapter;

/** Listener de clics que despacha a una acción según el código. */
public final class ClickHandler implements View.OnClickListener {

  public final int action;
  public final Object target;

  public ClickHandler(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        switch (action) {
            case 0:
                EntrarActivity entrarActivity = (EntrarActivity) target;
                entrarActivity.attemptLogin();
                return;
            case 1:
                ControlView fullscreenView = (ControlView) target;
                // Inverts the control view's current fullscreen flag.
                fullscreenView.setFullscreen(!fullscreenView.fullscreen);
                return;
            case 2:
                ControlView audioView = ((TrackAdapter) target).controlView;
                Player audioPlayer = audioView.player;
                // Acts only when a player is attached and reports command 29 as available;
                // otherwise the click is ignored and the settings window stays open.
                if (audioPlayer != null && ((PlayerBase) audioPlayer).isCommandAvailable(29)) {
                    TrackParameters audioParameters = ((PlayerImpl) audioView.player).getTrackParameters();
                    // Copies the current parameters, clears overrides for track type 1 and enables
                    // that type again, then applies the rebuilt parameters to the player.
                    final TrackParametersBuilder audioBuilder = new TrackParametersBuilder(audioParameters);
                    audioBuilder.clearOverrides(1);
                    audioBuilder.enableTrackType(1);
                    TrackParameters newAudioParameters = new TrackParameters(audioBuilder);
                    ((PlayerImpl) audioView.player).setTrackParameters(newAudioParameters);
                    // The string resource goes into description slot 1 of the settings list before
                    // the window closes.
                    final String nombreOpcion = audioView.getResources().getString(R.string.track_auto);
                    audioView.settingsAdapter.descriptions[1] = nombreOpcion;
                    audioView.settingsWindow.dismiss();
                    return;
                }
                return;
            case 3:
                SettingsViewHolder holder = (SettingsViewHolder) target;
                // Row 0 opens the speed list and row 1 the audio list, both anchored to the
                // settings button; any other row closes the window.
                int position = holder.getItemPosition();
                ControlView settingsView = holder.controlView;
                View anchor = settingsView.settingsButton;
                if (position == 0) {
                    settingsView.showSettings(settingsView.speedAdapter, anchor);
                    return;
                } else if (position == 1) {
                    settingsView.showSettings(settingsView.audioAdapter, anchor);
                    return;
                } else {
                    settingsView.settingsWindow.dismiss();
                    return;
                }
            case 4:
                ControlView textView = ((TrackAdapter) target).controlView;
                Player textPlayer = textView.player;
                if (textPlayer != null && ((PlayerBase) textPlayer).isCommandAvailable(29)) {
                    TrackParameters textParameters = ((PlayerImpl) textView.player).getTrackParameters();
                    TrackParametersBuilder textBuilder = new TrackParametersBuilder(textParameters);
                    // Unlike code 2, this branch does not enable the track type again and leaves
                    // the settings descriptions unchanged; it also clears the language and role
                    // preferences.
                    textBuilder.clearOverrides(3);
                    textBuilder.ignoredSelectionFlags = -3;
                    textBuilder.setPreferredLanguages(new String[0]);
                    textBuilder.preferredRoleFlags = 0;
                    TrackParameters newTextParameters = new TrackParameters(textBuilder);
                    ((PlayerImpl) textView.player).setTrackParameters(newTextParameters);
                    textView.settingsWindow.dismiss();
                    return;
                }
                return;
            default:
                ControlViewLayout layout = (ControlViewLayout) target;
                // Every click restarts the hide timer; a click from either of the two view ids
                // then starts the show or the hide animator, and any other view does nothing more.
                layout.resetHideTimer();
                if (view.getId() == R.id.overflow_show) {
                    layout.showAnimator.start();
                    return;
                } else if (view.getId() == R.id.overflow_hide) {
                    layout.hideAnimator.start();
                    return;
                } else {
                    return;
                }
        }
  }
}
