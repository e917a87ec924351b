/*
 * Stand-in for the ads metrics server (the endpoints that AdsMetricsRetrofitPublishClient and
 * MetricsConfigClient call). It listens on loopback only, keeps the client configuration JSON it
 * was given (PUT) and serves it (GET; 404 while it has none), keeps every batch of events published
 * to it, and stamps each answer with its clock in the "x-time-sync" header the app syncs its time
 * with. Nothing is canned.
 */
package com.drabenex.ads.metrics.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MetricsServerStandIn implements Closeable {

    private static final String CONFIG = "/ads-metrics/client-config";
    private static final String PUBLISH = "/ads-metrics/publish";

    private final HttpServer server;
    private volatile String configuration;
    private final List<String> published = new CopyOnWriteArrayList<>();

    private MetricsServerStandIn(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
    }

    /** Starts on a free loopback port. */
    public static MetricsServerStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        MetricsServerStandIn standIn = new MetricsServerStandIn(server);
        server.start();
        return standIn;
    }

    /** The base URL the app's metrics host setting points at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void putConfiguration(String json) {
        configuration = json;
    }

    /** The JSON body of every publish request received, in order. */
    public List<String> getPublished() {
        return published;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        exchange.getResponseHeaders().add("x-time-sync", String.valueOf(System.currentTimeMillis()));
        if (CONFIG.equals(path) && "GET".equals(method)) {
            String json = configuration;
            if (json == null) respond(exchange, 404, "{}");
            else respond(exchange, 200, json);
        } else if (CONFIG.equals(path) && "PUT".equals(method)) {
            configuration = read(exchange.getRequestBody());
            respond(exchange, 204, null);
        } else if (PUBLISH.equals(path) && "POST".equals(method)) {
            published.add(read(exchange.getRequestBody()));
            respond(exchange, 200, "{}");
        } else {
            respond(exchange, 404, "{}");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
