package com.wecfenix.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import tvserver.TvServer;

/** Starts the stub server where the api_url setting points, and runs the UI until a condition holds. */
public final class Support {

  private Support() {
  }

  public static HttpServer startServer() throws IOException {
    return TvServer.start(18080, Path.of("stubs/tv-data.txt"));
  }

  /** Runs the main looper, 100 ms of its clock at a time, until done holds (10 s real time at most). */
  public static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (done.getAsBoolean()) {
        return;
      }
      Thread.sleep(10);
    }
    fail("condition not reached");
  }
}
