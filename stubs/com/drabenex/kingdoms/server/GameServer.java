package com.drabenex.kingdoms.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's REST server (not rebuilt): a plain HTTP server on loopback that keeps its
 * state in memory (ServerState) and answers the endpoints the app's REST clients call, from what
 * it was sent and what it holds. Each REST client's endpoints are one Endpoints class, listed in
 * ENDPOINTS; a part adds its class there. The app reaches it through the "kingdoms.server.url"
 * setting (see the Application's getBaseURL), e.g. "http://127.0.0.1:PORT/api".
 */
public final class GameServer {

    /**
     * The endpoints of each REST client, one class a client.
     */
    public static final List<Supplier<Endpoints>> ENDPOINTS = Arrays.<Supplier<Endpoints>>asList(
            LoginEndpoints::new,
            QuestionListEndpoints::new,
            ChannelEndpoints::new,
            ProgressEndpoints::new,
            DashboardEndpoints::new,
            SocialListEndpoints::new,
            CommonEndpoints::new,
            PowerUpsEndpoints::new,
            ShopEndpoints::new,
            GameEndpoints::new,
            FactoryEndpoints::new,
            SocialEndpoints::new,
            ChannelProfileEndpoints::new,
            CptabsEndpoints::new,
            FactoryChannelEndpoints::new,
            AdManagerEndpoints::new
    );

    public static final String BASE_PATH = "/api";

    /**
     * The endpoints of one REST client: registers its routes.
     */
    public interface Endpoints {
        void register(GameServer server);
    }

    /**
     * Answers one request.
     */
    public interface Handler {
        Response handle(Request request);
    }

    private final ServerState state = new ServerState();
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer httpServer;

    public GameServer() {
        for (Supplier<Endpoints> endpoints : ENDPOINTS) {
            endpoints.get().register(this);
        }
    }

    public ServerState state() {
        return state;
    }

    public Gson gson() {
        return gson;
    }

    /**
     * Registers a handler for the method and the path (below /api), with {name} parts.
     */
    public void route(String method, String pathTemplate, Handler handler) {
        routes.add(new Route(method, pathTemplate, handler));
    }

    /**
     * Starts on a free loopback port; returns the base URL to give the app.
     */
    public String start() throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpServer.createContext("/", this::serve);
        httpServer.setExecutor(Executors.newCachedThreadPool());
        httpServer.start();
        return getBaseUrl();
    }

    public String getBaseUrl() {
        return "http://" + httpServer.getAddress().getAddress().getHostAddress() + ":" + httpServer.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(exchange);
        } catch (RuntimeException e) {
            response = Response.error(500, 500, String.valueOf(e));
        }
        byte[] body = response.body instanceof byte[] ? (byte[]) response.body
                : response.body != null ? gson.toJson(response.body).getBytes(StandardCharsets.UTF_8) : new byte[0];
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        if (response.body != null && !(response.body instanceof byte[])) {
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Response dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (!path.startsWith(BASE_PATH)) {
            return Response.error(404, 404, "not found");
        }
        path = path.substring(BASE_PATH.length());
        for (Route route : routes) {
            if (!route.method.equals(exchange.getRequestMethod())) {
                continue;
            }
            Matcher matcher = route.pattern.matcher(path);
            if (matcher.matches()) {
                Map<String, String> pathParams = new HashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    pathParams.put(route.names.get(i), decode(matcher.group(i + 1)));
                }
                Request request = new Request(pathParams, parseQuery(exchange.getRequestURI().getRawQuery()),
                        readBody(exchange.getRequestBody()), exchange.getRequestHeaders(), state, gson);
                return route.handler.handle(request);
            }
        }
        return Response.error(404, 404, "no endpoint " + exchange.getRequestMethod() + " " + path);
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                } else if (!pair.isEmpty()) {
                    params.put(decode(pair), "");
                }
            }
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /**
     * What a handler gets: path and query parameters, the headers, the body (as sent, or as JSON),
     * the session's user.
     */
    public static final class Request {
        private final Map<String, String> pathParams;
        private final Map<String, String> query;
        private final byte[] bytes;
        private final String body;
        private final Headers headers;
        private final ServerState state;
        private final Gson gson;

        Request(Map<String, String> pathParams, Map<String, String> query, byte[] bytes, Headers headers, ServerState state, Gson gson) {
            this.pathParams = pathParams;
            this.query = query;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.headers = headers;
            this.state = state;
            this.gson = gson;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public byte[] bytes() {
            return bytes;
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public long pathLong(String name) {
            return Long.parseLong(pathParams.get(name));
        }

        public String query(String name) {
            return query.get(name);
        }

        public String body() {
            return body;
        }

        public JsonObject json() {
            JsonElement element = body == null || body.isEmpty() ? null : gson.fromJson(body, JsonElement.class);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /**
         * The user of the session cookie the request carries, or null.
         */
        public JsonObject sessionUser() {
            return state.userOfCookie(header("Cookie"));
        }
    }

    /**
     * A status, headers and a JSON body (null for none).
     */
    public static final class Response {
        final int status;
        final Object body;
        final Map<String, String> headers = new HashMap<>();

        private Response(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Response ok(Object body) {
            return new Response(200, body);
        }

        public static Response empty() {
            return new Response(200, null);
        }

        /**
         * Bytes as they are (a file), of the content type.
         */
        public static Response bytes(byte[] body, String contentType) {
            return new Response(200, body).header("Content-Type", contentType);
        }

        /**
         * An API error: the HTTP status, and the server's own error code in the body.
         */
        public static Response error(int status, int code, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("message", message);
            return new Response(status, body);
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
