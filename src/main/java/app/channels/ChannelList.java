/*
 * Immutable response for one client's channel list: client, company, company logo, status, message
 * and the channels, with value equality and a matching hash.
 */
package app.channels;

import checks.Checks;

import java.util.ArrayList;

/** Respuesta de la lista de un cliente. */
public final class ChannelList {

  public final String client;
  public final String company;
  public final String companyLogo;
  public final String status;
  public final String message;
  /**
   * Raw ArrayList of whatever the caller supplied; the constructor stores the list itself without
   * copying it.
   */
  public final ArrayList channels;

  public ChannelList(String cliente, String empresa, String empresaLogo, String estado, String mensaje, ArrayList canales) {
    this.client = cliente;
    this.company = empresa;
    this.companyLogo = empresaLogo;
    this.status = estado;
    this.message = mensaje;
    this.channels = canales;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ChannelList)) return false;
    ChannelList that = (ChannelList) other;
    // client, company and status are compared with equals directly, so this instance must have
    // them non-null; companyLogo and message go through Checks.areEqual.
    if (!this.client.equals(that.client)) return false;
    if (!this.company.equals(that.company)) return false;
    if (!Checks.areEqual(this.companyLogo, that.companyLogo)) return false;
    if (!this.status.equals(that.status)) return false;
    if (!Checks.areEqual(this.message, that.message)) return false;
    // ArrayList.equals compares element by element, so two lists with the same channels in a
    // different order are not equal.
    if (!this.channels.equals(that.channels)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same six fields as equals with a multiplier of 31, counting a null companyLogo or
    // message as 0.
    int result = client.hashCode();
    result = 31 * result + company.hashCode();
    result = 31 * result + (companyLogo == null ? 0 : companyLogo.hashCode());
    result = 31 * result + status.hashCode();
    result = 31 * result + (message == null ? 0 : message.hashCode());
    result = 31 * result + channels.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Lista(cliente=" + client + ", empresa=" + company + ", empresaLogo=" + companyLogo + ", estado=" + status + ", mensaje=" + message + ", canales=" + channels + ")";
  }
}
