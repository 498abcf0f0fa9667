/*
 * The app's player: plays a channel's url, holding the audio focus, and tells its listeners the
 * playback state (2 buffering, 3 ready) or the error when the stream can't be opened. Only the
 * latest load counts.
 */
package media.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.analytics.AnalyticsCollector;

import media.common.MediaItem;
import media.common.PlaybackException;
import media.common.Player;
import media.common.Timeline;

import media.core.PlayerBase;

import media.player.PeriodId;
import media.player.SinglePeriodTimeline;

import media.selection.TrackParameters;
import media.selection.TrackParametersBuilder;

public final class PlayerImpl extends PlayerBase {

  public final PlayerInternal internal;
  public final AudioFocusController audioFocus;
  public final AnalyticsCollector analyticsCollector;
  public int playbackState = 1;
  /** 1 while the audio focus is lost for a moment, else 0. */
  public int suppressionReason;
  private final ArrayList<Player.Listener> listeners = new ArrayList<>();
  private TrackParameters trackParameters = new TrackParameters(new TrackParametersBuilder());
  private Timeline timeline = Timeline.EMPTY;
  private boolean playWhenReady;
  private boolean released;
  private int loadId;

  public PlayerImpl(Context context) {
    Handler handler = new Handler(Looper.getMainLooper());
    analyticsCollector = new AnalyticsCollector(this, handler);
    internal = new PlayerInternal(this, handler, analyticsCollector);
    audioFocus = new AudioFocusController(context, handler, new ComponentListener(this));
  }

  public void addListener(Player.Listener listener) {
    listeners.add(listener);
  }

  /** Plays url as a live stream of unknown duration; a newer call replaces the load. */
  public void play(String url) {
    timeline = new SinglePeriodTimeline(url, new MediaItem(url), Timeline.TIME_UNSET);
    updatePlayWhenReady(audioFocus.requestFocus() ? 1 : -1, 1, true);
    setPlaybackState(2);
    PeriodId id = new PeriodId(url);
    analyticsCollector.updateMediaPeriodQueueInfo(List.of(id), id);
    internal.load(url, ++loadId);
  }

  void onLoaded(int loadId, IOException error) {
    if (released || loadId != this.loadId) {
      return;
    }
    if (error == null) {
      internal.enableRenderers();
      setPlaybackState(3);
      return;
    }
    setPlaybackState(1);
    PlaybackException playbackError = new PlaybackException(error);
    for (Player.Listener listener : new ArrayList<>(listeners)) {
      listener.onPlayerError(playbackError);
    }
  }

  private void setPlaybackState(int state) {
    playbackState = state;
    for (Player.Listener listener : new ArrayList<>(listeners)) {
      listener.onPlaybackStateChanged(state);
    }
  }

  /**
   * playerCommand: 1 play when ready, 0 wait for the audio focus, -1 don't play; reason (1 asked
   * by the user, 2 audio focus lost) is not kept.
   */
  public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
    this.playWhenReady = playWhenReady && playerCommand != -1;
    this.suppressionReason = this.playWhenReady && playerCommand != 1 ? 1 : 0;
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  public boolean isPlaying() {
    return playWhenReady && suppressionReason == 0 && playbackState == 3;
  }

  public Timeline getCurrentTimeline() {
    return timeline;
  }

  public TrackParameters getTrackParameters() {
    return trackParameters;
  }

  public void setTrackParameters(TrackParameters trackParameters) {
    this.trackParameters = trackParameters;
  }

  @Override
  public int[] getAvailableCommands() {
    return released ? new int[0] : new int[] {29};
  }

  public void release() {
    released = true;
    audioFocus.abandonFocus();
    internal.release();
  }
}
