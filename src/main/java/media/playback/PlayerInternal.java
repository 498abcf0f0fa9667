/*
 * The player's loading side: opens a channel's stream on its own thread and reports back on the
 * player's thread, then enables the renderers, each of which reports to analytics through a
 * FocusRunnable.
 */
package media.playback;

import android.os.Handler;

import app.channels.FocusRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import media.analytics.AnalyticsCollector;

public final class PlayerInternal {

  /** Video (2) and audio (1). */
  public final Renderer[] renderers = {new Renderer(2), new Renderer(1)};
  public final AnalyticsCollector analyticsCollector;
  private final PlayerImpl player;
  private final Handler handler;
  private final ExecutorService loader = Executors.newSingleThreadExecutor(task -> {
    Thread thread = new Thread(task, "player-loader");
    thread.setDaemon(true);
    return thread;
  });

  public PlayerInternal(PlayerImpl player, Handler handler, AnalyticsCollector analyticsCollector) {
    this.player = player;
    this.handler = handler;
    this.analyticsCollector = analyticsCollector;
  }

  /** Opens url and reads its first byte; the player hears of the load loadId either way. */
  public void load(String url, int loadId) {
    loader.execute(() -> {
      IOException error = null;
      try {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream stream = connection.getInputStream()) {
          stream.read();
        }
      } catch (IOException e) {
        error = e;
      }
      IOException result = error;
      handler.post(() -> player.onLoaded(loadId, result));
    });
  }

  public void enableRenderers() {
    for (int i = 0; i < renderers.length; i++) {
      renderers[i].enabled = true;
      handler.post(new FocusRunnable(this, i, true));
    }
  }

  public void release() {
    loader.shutdownNow();
    for (Renderer renderer : renderers) {
      renderer.enabled = false;
    }
  }
}
