/*
 * Stand-in for the Rich Audience header-bidding server (POST hb?bidder=drabenex, which
 * RichAudienceClient calls). It listens on loopback only and holds, per placement id (pid), the
 * bid a test or run gave it (PUT /pids/{pid}/bid); a request for a pid without one gets an empty
 * answer (no bid). Every bid request body is kept, in order.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

public final class RichAudienceServerStandIn implements Closeable {

    private static final Pattern BID = Pattern.compile("^/pids/([^/]+)/bid$");

    private final HttpServer server;
    private final Map<String, String> bidsByPid = new ConcurrentHashMap<>();
    private final List<String> bidRequests = new CopyOnWriteArrayList<>();

    private RichAudienceServerStandIn(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
    }

    /** Starts on a free loopback port. */
    public static RichAudienceServerStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        RichAudienceServerStandIn standIn = new RichAudienceServerStandIn(server);
        server.start();
        return standIn;
    }

    /** The base URL RichAudienceHost points at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The bid (cpm, adm creative id, width, height) answered for the placement. */
    public void putBid(String pid, String bidJson) {
        bidsByPid.put(pid, bidJson);
    }

    public List<String> getBidRequests() {
        return bidRequests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher bid = BID.matcher(path);
        if ("POST".equals(exchange.getRequestMethod()) && "/hb".equals(path)) {
            String body = read(exchange.getRequestBody());
            bidRequests.add(body);
            JsonObject request = new JsonParser().parse(body).getAsJsonObject();
            String answer = request.has("pid") ? bidsByPid.get(request.get("pid").getAsString()) : null;
            respond(exchange, 200, answer != null ? answer : "");
        } else if ("PUT".equals(exchange.getRequestMethod()) && bid.matches()) {
            bidsByPid.put(bid.group(1), read(exchange.getRequestBody()));
            respond(exchange, 204, null);
        } else {
            respond(exchange, 404, "");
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
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
