// Stand-in for the content server that the app talks to (not available here):
// serves the files of a data folder, looked up afresh on every request.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ContentServer {
    private static final String DRIVERS = "/partners/drift-allstar-drivers";
    private final HttpServer http;
    private final Path dir;

    private ContentServer(HttpServer http, Path dir) {
        this.http = http;
        this.dir = dir.toAbsolutePath().normalize();
    }

    public static ContentServer start(int port, Path dataDir) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ContentServer s = new ContentServer(h, dataDir);
            h.createContext("/", s::handle);
            h.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Path.of(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Serving " + s.dir + " at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath(); // query string is ignored
            if (!"GET".equals(ex.getRequestMethod())) { ex.sendResponseHeaders(405, -1); return; }
            if (p.contains("..")) { ex.sendResponseHeaders(400, -1); return; }
            String f = switch (p) {
                case "/settings" -> "settings.json";
                case "/news" -> "news.json";
                case "/info" -> "info.json";
                case DRIVERS -> "drivers.json";
                case "/partners/drift-allstar-standings" -> "standings.html";
                case "/wis.html" -> "wis.html";
                default -> p.startsWith("/media/") ? p.substring(1)
                        : p.matches(DRIVERS + "/[\\w-]+") ? "drivers" + p.substring(DRIVERS.length()) + ".json"
                        : null;
            };
            Path file = f == null ? null : dir.resolve(f).normalize();
            byte[] body;
            if (file != null && file.startsWith(dir) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else if ("settings.json".equals(f)) {
                String b = baseUrl();
                body = ("{\"urls\":{\"media\":\"" + b + "/media/\",\"wis\":\"" + b + "/wis.html\"}}")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type(f));
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            if (body.length > 0) ex.getResponseBody().write(body);
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static String type(String f) {
        String n = f.toLowerCase();
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }
}
