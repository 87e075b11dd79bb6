// Stand-in for the app's backend server (ApiUtil.HOST), which can't be had: a small HTTP server
// on 127.0.0.1 that answers the app's /yxrweb/ API from data.json and its own state, serves a
// placeholder picture for every /static/*.png, a header-only video for every /static/*.mp4, and
// plain HTML for the web pages the app opens.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    public interface Handler {
        Object handle(Request r) throws ApiError;
    }

    /** A reply outside the API's envelope (a file, another server's format): its type and bytes. */
    public record Raw(String type, byte[] body) {}

    public interface RawHandler {
        Raw handle(Request r) throws ApiError;
    }

    private static final String API_PREFIX = "/yxrweb/";
    private static final String STATIC_PREFIX = "/static/";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, RawHandler> rawRoutes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Data data;
    private final byte[] placeholderPng;
    private CommissionData commission;
    /** Files the server keeps (uploads, the app's download), served by their path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private AccountRoutes account;
    private MineRoutes mine;

    private BackendServer(int port, Data data) throws IOException {
        this.data = data;
        try (InputStream in = BackendServer.class.getResourceAsStream("placeholder.png")) {
            if (in == null) throw new IllegalStateException("standin/server/placeholder.png not on the classpath");
            placeholderPng = in.readAllBytes();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port, Data.load());
            HomeRoutes.register(s, s.data);
            s.commission = CommissionRoutes.register(s, s.data);
            s.account = AccountRoutes.register(s, s.commission);
            EditorRoutes.register(s, s.data);
            PlayerRoutes.register(s);
            s.mine = MineRoutes.register(s, s.data, s.commission, s.account);
            PickerRoutes.register(s);
            LiveMaterialRoutes.register(s);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getHost() {
        return "http://127.0.0.1:" + getPort();
    }

    public Data data() {
        return data;
    }

    public CommissionData commission() {
        return commission;
    }

    public AccountRoutes account() {
        return account;
    }

    public MineRoutes mine() {
        return mine;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Every path under prefix goes to h, unsigned; an ApiError is the HTTP status with its message. */
    public void raw(String prefix, RawHandler h) {
        rawRoutes.put(prefix, h);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8280);
        System.out.println(s.getHost());
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(API_PREFIX)) {
                api(ex, path);
            } else if (files.containsKey(path) && isGet(ex)) {
                send(ex, 200, "application/octet-stream", files.get(path));
            } else if (path.startsWith(STATIC_PREFIX) && path.endsWith(".png") && isGet(ex)) {
                send(ex, 200, "image/png", placeholderPng);
            } else if (path.startsWith(STATIC_PREFIX) && path.endsWith(".mp4") && isGet(ex)) {
                // a goods video: a 720x1280 MP4 of 15 s that holds only its header
                send(ex, 200, "video/mp4", EditorRoutes.mp4(720, 1280, 15000));
            } else if (data.pages.containsKey(path) && isGet(ex)) {
                page(ex, data.pages.get(path));
            } else if (rawRoute(path) != null) {
                raw(ex, path, rawRoute(path));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private RawHandler rawRoute(String path) {
        for (Map.Entry<String, RawHandler> e : rawRoutes.entrySet()) {
            if (path.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    private void raw(HttpExchange ex, String path, RawHandler h) throws IOException {
        try {
            Map<String, String> params;
            Map<String, Multipart.Part> uploads = new HashMap<>();
            try {
                params = params(ex, uploads);
            } catch (IllegalArgumentException e) {
                throw new ApiError(400, "参数格式错误");
            }
            Raw reply = h.handle(new Request(ex.getRequestMethod(), path, params, uploads, ex.getRequestHeaders()));
            send(ex, 200, reply.type(), reply.body());
        } catch (ApiError e) {
            send(ex, e.code, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean isGet(HttpExchange ex) {
        return ex.getRequestMethod().equals("GET");
    }

    private void api(HttpExchange ex, String path) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            Handler h = routes.get(path);
            if (h == null) throw new ApiError(404, "接口不存在");
            Map<String, String> params;
            Map<String, Multipart.Part> uploads = new HashMap<>();
            try {
                params = params(ex, uploads);
            } catch (IllegalArgumentException e) { // a malformed %-escape in the query or body, or a malformed multipart body
                throw new ApiError(400, "参数格式错误");
            }
            Request r = new Request(ex.getRequestMethod(), path, params, uploads, ex.getRequestHeaders());
            if (r.param("sign") == null) throw new ApiError(401, "签名缺失");
            Object result = h.handle(r);
            reply.addProperty("code", 200);
            reply.addProperty("message", "成功");
            reply.add("data", result == null ? JsonNull.INSTANCE : withHost(gson.toJsonTree(result)));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** The query string's parameters, and for a POST the form body's too (a multipart body's files go to uploads). */
    private static Map<String, String> params(HttpExchange ex, Map<String, Multipart.Part> uploads) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestMethod().equals("POST")
                && (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        } else if (ex.getRequestMethod().equals("POST") && type.toLowerCase().startsWith("multipart/form-data")) {
            Multipart.parse(type, ex.getRequestBody().readAllBytes(), p, uploads);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void page(HttpExchange ex, Data.Page page) throws IOException {
        Map<String, String> p;
        try {
            p = params(ex, new HashMap<>());
        } catch (IllegalArgumentException e) {
            p = Map.of();
        }
        String title = p.getOrDefault("title", "");
        if (title.isEmpty()) title = page.title();
        String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(page.body()) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- server-relative paths in replies become absolute URLs ----

    /** A copy of the reply in which every picture path and page path carries this server's host. */
    private JsonElement withHost(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) o.add(f.getKey(), withHost(f.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(withHost(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && isServerPath(e.getAsString())) {
            return new JsonPrimitive(getHost() + e.getAsString());
        }
        return e;
    }

    private boolean isServerPath(String s) {
        if (s.startsWith(STATIC_PREFIX)) return true;
        for (String page : data.pages.keySet()) {
            if (s.startsWith(page) && (s.length() == page.length() || "?#".indexOf(s.charAt(page.length())) >= 0)) {
                return true;
            }
        }
        return false;
    }
}
