/*
 * Opens TvActivity with a token got directly from the server and waits until four channels are
 * loaded and the player's state reaches 3. The tests then drive the screen by touch, keys and
 * clicks: row clicks, typed digits, swipes and the next button with wrap-around, the panel toggle,
 * the volume drag and stream retries. Every test starts from a fresh activity on the first
 * channel.
 */
package com.wecfenix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.channels.TvApi;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TvActivityTest {

  private static HttpServer server;
  private TvActivity tv;

  @BeforeClass
  public static void start() throws Exception {
    server = Support.startServer();
  }

  @AfterClass
  public static void stop() {
    server.stop(0);
  }

  @Before
  public void open() throws Exception {
    // The token is fetched with the same api_url the app reads, so each test starts straight on
    // the TV screen without the login screen.
    String token = new TvApi(RuntimeEnvironment.getApplication().getString(R.string.api_url))
        .login("demo", "demo123");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class)
        .putExtra(TvActivity.EXTRA_ACCOUNT, "demo").putExtra(TvActivity.EXTRA_TOKEN, token);
    tv = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
    // Waiting for both the filled list and the player state keeps tests from racing the first
    // channel's start.
    Support.waitFor(() -> tv.channels.size() == 4 && tv.player.playbackState == 3);
  }

  private ImageView logo(int row) {
    // Logos load in the background, so callers wait on the drawable instead of reading it once.
    return tv.channelList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.logo);
  }

  private void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Each event gets one timestamp for down and event time, so the gesture code has only the
    // positions to tell a tap, swipe or drag apart.
    tv.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  @Test
  public void theListShowsTheChannelsWithLogosAndPlaysTheFirst() throws Exception {
    assertEquals(4, tv.channelList.getChildCount());
    TextView name =
        tv.channelList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name);
    assertEquals("Noticias Uno", name.getText().toString());
    Support.waitFor(() -> logo(0).getDrawable() != null && logo(3).getDrawable() != null);
    assertEquals(0, tv.currentIndex);
    assertEquals(View.GONE, tv.panel.getVisibility());
    assertTrue(tv.player.isPlaying());
  }

  @Test
  public void aRowClickPlaysItsChannelAndHidesThePanel() {
    // The panel is shown first so that the click can be seen to hide it.
    tv.showPanel();
    tv.channelList.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals(1, tv.currentIndex);
    // The uid of the player's first period is compared with the row's channel URL, which ties the
    // click to that stream.
    assertEquals(tv.channels.get(1).url, tv.player.getCurrentTimeline().getPeriod(0, new media.common.PeriodInfo(), true).uid);
    assertEquals(View.GONE, tv.panel.getVisibility());
  }

  @Test
  public void typedDigitsSwitchToThatNumberAndBadNumbersAreIgnored() throws Exception {
    // Key 4 selects channel number 4, which is index 3 in this list of four.
    tv.onKeyDown(KeyEvent.KEYCODE_4, null);
    Support.waitFor(() -> tv.currentIndex == 3);
    // 9 names no channel, so the on-screen display is expected to close without a switch, leaving
    // index 3.
    tv.onKeyDown(KeyEvent.KEYCODE_9, null);
    Support.waitFor(() -> tv.osd.getVisibility() == View.GONE);
    assertEquals(3, tv.currentIndex);
  }

  @Test
  public void aSwipeAndTheNextButtonChangeChannelWrappingAround() {
    int width = tv.playerView.getWidth();
    // A right-to-left swipe over most of the width, with little vertical movement, goes back from
    // index 0 and wraps to the last channel, 3. The next button then wraps forward to 0.
    touch(MotionEvent.ACTION_DOWN, width * 0.8f, 100);
    touch(MotionEvent.ACTION_MOVE, width * 0.2f, 110);
    touch(MotionEvent.ACTION_UP, width * 0.2f, 110);
    assertEquals(3, tv.currentIndex);
    tv.findViewById(R.id.next).performClick();
    assertEquals(0, tv.currentIndex);
  }

  @Test
  public void aTapAndTheMenuButtonToggleThePanel() {
    // Down and up at one point make a tap, which shows the hidden panel; the menu button then
    // hides it again.
    touch(MotionEvent.ACTION_DOWN, 50, 50);
    touch(MotionEvent.ACTION_UP, 50, 50);
    assertEquals(View.VISIBLE, tv.panel.getVisibility());
    tv.findViewById(R.id.menu).performClick();
    assertEquals(View.GONE, tv.panel.getVisibility());
  }

  @Test
  public void aVerticalDragSetsTheVolume() {
    AudioManager audio = (AudioManager) tv.getSystemService(Context.AUDIO_SERVICE);
    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // From half volume, a drag from 90% up to 10% of the height must reach the maximum, and
    // dragging back to 90% must return to half. So the volume follows the finger's position from
    // where the drag began.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
    int height = tv.playerView.getHeight();
    touch(MotionEvent.ACTION_DOWN, 50, height * 0.9f);
    touch(MotionEvent.ACTION_MOVE, 50, height * 0.1f);
    assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    touch(MotionEvent.ACTION_MOVE, 50, height * 0.9f);
    assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
  }

  @Test
  public void aFailedStreamIsRetriedTwiceThenShowsSinSenal() throws Exception {
    // In this data, index 2 is expected to fail to play. The test waits for the no-signal text and
    // expects a retry count of 3, which the test name reads as one try plus two retries.
    tv.selectChannel(2, true);
    Support.waitFor(() -> tv.osdText.getText().toString().contains("Sin señal"));
    assertEquals(3, tv.retryCount);
    assertNotNull(tv.currentChannel());
  }
}
