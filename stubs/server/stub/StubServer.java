// Stand-in for the app's gone server: serves the feeds ResponseParser reads from stubs/server/feeds.tsv.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class StubServer {
  static final Map<String, List<String>> COLS = Map.of(
      "ad", List.of("app_id", "brand", "img", "url", "advertisement", "packagename"),
      "banner", List.of("cid", "title", "img", "link"),
      "tree", List.of("group", "name", "cid"),
      "good", List.of("cid", "item", "num_iid", "title", "img", "now_price", "origin_price", "discount",
          "start_discount", "is_onsale", "total_love_number", "day"));
  static final String GOOD = "num_iid title pic_url=img now_price origin_price discount start_discount is_onsale";

  public static HttpServer start(int port) throws IOException {
    List<Map<String, String>> rows = new ArrayList<>();
    for (String line : Files.readAllLines(Paths.get("stubs/server/feeds.tsv"), StandardCharsets.UTF_8)) {
      if (line.isBlank() || line.startsWith("#")) continue;
      String[] f = line.split("\t", -1);
      Map<String, String> row = new HashMap<>();
      row.put("kind", f[0]);
      List<String> cols = COLS.get(f[0]);
      for (int i = 0; i < cols.size(); i++) row.put(cols.get(i), f[i + 1]);
      rows.add(row);
    }
    HttpServer server;
    try {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    } catch (BindException e) {
      return null;
    }
    server.createContext("/", ex -> handle(ex, rows));
    server.start();
    return server;
  }

  static void handle(HttpExchange ex, List<Map<String, String>> rows) throws IOException {
    String path = ex.getRequestURI().getPath(), host = "http://" + ex.getRequestHeaders().getFirst("Host");
    Map<String, String> q = new HashMap<>();
    String raw = ex.getRequestURI().getRawQuery();
    if (raw != null) for (String p : raw.split("&")) {
      String[] kv = p.split("=", 2);
      q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
    String cid = q.getOrDefault("cid", "");
    if (path.startsWith("/img/")) {
      // Every image path gets a flat 60x60 PNG whose colour comes from the path's hash, so the
      // same path always gets the same colour; no real picture is ever served.
      BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
      int[] px = new int[60 * 60];
      Arrays.fill(px, path.substring(5).hashCode() & 0xBFBFBF);
      img.setRGB(0, 0, 60, 60, px, 0, 60);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(img, "png", out);
      send(ex, "image/png", out.toByteArray());
      return;
    }
    String body;
    switch (path) {
      case "/ads":
        body = "{\"list\":" + arr(select(rows, "ad", r -> true), host, "app_id brand img url advertisement packagename") + "}";
        break;
      case "/banners":
        body = "{\"data\":" + arr(select(rows, "banner", r -> r.get("cid").equals(cid)), host, "iphonezimg=img link title") + "}";
        break;
      case "/goods":
        body = "{\"list\":" + arr(select(rows, "good", r -> r.get("day").equals("today")
            && (cid.equals("0") || r.get("cid").equals(cid))), host, GOOD) + "}";
        break;
      case "/page": {
        List<Map<String, String>> all = select(rows, "good", r -> r.get("day").equals("today") && r.get("item").equals(cid));
        int start = Integer.parseInt(q.getOrDefault("start", "")), end = Math.min(start + 6, all.size());
        body = "{\"list\":" + arr(all.subList(Math.min(start, end), end), host,
            "item_id=num_iid title pic_path=img price_with_rate=now_price price=origin_price discount")
            + ",\"is_end\":\"" + (end < all.size() ? "0" : "1") + "\"}";
        break;
      }
      case "/categories": {
        Map<String, List<Map<String, String>>> groups = select(rows, "tree", r -> true).stream()
            .collect(Collectors.groupingBy(r -> r.get("group"), LinkedHashMap::new, Collectors.toList()));
        List<String> parts = new ArrayList<>();
        groups.forEach((g, list) -> parts.add(str(g) + ":" + arr(list, host, "name cid")));
        body = "{" + String.join(",", parts) + "}";
        break;
      }
      case "/tomorrow":
        body = "{\"tomorrow\":" + arr(select(rows, "good", r -> r.get("day").equals("tomorrow")), host, GOOD + " total_love_number") + "}";
        break;
      default:
        ex.sendResponseHeaders(404, -1);
        ex.close();
        return;
    }
    send(ex, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
  }

  static List<Map<String, String>> select(List<Map<String, String>> rows, String kind, Predicate<Map<String, String>> p) {
    return rows.stream().filter(r -> r.get("kind").equals(kind) && p.test(r)).collect(Collectors.toList());
  }

  // spec: space separated "key" or "key=column"
  static String arr(List<Map<String, String>> rows, String host, String spec) {
    List<String> objs = new ArrayList<>();
    for (Map<String, String> r : rows) {
      List<String> fields = new ArrayList<>();
      for (String s : spec.split(" ")) {
        String[] kc = s.split("=");
        String v = r.get(kc[kc.length - 1]);
        fields.add(str(kc[0]) + ":" + str(v.startsWith("/") ? host + v : v));
      }
      objs.add("{" + String.join(",", fields) + "}");
    }
    return "[" + String.join(",", objs) + "]";
  }

  static String str(String s) {
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  static void send(HttpExchange ex, String type, byte[] b) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(200, b.length);
    ex.getResponseBody().write(b);
    ex.close();
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
    start(port);
    System.out.println("StubServer serving http://127.0.0.1:" + port + "/");
  }
}
