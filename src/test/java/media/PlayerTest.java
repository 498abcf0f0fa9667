/*
 * Tests PlayerImpl and ControlView together in a plain activity. Areas covered are audio focus, a
 * stream read from a temporary file, fullscreen and track resets through the settings window, the
 * overflow bar animation and hide timer, and the surface sync that waits for a frame. Each test
 * gets a fresh activity, a ControlView in a root layout, and a new player wired into it.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wecfenix.tv.R;
import com.wecfenix.tv.Support;

import java.io.File;
import java.nio.file.Files;

import media.common.SurfaceSyncHelper;
import media.playback.PlayerImpl;
import media.selection.TrackParameters;
import media.selection.TrackParametersBuilder;
import media.tracking.PeriodQueueTracker;
import media.ui.ControlView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.DeferredRunnable;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

  private Activity activity;
  private PlayerImpl player;
  private ControlView controls;

  @Before
  public void open() {
    activity = Robolectric.setupActivity(Activity.class);
    // The root is a LinearLayout so that the surface test can add a SurfaceView next to the
    // controls through their parent.
    LinearLayout root = new LinearLayout(activity);
    controls = new ControlView(activity, null);
    root.addView(controls);
    activity.setContentView(root);
    player = new PlayerImpl(activity);
    // The controls read the player from this field, so it must be set before any button is
    // clicked.
    controls.player = player;
  }

  private String stream() throws Exception {
    File file = File.createTempFile("stream", ".ts");
    file.deleteOnExit();
    Files.writeString(file.toPath(), "stream");
    return file.toURI().toString();
  }

  private void clickRow(int row) {
    // The window's content is the list of the most recently opened settings or track list, and it
    // exists only after one of those buttons was clicked.
    RecyclerView list = (RecyclerView) controls.settingsWindow.getContentView();
    list.findViewHolderForAdapterPosition(row).itemView.performClick();
  }

  @Test
  public void audioFocusLossPausesAndGainResumes() {
    // Playing an unreachable URL is enough to make the player request audio focus, and the
    // listener is taken from that request.
    player.play("http://localhost:1/none");
    AudioManager.OnAudioFocusChangeListener focus = shadowOf(
        (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
    // A transient loss keeps playWhenReady but sets a suppression reason, gain clears it, and a
    // full loss clears playWhenReady. The changes take effect through the main looper, hence the
    // idle after each.
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(player.getPlayWhenReady());
    assertEquals(1, player.suppressionReason);
    assertEquals(3, player.audioFocus.state);
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, player.suppressionReason);
    assertEquals(2, player.audioFocus.state);
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(player.getPlayWhenReady());
    assertEquals(1, player.audioFocus.state);
  }

  @Test
  public void aStreamThatAnswersEnablesRenderersAndTracksItsPeriod() throws Exception {
    String first = stream();
    player.play(first);
    // The wait ends once the state is 3 and exactly two analytics events have been collected; only
    // the first event's second value is checked.
    Support.waitFor(() -> player.playbackState == 3 && player.analyticsCollector.events.size() == 2);
    assertEquals(1033, player.analyticsCollector.events.get(0)[1]);
    PeriodQueueTracker tracker = player.analyticsCollector.queueTracker;
    // The queue tracker's current period uid is the URL that was played.
    assertEquals(first, tracker.currentPeriodId.periodUid);
    String second = stream();
    // After the looper runs, the playing and current ids are one object and carry the second URL,
    // so the new stream replaced the old one in the tracker.
    player.play(second);
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(tracker.playingPeriodId, tracker.currentPeriodId);
    assertEquals(second, tracker.currentPeriodId.periodUid);
  }

  @Test
  public void controlButtonsToggleFullscreenAndResetTracks() {
    // One click sets both the control's flag and the window's FLAG_FULLSCREEN.
    controls.findViewById(R.id.fullscreen).performClick();
    assertTrue(controls.fullscreen);
    assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    TrackParametersBuilder chosen = new TrackParametersBuilder();
    chosen.overrides.put(1, "es");
    chosen.overrides.put(3, "es");
    chosen.disabledTrackTypes.add(1);
    // Overrides for types 1 and 3 plus a disabled type 1 are set first, so that the resets below
    // have something to clear.
    player.setTrackParameters(new TrackParameters(chosen));

    // Settings opens the main list, and row 1 opens its sub-list. Row 0 there clears the type 1
    // override and disable, shows the auto text as row 1's description and closes the window.
    controls.settingsButton.performClick();
    clickRow(1);
    clickRow(0);
    TrackParameters audio = player.getTrackParameters();
    assertFalse(audio.overrides.containsKey(1) || audio.disabledTrackTypes.contains(1));
    assertEquals(activity.getString(R.string.track_auto), controls.settingsAdapter.descriptions[1]);
    assertFalse(controls.settingsWindow.isShowing());

    // The subtitles button opens the text list directly. Its first row clears the type 3 override
    // and sets ignoredSelectionFlags to -3.
    controls.findViewById(R.id.subtitles).performClick();
    clickRow(0);
    assertFalse(player.getTrackParameters().overrides.containsKey(3));
    assertEquals(-3, player.getTrackParameters().ignoredSelectionFlags);

    // After release, the same reset click is expected to be ignored.
    player.release();
    controls.findViewById(R.id.subtitles).performClick();
    clickRow(0);
    assertTrue("ignored once command 29 is gone", controls.settingsWindow.isShowing());
  }

  @Test
  public void overflowButtonsAnimateTheBarAndTheTimerHidesIt() throws Exception {
    View bar = controls.findViewById(R.id.extra_controls);
    controls.findViewById(R.id.overflow_show).performClick();
    // Show fades the bar in until it is fully opaque, and hide ends with it gone. After the second
    // show the bar goes away with no click, which is the hide timer; the wait allows up to 10 s.
    Support.waitFor(() -> bar.getVisibility() == View.VISIBLE && bar.getAlpha() == 1f);
    controls.findViewById(R.id.overflow_hide).performClick();
    Support.waitFor(() -> bar.getVisibility() == View.GONE);
    controls.findViewById(R.id.overflow_show).performClick();
    Support.waitFor(() -> bar.getVisibility() == View.GONE);
  }

  @Test
  public void surfaceSyncRegistersOnTheRootAndFinishesOnTheNextFrame() {
    // The view must be attached and the looper run before it has a root surface control to
    // register on.
    SurfaceView surface = new SurfaceView(activity);
    ((LinearLayout) controls.getParent()).addView(surface);
    SurfaceSyncHelper helper = new SurfaceSyncHelper();
    Handler handler = new Handler(Looper.getMainLooper());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(surface.getRootSurfaceControl() != null);
    // postRegister only posts the registration, so one task creates the sync group. The
    // DeferredRunnable then invalidates and posts markSyncReady, and draining the looper clears
    // syncGroup.
    helper.postRegister(handler, surface, new DeferredRunnable(surface, helper));
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertTrue(helper.syncGroup != null);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(helper.syncGroup);
  }
}
