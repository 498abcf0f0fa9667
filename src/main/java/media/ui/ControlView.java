/*
 * The player's controls: fullscreen, the settings window (speed and audio lists) and the text
 * tracks list, and the overflow bar that ControlViewLayout shows and hides.
 */
package media.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.ClickHandler;

import com.wecfenix.tv.R;

import media.common.Player;

/**
 * Control events reach this view through ClickHandler objects, and the overflow bar is run by the
 * ControlViewLayout it creates.
 */
public final class ControlView extends FrameLayout {

  public Player player;
  public boolean fullscreen;
  public final View settingsButton;
  public final TrackAdapter settingsAdapter;
  public final TrackAdapter speedAdapter;
  public final TrackAdapter audioAdapter;
  public final TrackAdapter textAdapter;
  public final PopupWindow settingsWindow;
  public final ControlViewLayout layout;
  private final View fullscreenButton;
  private final RecyclerView settingsList;

  public ControlView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating must come first, because every findViewById call below looks up children of the
    // inflated layout.
    inflate(context, R.layout.control_view, this);
    settingsButton = findViewById(R.id.settings);
    fullscreenButton = findViewById(R.id.fullscreen);
    // The resource string heads the audio list, in front of any entries added later.
    String auto = getResources().getString(R.string.track_auto);
    settingsAdapter = new TrackAdapter(this, 3, new String[] {"Velocidad", "Audio"},
        new String[] {"Normal", ""});
    speedAdapter = new TrackAdapter(this, -1, new String[] {"0.5x", "Normal", "1.5x", "2x"},
        new String[] {"", "", "", ""});
    audioAdapter = new TrackAdapter(this, 2, new String[] {auto}, new String[] {""});
    textAdapter = new TrackAdapter(this, 4, new String[] {"Desactivados"}, new String[] {""});
    // One list is shared by every TrackAdapter, and showSettings swaps its adapter each time the
    // popup opens.
    settingsList = new RecyclerView(context);
    // The last argument makes the popup focusable, so it takes input while it is open.
    settingsWindow = new PopupWindow(settingsList, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    fullscreenButton.setOnClickListener(new ClickHandler(1, this));
    settingsButton.setOnClickListener(view -> showSettings(settingsAdapter, settingsButton));
    // The subtitles list opens in the same popup, anchored below the settings button and not below
    // the subtitles button.
    findViewById(R.id.subtitles).setOnClickListener(view -> showSettings(textAdapter, settingsButton));
    // Created last, because ControlViewLayout looks up children of this view, which must already
    // be inflated.
    layout = new ControlViewLayout(this);
  }

  /** Marks the button and shows the activity's window over the status bar while fullscreen. */
  public void setFullscreen(boolean fullscreen) {
    this.fullscreen = fullscreen;
    fullscreenButton.setSelected(fullscreen);
    // Only an Activity context has a window to change; with any other context, only the field and
    // the button state are updated.
    if (getContext() instanceof Activity) {
      ((Activity) getContext()).getWindow().setFlags(
          fullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  /** Shows adapter's list in the settings window, below anchor. */
  public void showSettings(TrackAdapter adapter, View anchor) {
    // Closes any list already open, so switching lists swaps the adapter and shows the popup again
    // at the anchor.
    settingsWindow.dismiss();
    settingsList.setAdapter(adapter);
    settingsWindow.showAsDropDown(anchor);
  }
}
