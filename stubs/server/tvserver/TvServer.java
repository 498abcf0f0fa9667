/*
 * Stand-in for the IPTV server, which can't be had: a small HTTP server on the JDK's HttpServer
 * that reads its accounts and channels from stubs/tv-data.txt and answers the app's API.
 * POST /login (usuario, clave) gives a session token; GET /canales?usuario=&token= the account's
 * channel list; GET /logo/<user>/<n> a solid-colour PNG logo; GET /stream/<user>/<n> the channel's
 * stream, or 503 for a channel marked falla. Errors answer {"mensaje": ...}.
 * Run: java -cp target/test-classes tvserver.TvServer [port] [data file]
 */
package tvserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class TvServer {

  private final Map<String, String[]> accounts = new HashMap<>();
  private final Map<String, List<String[]>> channels = new HashMap<>();
  private final Map<String, String> tokens = new ConcurrentHashMap<>();

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
    start(port, Path.of(args.length > 1 ? args[1] : "stubs/tv-data.txt"));
    System.out.println("IPTV stand-in server on http://localhost:" + port + "/");
  }

  public static HttpServer start(int port, Path data) throws IOException {
    System.setProperty("java.awt.headless", "true");
    TvServer tv = new TvServer();
    for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
      String[] f = line.split("\\|");
      if (f[0].equals("cuenta")) {
        tv.accounts.put(f[1], f);
      } else if (f[0].equals("canal")) {
        tv.channels.computeIfAbsent(f[1], user -> new ArrayList<>()).add(f);
      }
    }
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", exchange -> {
      try {
        tv.handle(exchange);
      } finally {
        exchange.close();
      }
    });
    server.start();
    return server;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    if (path.equals("/login") && exchange.getRequestMethod().equals("POST")) {
      Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      String[] account = accounts.get(form.getOrDefault("usuario", ""));
      if (account == null || !account[2].equals(form.get("clave"))) {
        send(exchange, 401, "{\"mensaje\":\"Usuario o contraseña incorrectos.\"}");
        return;
      }
      String token = UUID.randomUUID().toString();
      tokens.put(token, account[1]);
      send(exchange, 200, "{\"token\":" + quote(token) + "}");
    } else if (path.equals("/canales")) {
      Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
      String user = query.get("usuario");
      if (user == null || !user.equals(tokens.get(query.getOrDefault("token", "")))) {
        send(exchange, 401, "{\"mensaje\":\"La sesión no es válida. Entre de nuevo.\"}");
        return;
      }
      String[] account = accounts.get(user);
      StringBuilder json = new StringBuilder("{\"cliente\":" + quote(account[3]) + ",\"empresa\":"
          + quote(account[4]) + ",\"estado\":\"activo\",\"canales\":[");
      for (String[] c : channels.getOrDefault(user, List.of())) {
        json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
            .append("{\"numero\":").append(c[2]).append(",\"nombre\":").append(quote(c[3]))
            .append(",\"grupo\":").append(quote(c[4]))
            .append(",\"logo\":").append(quote(base + "logo/" + user + "/" + c[2]))
            .append(",\"url\":").append(quote(base + "stream/" + user + "/" + c[2])).append('}');
      }
      send(exchange, 200, json.append("]}").toString());
    } else {
      String[] parts = path.split("/");
      String[] channel = parts.length == 4 ? find(parts[2], parts[3]) : null;
      if (channel == null) {
        send(exchange, 404, "{\"mensaje\":\"No existe.\"}");
      } else if (parts[1].equals("logo")) {
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        var graphics = image.createGraphics();
        graphics.setColor(new Color(Integer.parseInt(channel[5], 16)));
        graphics.fillRect(0, 0, 64, 40);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
      } else if (parts[1].equals("stream") && channel[6].equals("ok")) {
        send(exchange, 200, "video/mp2t", ("canal " + channel[2] + " " + channel[3]).getBytes(StandardCharsets.UTF_8));
      } else {
        send(exchange, 503, "{\"mensaje\":\"Sin señal.\"}");
      }
    }
  }

  private String[] find(String user, String number) {
    for (String[] c : channels.getOrDefault(user, List.of())) {
      if (c[2].equals(number)) {
        return c;
      }
    }
    return null;
  }

  private static Map<String, String> parse(String form) {
    Map<String, String> values = new HashMap<>();
    for (String pair : form == null ? new String[0] : form.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return values;
  }

  private static String quote(String text) {
    StringBuilder out = new StringBuilder("\"");
    for (char ch : text.toCharArray()) {
      if (ch == '"' || ch == '\\') {
        out.append('\\').append(ch);
      } else if (ch < ' ') {
        out.append(String.format("\\u%04x", (int) ch));
      } else {
        out.append(ch);
      }
    }
    return out.append('"').toString();
  }

  private static void send(HttpExchange exchange, int code, String json) throws IOException {
    send(exchange, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(code, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
