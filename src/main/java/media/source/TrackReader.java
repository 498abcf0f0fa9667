/*
 * Reader that exposes load and buffered positions and advances with next(), and carries a shared
 * Dispatcher constant.
 */
package media.source;

import core.Dispatcher;

/** Reader that moves forward with {@link #next()}. */
public interface TrackReader {

  Dispatcher EMPTY = new Dispatcher(7);

  long getNextLoadPositionUs();

  long getBufferedPositionUs();

  boolean next();

}
