/*
 * An analytics event for a renderer: its index, its track type and whether it is ready.
 */
package media.analytics;

public final class IndexedEvent {

  public final int index;
  public final int trackType;
  public final boolean ready;

  public IndexedEvent(int index, int trackType, boolean ready) {
    this.index = index;
    this.trackType = trackType;
    this.ready = ready;
  }
}
