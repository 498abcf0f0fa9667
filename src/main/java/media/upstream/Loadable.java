/*
 * Something that can be loaded, on a loader's thread.
 */
package media.upstream;

import java.io.IOException;

public interface Loadable {

  void load() throws IOException;
}
