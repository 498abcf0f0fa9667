/*
 * Passes reads on to another data source and counts the bytes read since it was made.
 */
package media.datasource;

import java.io.IOException;

public final class CountingDataSource implements DataSource {

  public final DataSource upstream;
  public long bytesRead;

  public CountingDataSource(DataSource upstream) {
    this.upstream = upstream;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    return upstream.open(dataSpec);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    int read = upstream.read(buffer, offset, length);
    if (read > 0) {
      bytesRead += read;
    }
    return read;
  }

  @Override
  public void close() throws IOException {
    upstream.close();
  }
}
