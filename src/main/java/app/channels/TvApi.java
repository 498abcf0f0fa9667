/*
 * Client of the IPTV server's API: login and the channel list, as JSON over HTTP. An answer with
 * an error status becomes an HttpException with the server's "mensaje".
 */
package app.channels;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the base URL, so one instance serves every login and channel fetch for the app, and
 * calls may be made from any thread.
 */
public final class TvApi {

  /** Set by EntrarActivity from the api_url setting. */
  public static TvApi instance;

  public final String baseUrl;

  public TvApi(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  /** Returns the session token. */
  public String login(String user, String password) throws IOException {
    HttpURLConnection connection = open("login");
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = connection.getOutputStream()) {
      // Both values are form-encoded, so a password such as "a&b" is sent as "a%26b" and cannot
      // split into another field.
      out.write(("usuario=" + encode(user) + "&clave=" + encode(password))
          .getBytes(StandardCharsets.UTF_8));
    }
    try {
      // A successful reply without a "token" field raises JSONException, which is rethrown as
      // IOException like every other failure here.
      return answer(connection).getString("token");
    } catch (JSONException e) {
      throw new IOException(e);
    }
  }

  public ChannelList fetchChannels(String account, String token) throws IOException {
    // The account and token travel in the query string, encoded the same way as the login form.
    JSONObject json = answer(open("canales?usuario=" + encode(account) + "&token=" + encode(token)));
    try {
      JSONArray items = json.getJSONArray("canales");
      ArrayList<Channel> channels = new ArrayList<>();
      for (int i = 0; i < items.length(); i++) {
        JSONObject item = items.getJSONObject(i);
        // Fields "numero", "nombre" and "url" must be present; a missing "logo" or "grupo" becomes
        // null.
        channels.add(new Channel(item.getInt("numero"), item.getString("nombre"),
            item.optString("logo", null), item.optString("grupo", null), item.getString("url")));
      }
      // Fields "cliente", "empresa" and "estado" must be present; "empresaLogo" and "mensaje" may
      // be absent and become null.
      return new ChannelList(json.getString("cliente"), json.getString("empresa"),
          json.optString("empresaLogo", null), json.getString("estado"),
          json.optString("mensaje", null), channels);
    } catch (JSONException e) {
      throw new IOException(e);
    }
  }

  private HttpURLConnection open(String path) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
    // Each limit is 10 seconds, so a dead server fails a call in about 10 s rather than hanging
    // it.
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(10000);
    return connection;
  }

  private static JSONObject answer(HttpURLConnection connection) throws IOException {
    try {
      int code = connection.getResponseCode();
      // Codes 400 and up are read from the error stream, which may be null when the server sends
      // no body.
      InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
      String body = stream == null ? "{}" : read(stream);
      JSONObject json;
      try {
        json = new JSONObject(body);
      } catch (JSONException e) {
        json = new JSONObject();
      }
      if (code >= 400) {
        throw new HttpException(code, json.optString("mensaje", "Error " + code + " del servidor."));
      }
      return json;
    } finally {
      // Runs on success, on HttpException and on any read failure, so no connection stays open.
      connection.disconnect();
    }
  }

  private static String read(InputStream stream) throws IOException {
    try (InputStream in = stream) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      in.transferTo(out);
      return out.toString("UTF-8");
    }
  }

  /**
   * Form encoding turns spaces into "+" and other bytes into %XX, for example "ana pérez" becomes
   * "ana+p%C3%A9rez".
   */
  private static String encode(String value) throws IOException {
    return URLEncoder.encode(value, "UTF-8");
  }
}
