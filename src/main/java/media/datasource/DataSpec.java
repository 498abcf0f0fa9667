/*
 * What to read: the address of the data.
 */
package media.datasource;

public final class DataSpec {

  public final String uri;

  public DataSpec(String uri) {
    this.uri = uri;
  }
}
