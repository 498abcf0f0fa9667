/*
 * IOException that carries a server status code alongside its message.
 */
package app.channels;

import java.io.IOException;

/** Error del servidor con su código. */
public final class HttpException extends IOException {

  public final int code;

  public HttpException(int codigo, String mensaje) {
    super(mensaje);
    this.code = codigo;
  }
}
