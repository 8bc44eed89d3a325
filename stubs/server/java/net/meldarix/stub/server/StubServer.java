/*
 * Stand-in for the app's backend (not available): a small HTTP server on the JDK's
 * com.sun.net.httpserver that serves the endpoints the app calls from an in-memory store seeded
 * from stubs/server/seed.json. Tests start it in-process on a free loopback port; the README's
 * start command does the same. The app reaches it through the system property inventory.server.
 */
package net.meldarix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StubServer {

    /** Answers one request; returns the payload put under "data" (or a {@link Raw} body). */
    public interface Handler {
        Object handle(Request request);
    }

    /** A refusal the app reads from BaseResponse.error (code, message). */
    public static final class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }

        public ApiError(String message) {
            this("1001", message);
        }
    }

    /**
     * What a handler returns for a request that is not its kind (e.g. a goods handler given a
     * material), so that the next handler of the same path answers it.
     */
    public static final Object PASS = new Object();

    /** A body sent as it is, without the {"data": ...} envelope. */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** The parameters of one request: query and form fields together, the caller's session. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, List<String>> headers;
        JsonObject user;

        Request(String method, String path, Map<String, String> params, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        /** The logged-in user of this request (null on the open endpoints). */
        public JsonObject user() {
            return user;
        }

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String required(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError("参数" + name + "不能为空");
            }
            return v.trim();
        }

        public int integer(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double number(String name, double def) {
            try {
                return Double.parseDouble(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A form field that carries JSON text (null when absent or empty). */
        public JsonElement json(String name) {
            String v = str(name).trim();
            if (v.isEmpty()) {
                return null;
            }
            try {
                return new JsonParser().parse(v);
            } catch (RuntimeException e) {
                throw new ApiError("参数" + name + "格式错误");
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return "";
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, List<Handler>> routes = new HashMap<>();
    private final Map<String, List<Handler>> openRoutes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private Store store;

    private StubServer(int port) throws IOException {
        store = Store.seeded();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        CoreRoutes.register(this);
        GoodsRoutes.register(this);
        InventoryRoutes.register(this);
        PurchaseRoutes.register(this);
        MaterialRoutes.register(this);
        WarehouseRoutes.register(this);
        DispatchRoutes.register(this);
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Back to the seeded data, with no sessions. */
    public void reset() {
        store = Store.seeded();
        log.clear();
    }

    /** What the server printed (one line per request, and the stand-in SMS gateway's messages). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void print(String line) {
        log.add(line);
        System.out.println("[stub-server] " + line);
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * An endpoint that needs a logged-in user (a valid token). A path may have several handlers,
     * each for its kind of request: they are asked in turn until one does not return PASS.
     */
    public void route(String path, Handler handler) {
        routes.computeIfAbsent(key(path), k -> new ArrayList<>()).add(handler);
    }

    /** An endpoint open without a token. */
    public void openRoute(String path, Handler handler) {
        openRoutes.computeIfAbsent(key(path), k -> new ArrayList<>()).add(handler);
    }

    /**
     * The route key of a path: %2F decoded, slashes collapsed, lower case, without a leading
     * "/api" segment, so that "/Api/Warehouse/warehouseList", "/api/warehouse/warehouseList" and
     * "/Api/%2FWarehouse%2FwarehouseList" meet.
     */
    static String key(String path) {
        String p = path.replace("%2F", "/").replace("%2f", "/").toLowerCase(Locale.ROOT);
        p = ("/" + p).replaceAll("/+", "/");
        if (p.startsWith("/api/")) {
            p = p.substring(4);
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0 && (type == null || type.contains("form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Request request = new Request(exchange.getRequestMethod(), rawPath, params, exchange.getRequestHeaders());
        String k = key(rawPath);
        Object answer;
        int status = 200;
        try {
            List<Handler> handlers = openRoutes.get(k);
            if (handlers == null) {
                handlers = routes.get(k);
                if (handlers == null) {
                    status = 404;
                    throw new ApiError("404", "请求地址不存在: " + rawPath);
                }
                request.user = store.session(request.str("token"));
                if (request.user == null) {
                    throw new ApiError("1002", "未登录");
                }
            }
            answer = PASS;
            synchronized (this) {
                for (int i = 0; i < handlers.size() && answer == PASS; i++) {
                    answer = handlers.get(i).handle(request);
                }
            }
            if (answer == PASS) {
                throw new ApiError("不支持的请求参数");
            }
            if (!(answer instanceof Raw)) {
                JsonObject envelope = new JsonObject();
                envelope.add("data", GSON.toJsonTree(answer));
                envelope.addProperty("time", System.currentTimeMillis() / 1000);
                answer = envelope;
            } else {
                answer = ((Raw) answer).body;
            }
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            JsonObject envelope = new JsonObject();
            envelope.add("error", error);
            answer = envelope;
        }
        print(exchange.getRequestMethod() + " " + rawPath + " " + params + " -> " + status);
        byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
