/*
 * Immutable value for one channel entry: number, name, logo, group and stream url, with
 * field-by-field equality.
 */
package app.channels;

import checks.Checks;

/** Un canal en la lista. */
public final class Channel {

  public final int number;
  public final String name;
  public final String logo;
  public final String group;
  public final String url;

  public Channel(int numero, String nombre, String logo, String grupo, String url) {
    this.number = numero;
    this.name = nombre;
    this.logo = logo;
    this.group = grupo;
    this.url = url;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Channel)) return false;
    Channel that = (Channel) other;
    // Equality compares the number first, then each string field through Checks.areEqual.
    if (this.number != that.number) return false;
    if (!Checks.areEqual(this.name, that.name)) return false;
    if (!Checks.areEqual(this.logo, that.logo)) return false;
    if (!Checks.areEqual(this.group, that.group)) return false;
    if (!Checks.areEqual(this.url, that.url)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Hash with a multiplier of 31 over the same five fields that equals uses, so equal channels
    // hash alike; a null logo or group contributes 0.
    int result = number;
    result = 31 * result + name.hashCode();
    result = 31 * result + (logo == null ? 0 : logo.hashCode());
    result = 31 * result + (group == null ? 0 : group.hashCode());
    result = 31 * result + url.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // The output labels use the Spanish field names.
    return "Canal(numero=" + number + ", nombre=" + name + ", logo=" + logo + ", grupo=" + group + ", url=" + url + ")";
  }
}
