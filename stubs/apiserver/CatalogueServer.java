// Stand-in for the wallpaper API server, which can't be had: it serves a catalogue folder
// (see stubs/catalogue) over HTTP on the loopback address, with the paths ApiService calls.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Paths (page N of a list, page 0 first, PAGE_SIZE items a page; no page parameter = page 0):
 * GET /config                 config.json
 * GET /categories/all         categories.json, unpaged
 * GET /categories?page=N      a page of categories.json; likewise /teams and /top, and any
 * GET /{list}?page=N          list with a file {list}.json (e.g. /lists/goals -> lists/goals.json)
 * GET /{file}                 any other file (e.g. /images/red.png)
 * In a page the last item of the list has "isLast": true, the others false. Page 0 of an empty
 * list is []; a page past the end, a bad page number or an unknown path answers 404.
 * The fields image, image_m and thumb become absolute urls on this server (http://{Host}/...).
 */
public final class CatalogueServer {

    public static final int PAGE_SIZE = 6;

    private static final String[] IMAGE_FIELDS = {"image", "image_m", "thumb"};

    private CatalogueServer() {
    }

    /** Starts serving catalogueDir on 127.0.0.1:port (port 0 = any free port). */
    public static HttpServer start(File catalogueDir, int port) throws IOException {
        Path root = catalogueDir.toPath().toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(root, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(Path root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        boolean all = path.equals("categories/all");
        Path json = root.resolve((all ? "categories" : path) + ".json").normalize();
        Path file = root.resolve(path).normalize();
        if (!path.isEmpty() && json.startsWith(root) && Files.isRegularFile(json)) {
            JsonElement data = new JsonParser().parse(Files.readString(json));
            if (data.isJsonArray() && !all) {
                data = page(data.getAsJsonArray(), pageNumber(exchange.getRequestURI().getQuery()));
            }
            if (data == null) {
                send(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            absolutize(data, "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/");
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
        } else if (!path.isEmpty() && file.startsWith(root) && Files.isRegularFile(file)) {
            String type = path.endsWith(".png") ? "image/png"
                    : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
            send(exchange, 200, type, Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The "page" query parameter: 0 if absent, -1 if not a number. */
    private static int pageNumber(String query) {
        for (String param : query == null ? new String[0] : query.split("&")) {
            if (param.startsWith("page=")) {
                try {
                    return Integer.parseInt(param.substring(5));
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return 0;
    }

    /** Page number page of list, or null if there is no such page. */
    private static JsonArray page(JsonArray list, int page) {
        if (page < 0 || page > 0 && (long) page * PAGE_SIZE >= list.size()) {
            return null;
        }
        JsonArray result = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min((page + 1) * PAGE_SIZE, list.size()); i++) {
            JsonObject item = list.get(i).getAsJsonObject().deepCopy();
            item.addProperty("isLast", i == list.size() - 1);
            result.add(item);
        }
        return result;
    }

    /** Turns the relative image paths in data into urls on base. */
    private static void absolutize(JsonElement data, String base) {
        if (data.isJsonArray()) {
            for (JsonElement item : data.getAsJsonArray()) {
                absolutize(item, base);
            }
        } else if (data.isJsonObject()) {
            for (String field : IMAGE_FIELDS) {
                JsonElement value = data.getAsJsonObject().get(field);
                if (value != null && value.isJsonPrimitive() && !value.getAsString().matches("(?i)https?://.*")) {
                    data.getAsJsonObject().addProperty(field, base + value.getAsString().replaceAll("^/+", ""));
                }
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
