/*
 * Reads the data that a DataSpec names: open, read until -1, close.
 */
package media.datasource;

import java.io.IOException;

public interface DataSource {

  /** Opens the data and returns its length, or -1 when it is not known. */
  long open(DataSpec dataSpec) throws IOException;

  /** Reads up to length bytes into buffer at offset; -1 at the end of the data. */
  int read(byte[] buffer, int offset, int length) throws IOException;

  void close() throws IOException;
}
