// Stand-in for the local P2P download engine, another program on the device that the app only talks
// to over HTTP: a small server on 127.0.0.1 (free port) that points the app's setting "p2p.port" at
// itself. It takes a download (/control?msg=download&url=...: the task's stream id "resource"),
// reports every task's percent (/control?msg=download_info), which grows with the time since the
// task began until it is whole after -Dp2p.download.ms (8000), and cancels one
// (/download_control?resource=...&type=5). It fetches nothing: the percent is its own state.
package p2p;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class P2pEngine {
    private static P2pEngine running;
    private final HttpServer http;
    /** The tasks by stream id: the address downloaded and when the task began. */
    private final Map<String, String> urls = new LinkedHashMap<>();
    private final Map<String, Long> begun = new HashMap<>();
    private int next;

    private P2pEngine() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The running engine, started on first use. */
    public static synchronized P2pEngine start() {
        if (running == null) {
            try {
                running = new P2pEngine();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("p2p.port", String.valueOf(running.http.getAddress().getPort()));
        }
        return running;
    }

    /** Drops every task. */
    public synchronized void reset() {
        urls.clear();
        begun.clear();
    }

    /** The percent of task resource (0 to 100), or -1 for no such task. */
    public synchronized int percent(String resource) {
        Long start = begun.get(resource);
        if (start == null) {
            return -1;
        }
        return (int) Math.min(100, (System.currentTimeMillis() - start) * 100 / Long.getLong("p2p.download.ms", 8000));
    }

    private synchronized String answer(String path, Map<String, String> query) {
        if (path.equals("/control") && "download".equals(query.get("msg")) && query.containsKey("url")) {
            String resource = null;
            for (Map.Entry<String, String> task : urls.entrySet()) {
                if (task.getValue().equals(query.get("url"))) {
                    resource = task.getKey();
                }
            }
            if (resource == null) {
                resource = "stream-" + ++next;
                urls.put(resource, query.get("url"));
                begun.put(resource, System.currentTimeMillis());
            }
            return task(resource).toString();
        }
        if (path.equals("/control") && "download_info".equals(query.get("msg"))) {
            JsonArray tasks = new JsonArray();
            urls.keySet().forEach(resource -> tasks.add(task(resource)));
            return tasks.toString();
        }
        if (path.equals("/download_control") && "5".equals(query.get("type")) && urls.remove(query.get("resource")) != null) {
            begun.remove(query.get("resource"));
            return task(query.get("resource")).toString();
        }
        return null;
    }

    private JsonObject task(String resource) {
        JsonObject task = new JsonObject();
        task.addProperty("resource", resource);
        task.addProperty("download_percent", Math.max(0, percent(resource)));
        return task;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer = answer(exchange.getRequestURI().getPath(), query);
        byte[] bytes = (answer == null ? "{\"error\":\"no such task or call\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
