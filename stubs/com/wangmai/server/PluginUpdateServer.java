package com.wangmai.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wangmai.common.utils.ConstantInfo;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.zip.CRC32;

/**
 * Stand-in for the ad SDK's plug-in update server, which cannot be had. It listens on 127.0.0.1 and points
 * ConstantInfo.getRealNameUrl() at itself. GET /plugin serves the plug-in file it holds; any other GET is the
 * version request, answered with that file's version, download URL and checksum (code 1 while it holds none).
 * The reply's field names are the ones the client reads, in the same hidden form.
 */
public final class PluginUpdateServer implements AutoCloseable {

    private final HttpServer server;
    private final String url;
    private String version;
    private byte[] plugin;
    private long checksum;

    public PluginUpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(ConstantInfo.SERVER_URL, url);
    }

    /** Holds this plug-in file as the given version, announced with its CRC32. */
    public void hold(String version, byte[] plugin) {
        CRC32 crc = new CRC32();
        crc.update(plugin);
        hold(version, plugin, crc.getValue());
    }

    /** Holds this plug-in file as the given version, announced with the given checksum. */
    public synchronized void hold(String version, byte[] plugin, long checksum) {
        this.version = version;
        this.plugin = plugin;
        this.checksum = checksum;
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] reply;
        synchronized (this) {
            if (exchange.getRequestURI().getPath().equals("/plugin")) {
                reply = plugin;
            } else {
                try {
                    JSONObject json = new JSONObject().put("sfu", plugin == null ? 1 : 0);
                    if (plugin != null) {
                        json.put("wfstjpo", version).put("epxompbeVsm", url + "plugin").put("difdlTvn", checksum);
                    }
                    reply = json.toString().getBytes("UTF-8");
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
