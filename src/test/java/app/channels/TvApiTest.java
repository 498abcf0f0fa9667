/*
 * Checks TvApi against a local TvServer that is started once for the class and fed from a data
 * file. A login token fetches that account's channels, server errors arrive as HttpException
 * carrying the server's code and message, and an unreachable server raises a plain IOException.
 */
package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tvserver.TvServer;

public class TvApiTest {

  private static HttpServer server;
  private static TvApi api;

  @BeforeClass
  public static void start() throws IOException {
    // Port 0 lets the system pick a free port, and the real port is read back so the api's base
    // URL matches it.
    server = TvServer.start(0, Path.of("stubs/tv-data.txt"));
    api = new TvApi("http://localhost:" + server.getAddress().getPort() + "/");
  }

  @AfterClass
  public static void stop() {
    server.stop(0);
  }

  @Test
  public void loginGivesTokenThatFetchesTheAccountsChannels() throws IOException {
    // The token from login goes straight into fetchChannels, so a failed login fails this test
    // before any channel check.
    ChannelList list = api.fetchChannels("demo", api.login("demo", "demo123"));
    assertEquals("Cliente Demo", list.client);
    assertEquals(4, list.channels.size());
    // Index 2 is the third channel in the server's order, and its stream and logo URLs are
    // expected under the api's own base URL.
    Channel third = (Channel) list.channels.get(2);
    assertEquals(3, third.number);
    assertEquals("Cine Tres", third.name);
    assertEquals("Cine", third.group);
    assertEquals(api.baseUrl + "stream/demo/3", third.url);
    assertEquals(api.baseUrl + "logo/demo/3", third.logo);
  }

  @Test
  public void serverErrorsBecomeHttpExceptionsWithTheServersMessage() throws IOException {
    HttpException wrong = assertThrows(HttpException.class, () -> api.login("demo", "otra"));
    assertEquals(401, wrong.code);
    assertEquals("Usuario o contraseña incorrectos.", wrong.getMessage());
    // A valid token for another account must not open the demo account's channels.
    String anasToken = api.login("ana", "clave2");
    assertThrows(HttpException.class, () -> api.fetchChannels("demo", anasToken));
  }

  @Test
  public void serverDownIsAPlainIOException() {
    // Here the connection is expected to fail before any HTTP answer, so the exception must not be
    // an HttpException.
    IOException down = assertThrows(IOException.class, () -> new TvApi("http://localhost:1/").login("demo", "x"));
    assertFalse(down instanceof HttpException);
  }
}
