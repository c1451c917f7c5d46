/*
 * Stand-in for the app's backend (http://api.…example/v1/…), which cannot be had here: a small
 * working server on the JDK's com.sun.net.httpserver that answers the app's routes from the data
 * in stubs/server (data.json, wallpapers.tsv) and serves the placeholder files in
 * stubs/server/images. It routes by path whatever the host, so the app reaches it through the
 * standard http proxy setting (http.proxyHost / http.proxyPort). See README.md.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class StubServer {
    /**
     * The ad slots, in the order the ad list gives them; a test may change them.
     */
    public final JsonArray ads;
    private final JsonObject data;
    /**
     * Each: id, category ids (space separated), title, image URL.
     */
    private final List<String[]> wallpapers = new ArrayList<>();
    private final Path dir;
    private HttpServer http;

    public StubServer(Path dir) throws IOException {
        this.dir = dir;
        data = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        ads = data.getAsJsonArray("ads");
        for (String line : Files.readAllLines(dir.resolve("wallpapers.tsv"))) {
            if (!line.startsWith("#") && !line.isBlank()) {
                wallpapers.add(line.split("\t"));
            }
        }
    }

    /**
     * Starts on the loopback port (0: a free one) and returns the port.
     */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            // /images/<file>/<name>.<ext> serves images/<file>.<ext>
            String[] parts = path.split("/");
            String name = parts[parts.length - 1];
            Path file = parts.length == 4 && name.contains(".")
                    ? dir.resolve("images").resolve(parts[2] + name.substring(name.lastIndexOf('.'))) : null;
            if (file != null && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
            return;
        }
        JsonObject params = "POST".equals(exchange.getRequestMethod())
                ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                : query(exchange.getRequestURI().getRawQuery());
        JsonObject reply = route(path, params);
        send(exchange, reply.get("code").getAsInt() == 404 ? 404 : 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject route(String path, JsonObject params) {
        switch (path) {
            case "/v1/ad/list":
                return ok("data", ads);
            case "/v1/category/list": {
                JsonArray list = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    JsonObject tile = category.getAsJsonObject().deepCopy();
                    tile.remove("sub");
                    list.add(tile);
                }
                return ok("data", list);
            }
            case "/v1/category/sub": {
                String id = string(params, "category_id");
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    if (category.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return ok("categoryList", category.getAsJsonObject().get("sub"));
                    }
                }
                return error(400, "分类不存在");
            }
            case "/v1/category/detail": {
                String id = string(params, "category_id");
                if (!categoryIds().contains(id)) {
                    return error(400, "分类不存在");
                }
                return page(matching(wallpaper -> (" " + wallpaper[1] + " ").contains(" " + id + " ")), params);
            }
            case "/v1/home/banner":
                return ok("data", data.get("banners"));
            case "/v1/home/list":
                return ok("categoryList", data.get("home"));
            case "/v1/search/hot": {
                JsonArray list = new JsonArray();
                for (JsonElement term : data.getAsJsonArray("hot")) {
                    JsonObject item = new JsonObject();
                    item.add("title", term);
                    list.add(item);
                }
                return ok("data", list);
            }
            case "/v1/search": {
                String keyword = string(params, "keyword").trim();
                if (keyword.isEmpty()) {
                    return error(400, "请输入搜索关键词");
                }
                return page(matching(wallpaper -> wallpaper[2].contains(keyword)), params);
            }
            default:
                return error(404, "接口不存在");
        }
    }

    private List<String> categoryIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement home : data.getAsJsonArray("home")) {
            ids.add(home.getAsJsonObject().get("id").getAsString());
        }
        for (JsonElement category : data.getAsJsonArray("categories")) {
            ids.add(category.getAsJsonObject().get("id").getAsString());
            for (JsonElement sub : category.getAsJsonObject().getAsJsonArray("sub")) {
                ids.add(sub.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    /**
     * The wallpapers that test accepts, in file order.
     */
    private List<String[]> matching(Predicate<String[]> test) {
        List<String[]> found = new ArrayList<>();
        for (String[] wallpaper : wallpapers) {
            if (test.test(wallpaper)) {
                found.add(wallpaper);
            }
        }
        return found;
    }

    /**
     * total, and the list of page pageNum (from 1) of pageSize items.
     */
    private static JsonObject page(List<String[]> found, JsonObject params) {
        int pageNum = Math.max(1, params.has("pageNum") ? params.get("pageNum").getAsInt() : 1);
        int pageSize = Math.max(1, params.has("pageSize") ? params.get("pageSize").getAsInt() : 20);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", found.get(i)[0]);
            item.addProperty("image_url", found.get(i)[3]);
            list.add(item);
        }
        JsonObject reply = ok("list", list);
        reply.addProperty("total", found.size());
        return reply;
    }

    private static String string(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : "";
    }

    private static JsonObject query(String raw) {
        JsonObject params = new JsonObject();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.add(key, value);
        return reply;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
