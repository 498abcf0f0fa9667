/*
 * Loads one whole sample: reads its DataSpec through the counting data source into sample.
 */
package media.source;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import media.common.Format;

import media.datasource.DataSource;
import media.datasource.DataSpec;

public final class SampleLoadable extends SingleSampleSource {

  /**
   * Null until load finishes; SamplePeriod checks it to tell whether the sample is buffered.
   */
  public byte[] sample;

  public SampleLoadable(DataSource dataSource, DataSpec dataSpec, Format format, int trackType,
      long durationUs) {
    super(dataSource, dataSpec, format, trackType, null, 0, durationUs, durationUs);
  }

  @Override
  public void load() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      sourceInfo.open(loader);
      byte[] buffer = new byte[8192];
      // Reads in chunks of up to 8192 bytes until read returns -1 and appends each chunk to out.
      for (int read; (read = sourceInfo.read(buffer, 0, buffer.length)) != -1; ) {
        out.write(buffer, 0, read);
      }
    } finally {
      // Closes the source even when open or read throws; in that case sample stays as it was,
      // because the assignment below is reached only on success.
      sourceInfo.close();
    }
    sample = out.toByteArray();
  }
}
