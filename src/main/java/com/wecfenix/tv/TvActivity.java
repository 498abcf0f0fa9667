/*
 * The TV screen: fetches the account's channels (ImageLoadTask kind 2, ImageTask code 8), plays
 * the chosen channel and switches channels by list, typed number, swipe and buttons. A tap on the
 * video toggles the panel with the list and the player's controls; a vertical drag sets the volume.
 */
package com.wecfenix.tv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.Channel;
import app.channels.ChannelInputRunnable;
import app.channels.ChannelListAdapter;
import app.channels.ChannelPlayerListener;
import app.channels.FocusRunnable;
import app.channels.ImageLoadTask;
import app.channels.TvClickListener;
import app.channels.TvTouchListener;

import base.LazyValue;

import java.util.ArrayList;

import media.common.SurfaceSyncHelper;

import media.playback.PlayerImpl;

import media.ui.ControlView;

import util.DeferredRunnable;

public final class TvActivity extends Activity implements SurfaceHolder.Callback {

  public static final String EXTRA_ACCOUNT = "account";
  public static final String EXTRA_TOKEN = "token";

  public final ArrayList<Channel> channels = new ArrayList<>();
  /** Digits typed on the remote, not yet applied. */
  public String channelInput = "";
  /** Playback errors since the current channel was chosen or last played. */
  public int retryCount;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public int currentIndex = -1;
  public View panel;
  public View osd;
  public TextView osdText;
  public TextView message;
  public SurfaceView playerView;
  public RecyclerView channelList;
  public ChannelListAdapter adapter;
  public ControlView controls;
  public PlayerImpl player;
  public final SurfaceSyncHelper surfaceSync = new SurfaceSyncHelper();
  /** Touch state: down position, gesture (' ', 'h', 'v') and the volume at touch down. */
  public float downX;
  public float downY;
  public char gesture = ' ';
  public int downVolume;
  /** The AudioManager, and the touch slop that decides a gesture. */
  public LazyValue audioManager;
  public LazyValue touchSlop;
  private final ChannelInputRunnable hideOsd = new ChannelInputRunnable(this, 0);
  private final ChannelInputRunnable applyInput = new ChannelInputRunnable(this, 1);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tv);
    panel = findViewById(R.id.panel);
    osd = findViewById(R.id.osd);
    osdText = findViewById(R.id.osd_text);
    message = findViewById(R.id.message);
    playerView = findViewById(R.id.video);
    channelList = findViewById(R.id.channel_list);
    controls = findViewById(R.id.controls);
    audioManager = new LazyValue(() -> getSystemService(AUDIO_SERVICE));
    touchSlop = new LazyValue(() -> ViewConfiguration.get(this).getScaledTouchSlop());
    playerView.setOnTouchListener(new TvTouchListener(this));
    playerView.getHolder().addCallback(this);
    findViewById(R.id.menu).setOnClickListener(new TvClickListener(this, 0));
    findViewById(R.id.close).setOnClickListener(new TvClickListener(this, 1));
    findViewById(R.id.next).setOnClickListener(new TvClickListener(this, 2));
    adapter = new ChannelListAdapter(this);
    channelList.setAdapter(adapter);
    player = new PlayerImpl(this);
    player.addListener(new ChannelPlayerListener(this));
    controls.player = player;
    new Thread(new ImageLoadTask(getIntent().getStringExtra(EXTRA_ACCOUNT),
        getIntent().getStringExtra(EXTRA_TOKEN), this, 2)).start();
  }

  @Override
  protected void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    player.release();
    super.onDestroy();
  }

  /** Drops tags in brackets, such as "[HD]", from a channel's name. */
  public static String cleanName(String name) {
    return name.replaceAll("\\s*\\[[^\\]]*\\]", "").trim();
  }

  public Channel currentChannel() {
    return currentIndex >= 0 && currentIndex < channels.size() ? channels.get(currentIndex) : null;
  }

  /** Plays the channel at index, wrapping around the list; announce shows it in the OSD. */
  public void selectChannel(int index, boolean announce) {
    if (channels.isEmpty()) {
      return;
    }
    currentIndex = Math.floorMod(index, channels.size());
    retryCount = 0;
    adapter.notifyDataSetChanged();
    handler.post(new FocusRunnable(currentIndex, 0, this));
    Channel channel = channels.get(currentIndex);
    player.play(channel.url);
    if (announce) {
      showOsd(channel, null);
    }
  }

  public void showOsd(Channel channel, String text) {
    osdText.setText(channel.number + "  " + cleanName(channel.name) + (text == null ? "" : "\n" + text));
    osd.setVisibility(View.VISIBLE);
    handler.removeCallbacks(hideOsd);
    handler.postDelayed(hideOsd, 4000);
  }

  public void showPanel() {
    panel.setVisibility(View.VISIBLE);
    if (currentIndex >= 0) {
      handler.post(new FocusRunnable(currentIndex, 0, this));
    }
  }

  public void hidePanel() {
    panel.setVisibility(View.GONE);
  }

  /** The menu and close buttons toggle the panel. */
  public void onNavigationClick() {
    if (panel.getVisibility() == View.VISIBLE) {
      hidePanel();
    } else {
      showPanel();
    }
  }

  /** The next button plays the next channel. */
  public void onActionClick() {
    selectChannel(currentIndex + 1, true);
  }

  /** Digits gather in channelInput; 1.5 s after the last one, that channel number plays. */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
      channelInput += keyCode - KeyEvent.KEYCODE_0;
      osdText.setText(channelInput);
      osd.setVisibility(View.VISIBLE);
      handler.removeCallbacks(hideOsd);
      handler.removeCallbacks(applyInput);
      handler.postDelayed(applyInput, 1500);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  }

  /** A resized video surface is synced with the window's next draw. */
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    surfaceSync.postRegister(handler, playerView, new DeferredRunnable(playerView, surfaceSync));
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
  }
}
