/*
 * Format of a track's samples, named by its MIME type.
 */
package media.common;

public final class Format {

  public final String sampleMimeType;

  public Format(String sampleMimeType) {
    this.sampleMimeType = sampleMimeType;
  }
}
