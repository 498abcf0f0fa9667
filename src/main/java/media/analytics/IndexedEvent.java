/*
 * An analytics event that carries one number.
 */
package media.analytics;

public final class IndexedEvent {

  public final int index;

  public IndexedEvent(int index) {
    this.index = index;
  }
}
