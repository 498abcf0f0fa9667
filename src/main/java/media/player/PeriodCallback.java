/*
 * Receives a media period's notice that preparation finished, in addition to the loader callbacks
 * it inherits.
 */
package media.player;

/** Callbacks for {@link MediaPeriod} events. */
public interface PeriodCallback extends LoaderCallback {

  void onPrepared(MediaPeriod mediaPeriod);
}
