// Stand-in for the app's backend server, which cannot be had: a small HTTP server on 127.0.0.1 that
// answers the app's calls from the data it holds and from what it is sent. It starts on a free port
// and points the app at itself through the setting "app.base.url". Its data comes from the JSON file
// named by -Dserver.data (empty without), and tests may change it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {
    private static BackendServer running;
    private final HttpServer http;
    final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    /** What the server holds, by name ("ad_position", "channels", ...). */
    public JsonObject data = new JsonObject();
    /** The "token" header of the call being answered, or null. */
    String token;

    /** Answers one call: the result to send, or null for "no data". */
    interface Route {
        Object answer(Map<String, String> form);
    }

    /** A call the server refuses, with its code and message. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        String file = System.getProperty("server.data");
        if (file != null && !file.isEmpty()) {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        routes.put("/api/ad/position", form -> data.get("ad_position"));
        routes.put("/api/channel/get_list", form -> data.get("channels"));
        routes.put("/api/invited/invite", form -> "ok");
        routes.put("/api/log/start", form -> "ok");
        routes.put("/api/log/ad", form -> "ok");
        routes.put("/api/log/download", form -> "ok");
        UserRoutes.install(this);
        DetailRoutes.install(this);
        http.start();
    }

    /** The running server, started on first use; the app's setting "app.base.url" points at it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.base.url", running.url());
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The forms of the calls received on a path, oldest first. */
    public synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, Collections.emptyList()));
    }

    /** Forgets the calls received and the data held. */
    public synchronized void reset() {
        received.clear();
        data = new JsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            form.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        JsonObject body = new JsonObject();
        Route route = routes.get(path);
        try {
            Object result;
            synchronized (this) {
                received.computeIfAbsent(path, p -> new ArrayList<>()).add(form);
                token = exchange.getRequestHeaders().getFirst("token");
                if (route == null) {
                    throw new Refusal(404, "no such call: " + path);
                }
                result = route.answer(form);
            }
            JsonElement json = result instanceof JsonElement ? (JsonElement) result : new Gson().toJsonTree(result);
            body.addProperty("code", result == null ? 204 : 200);
            body.addProperty("message", result == null ? "no data" : "ok");
            body.add("result", json);
        } catch (Refusal refusal) {
            body.addProperty("code", refusal.code);
            body.addProperty("message", refusal.getMessage());
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> form = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
