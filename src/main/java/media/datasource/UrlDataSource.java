/*
 * Reads the data at a URL (http:, file: or any other that java.net.URL opens).
 */
package media.datasource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class UrlDataSource implements DataSource {

  private InputStream stream;

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    URLConnection connection = new URL(dataSpec.uri).openConnection();
    // The stream is kept for read and close, so open must come first.
    stream = connection.getInputStream();
    // Returns -1 when the server sends no length, the interface's value for unknown.
    return connection.getContentLengthLong();
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    return stream.read(buffer, offset, length);
  }

  @Override
  public void close() throws IOException {
    if (stream != null) {
      stream.close();
      // Clearing the field makes a second close do nothing.
      stream = null;
    }
  }
}
