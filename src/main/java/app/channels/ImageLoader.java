/*
 * Shows channel logos: from the cache when it holds the url, else loaded off the UI thread and
 * handed back through ImageLoadTask kind 1. A url that failed once is not asked again.
 */
package app.channels;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

  public static final Set<String> failedUrls = Collections.synchronizedSet(new HashSet<>());
  public static final BitmapCache cache = new BitmapCache(8 * 1024 * 1024);
  private static final ExecutorService loader = Executors.newFixedThreadPool(2, task -> {
    Thread thread = new Thread(task, "logo-loader");
    thread.setDaemon(true);
    return thread;
  });

  private ImageLoader() {
  }

  public static void bindImage(ImageView view, String url) {
    view.setTag(url);
    view.setImageBitmap(null);
    if (url == null || url.isEmpty() || failedUrls.contains(url)) {
      return;
    }
    Bitmap cached = (Bitmap) cache.get(url);
    if (cached != null) {
      view.setImageBitmap(cached);
      return;
    }
    loader.execute(() -> {
      Bitmap bitmap = null;
      try (InputStream stream = new URL(url).openStream()) {
        bitmap = BitmapFactory.decodeStream(stream);
      } catch (IOException e) {
        // A logo that can't be read counts as failed: bitmap stays null.
      }
      view.post(new ImageLoadTask(bitmap, url, view));
    });
  }
}
