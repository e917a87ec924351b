/*
 * Stand-in for the ad manager server (the advertising configuration endpoint that
 * AdManagerV2RetrofitClient calls). It listens on loopback only and keeps, per game, the
 * configuration JSON it was given (PUT), which it then serves to the app (GET). Nothing is canned:
 * a game without a configuration gets 404.
 */
package com.drabenex.ads.manager.standin;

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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdManagerServerStandIn implements Closeable {

    private static final Pattern ADS = Pattern.compile("^/games/([^/]+)/advertising/v2/users/(\\d+)/platforms/android$");
    private static final Pattern CONFIGURATION = Pattern.compile("^/games/([^/]+)/advertising/v2/configuration$");

    private final HttpServer server;
    private final Map<String, String> configurations = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private AdManagerServerStandIn(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
    }

    /** Starts on a free loopback port. */
    public static AdManagerServerStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AdManagerServerStandIn standIn = new AdManagerServerStandIn(server);
        server.start();
        return standIn;
    }

    /** The base URL the app's ad manager host setting points at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void putConfiguration(String gameId, String json) {
        configurations.put(gameId, json);
    }

    /** Path and query of every configuration request received, in order. */
    public List<String> getRequests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher ads = ADS.matcher(path);
        Matcher configuration = CONFIGURATION.matcher(path);
        if ("GET".equals(exchange.getRequestMethod()) && ads.matches()) {
            requests.add(exchange.getRequestURI().toString());
            String json = configurations.get(ads.group(1));
            if (json == null) respond(exchange, 404, "{}");
            else respond(exchange, 200, json);
        } else if ("PUT".equals(exchange.getRequestMethod()) && configuration.matches()) {
            configurations.put(configuration.group(1), read(exchange.getRequestBody()));
            respond(exchange, 204, null);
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
