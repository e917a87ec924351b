package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's common endpoints (the REST client CommonClient of gamescommon):
 * users by id and by name, friends (favorites), blocked users, invitations, nudges, reports, the
 * profile picture (the file uploaded, served at the URL it records), preferences, achievements, chat messages, gifts and banners; and the shop
 * endpoints of gamescommon's ShopClient (products, purchase confirmation, which is refused: the
 * stand-in has no store to check a purchase with). Everything is
 * kept per user in the server's memory; lists start empty and hold what the app sent (and, for
 * achievements and banners, what a run or a test put in the server's state).
 */
final class CommonEndpoints implements GameServer.Endpoints {

    static final String FAVORITES = "common.favorites";
    static final String BLACKLIST = "common.blacklist";
    static final String ACHIEVEMENTS = "common.achievements";
    static final String PREFERENCES = "common.preferences";
    static final String MESSAGES = "common.messages";
    static final String GIFTS = "common.gifts";
    static final String BANNERS = "common.banners";
    static final String RECORDS = "common.records";
    static final String PRODUCTS = "common.products";
    static final String PICTURES = "common.pictures";

    /**
     * A store purchase the server could not check with the store: here, every one.
     */
    static final int ERROR_PURCHASE_NOT_VERIFIED = 402;

    @Override
    public void register(GameServer server) {
        final ServerState state = server.state();
        server.route("GET", "/users/{userId}", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(LoginEndpoints.publicUser(user))));
        server.route("GET", "/users/{userId}/users/{oponentId}", request -> LoginEndpoints.withSession(request, user -> {
            JsonObject other = state.user(request.pathLong("oponentId"));
            return other == null ? GameServer.Response.error(404, 301, "no such user") : GameServer.Response.ok(seenBy(state, user, other));
        }));
        server.route("GET", "/users/{userId}/users", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(userList(state, user, byName(state, user, request.query("name"))))));
        server.route("GET", "/users/{userId}/suggested-opponents", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(userList(state, user, byName(state, user, request.query("name"))))));

        // friends and blocked users
        server.route("GET", "/users/{userId}/favorites", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(userList(state, user, users(state, ids(state, FAVORITES, user))))));
        server.route("POST", "/users/{userId}/favorites", request -> LoginEndpoints.withSession(request,
                user -> addId(state, FAVORITES, user, request.json())));
        server.route("DELETE", "/users/{userId}/favorites/{opponentId}", request -> LoginEndpoints.withSession(request, user -> {
            ids(state, FAVORITES, user).remove(request.pathLong("opponentId"));
            return GameServer.Response.empty();
        }));
        server.route("GET", "/users/{userId}/blacklist", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(userList(state, user, users(state, ids(state, BLACKLIST, user))))));
        server.route("POST", "/users/{userId}/blacklist", request -> LoginEndpoints.withSession(request, user -> {
            GameServer.Response response = addId(state, BLACKLIST, user, request.json());
            // a blocked user is no longer a friend
            ids(state, FAVORITES, user).remove(request.json().get("id").getAsLong());
            return response;
        }));
        server.route("DELETE", "/users/{userId}/blacklist/{otherId}", request -> LoginEndpoints.withSession(request, user -> {
            ids(state, BLACKLIST, user).remove(request.pathLong("otherId"));
            return GameServer.Response.empty();
        }));
        server.route("POST", "/users/{userId}/invitations", request -> LoginEndpoints.withSession(request,
                user -> record(state, "invitation", user, request.json())));
        server.route("POST", "/users/{userId}/users/{opponentId}/nudge", request -> LoginEndpoints.withSession(request,
                user -> record(state, "nudge", user, request.pathLong("opponentId"))));
        server.route("POST", "/users/{userId}/reports", request -> LoginEndpoints.withSession(request,
                user -> record(state, "report", user, request.json())));

        // profile picture and preferences
        // the picture uploaded (the form's file) is kept, and served at the URL recorded
        server.route("POST", "/users/{userId}/picture", request -> LoginEndpoints.withSession(request, user -> {
            Object[] picture = formFile(request);
            if (picture == null) {
                return GameServer.Response.error(400, 400, "no picture");
            }
            state.data(PICTURES).put(id(user), picture);
            String url = server.getBaseUrl() + "/users/" + user.get("id").getAsString() + "/picture";
            user.addProperty("photo_url", url);
            return GameServer.Response.ok(url);
        }));
        server.route("GET", "/users/{userId}/picture", request -> {
            Object picture = state.data(PICTURES).get(request.pathLong("userId"));
            return picture != null ? GameServer.Response.bytes((byte[]) ((Object[]) picture)[1], (String) ((Object[]) picture)[0])
                    : GameServer.Response.error(404, 404, "no picture");
        });
        server.route("DELETE", "/users/{userId}/picture", request -> LoginEndpoints.withSession(request, user -> {
            user.remove("photo_url");
            state.data(PICTURES).remove(id(user));
            return GameServer.Response.empty();
        }));
        server.route("GET", "/users/{userId}/preferences", request -> LoginEndpoints.withSession(request, user -> {
            Object preferences = state.data(PREFERENCES).get(id(user));
            return GameServer.Response.ok(preferences != null ? preferences : new JsonObject());
        }));
        server.route("PUT", "/users/{userId}/preferences", request -> LoginEndpoints.withSession(request, user -> {
            state.data(PREFERENCES).put(id(user), request.json());
            return GameServer.Response.empty();
        }));

        // achievements: the user's list, or the entries of one status
        server.route("GET", "/users/{userId}/achievements", request -> LoginEndpoints.withSession(request, user -> {
            String status = request.query("status");
            JsonArray result = new JsonArray();
            for (JsonElement achievement : achievements(state, user)) {
                if (status == null || status.isEmpty()
                        || status.equals(LoginEndpoints.string(achievement.getAsJsonObject(), "status"))) {
                    result.add(achievement);
                }
            }
            return GameServer.Response.ok(result);
        }));

        // chat messages with another user
        server.route("GET", "/users/{userId}/unified-conversations/{opponentId}/messages", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(messageList(state, user, request.pathLong("opponentId")))));
        server.route("PUT", "/users/{userId}/unified-conversations/{opponentId}/read", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(messageList(state, user, request.pathLong("opponentId")))));
        server.route("POST", "/users/{userId}/unified-conversations/{opponentId}/messages", request -> LoginEndpoints.withSession(request,
                user -> addMessage(state, user, request.pathLong("opponentId"), request.json())));
        server.route("POST", "/users/{userId}/conversations/{opponentId}/messages", request -> LoginEndpoints.withSession(request,
                user -> addMessage(state, user, request.pathLong("opponentId"), request.json())));
        server.route("DELETE", "/users/{userId}/conversations/{opponentId}", request -> LoginEndpoints.withSession(request, user -> {
            state.data(MESSAGES).remove(conversation(id(user), request.pathLong("opponentId")));
            return GameServer.Response.empty();
        }));
        server.route("DELETE", "/users/{userId}/conversations/{opponentId}/messages/{messageId}", request -> LoginEndpoints.withSession(request, user -> {
            JsonArray messages = messages(state, id(user), request.pathLong("opponentId"));
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject message = messages.get(i).getAsJsonObject();
                if (message.has("id") && message.get("id").getAsLong() == request.pathLong("messageId")) {
                    messages.remove(i);
                }
            }
            return GameServer.Response.empty();
        }));
        server.route("GET", "/users/{userId}/conversations", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(conversations(state, user))));
        server.route("GET", "/users/{userId}/messaging-panel", request -> LoginEndpoints.withSession(request, user -> {
            JsonObject panel = new JsonObject();
            panel.add("friends", userList(state, user, users(state, ids(state, FAVORITES, user))).get("list"));
            return GameServer.Response.ok(panel);
        }));
        server.route("GET", "/users/{userId}/messaging-panel/search", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(userList(state, user, byName(state, user, request.query("name"))))));

        // the shop of gamescommon (ShopClient): the products held in the state; a store purchase
        // can't be checked with the store here, so it is not confirmed
        server.route("GET", "/products", request -> {
            JsonObject products = new JsonObject();
            products.add("list", array(state, PRODUCTS, "all"));
            return GameServer.Response.ok(products);
        });
        server.route("POST", "/users/{userId}/post-purchase", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.error(400, ERROR_PURCHASE_NOT_VERIFIED, "purchase not verified")));

        // gifts and banners
        server.route("GET", "/users/{userId}/gifts", request -> LoginEndpoints.withSession(request, user -> {
            JsonObject gifts = new JsonObject();
            gifts.add("list", array(state, GIFTS, id(user)));
            return GameServer.Response.ok(gifts);
        }));
        server.route("POST", "/users/{userId}/gifts", request -> LoginEndpoints.withSession(request,
                user -> record(state, "gift", user, request.json())));
        server.route("PUT", "/users/{userId}/gifts/{opponentId}", request -> LoginEndpoints.withSession(request,
                user -> record(state, "gift", user, request.json())));
        server.route("POST", "/users/{userId}/banners", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(array(state, BANNERS, id(user)))));
    }

    /**
     * The content type and bytes of the file a multipart form sent (its first part with a file
     * name), or null.
     */
    private static Object[] formFile(GameServer.Request request) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        String body = new String(request.bytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("filename=")) {
                continue;
            }
            String partType = "application/octet-stream";
            for (String header : part.substring(0, headersEnd).split("\r\n")) {
                if (header.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    partType = header.substring("content-type:".length()).trim();
                }
            }
            // the part's content ends with the line break before the next boundary
            return new Object[]{partType, part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1)};
        }
        return null;
    }

    private static long id(JsonObject user) {
        return user.get("id").getAsLong();
    }

    /**
     * The ids the user keeps under name (friends, blocked users), made on first use.
     */
    @SuppressWarnings("unchecked")
    static Set<Long> ids(ServerState state, String name, JsonObject user) {
        synchronized (state) {
            Map<Object, Object> lists = state.data(name);
            Set<Long> ids = (Set<Long>) lists.get(id(user));
            if (ids == null) {
                ids = new LinkedHashSet<>();
                lists.put(id(user), ids);
            }
            return ids;
        }
    }

    static JsonArray array(ServerState state, String name, Object key) {
        synchronized (state) {
            Map<Object, Object> map = state.data(name);
            JsonArray array = (JsonArray) map.get(key);
            if (array == null) {
                array = new JsonArray();
                map.put(key, array);
            }
            return array;
        }
    }

    static JsonArray achievements(ServerState state, JsonObject user) {
        return array(state, ACHIEVEMENTS, id(user));
    }

    private static GameServer.Response addId(ServerState state, String name, JsonObject user, JsonObject other) {
        if (!other.has("id") || state.user(other.get("id").getAsLong()) == null) {
            return GameServer.Response.error(404, 301, "no such user");
        }
        ids(state, name, user).add(other.get("id").getAsLong());
        return GameServer.Response.empty();
    }

    private static GameServer.Response record(ServerState state, String kind, JsonObject user, Object what) {
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", kind);
        entry.addProperty("user_id", id(user));
        entry.addProperty("what", String.valueOf(what));
        array(state, RECORDS, "all").add(entry);
        return GameServer.Response.empty();
    }

    private static List<JsonObject> users(ServerState state, Set<Long> ids) {
        List<JsonObject> users = new ArrayList<>();
        for (Long id : new ArrayList<>(ids)) {
            JsonObject user = state.user(id);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * The other users whose username contains the text, any case.
     */
    private static List<JsonObject> byName(ServerState state, JsonObject self, String name) {
        List<JsonObject> found = new ArrayList<>();
        String text = name == null ? "" : name.toLowerCase(Locale.US);
        for (JsonObject user : state.users()) {
            String username = LoginEndpoints.string(user, "username");
            if (id(user) != id(self) && username != null && username.toLowerCase(Locale.US).contains(text)) {
                found.add(user);
            }
        }
        return found;
    }

    /**
     * The other user as this user sees it: marked as friend and as blocked.
     */
    private static JsonObject seenBy(ServerState state, JsonObject self, JsonObject other) {
        JsonObject copy = LoginEndpoints.publicUser(other);
        copy.addProperty("is_favorite", ids(state, FAVORITES, self).contains(id(other)));
        copy.addProperty("is_blocked", ids(state, BLACKLIST, self).contains(id(other)));
        return copy;
    }

    private static JsonObject userList(ServerState state, JsonObject self, List<JsonObject> users) {
        JsonArray list = new JsonArray();
        for (JsonObject user : users) {
            list.add(seenBy(state, self, user));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", list.size());
        return result;
    }

    private static String conversation(long a, long b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    private static JsonArray messages(ServerState state, long a, long b) {
        return array(state, MESSAGES, conversation(a, b));
    }

    private static JsonObject messageList(ServerState state, JsonObject user, long opponentId) {
        JsonObject result = new JsonObject();
        result.add("list", messages(state, id(user), opponentId));
        return result;
    }

    private static GameServer.Response addMessage(ServerState state, JsonObject user, long opponentId, JsonObject message) {
        message.addProperty("id", state.newId());
        message.addProperty("user_id", id(user));
        message.addProperty("date", System.currentTimeMillis());
        messages(state, id(user), opponentId).add(message);
        return GameServer.Response.empty();
    }

    private static JsonObject conversations(ServerState state, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject other : state.users()) {
            if (id(other) == id(user)) {
                continue;
            }
            JsonArray messages = messages(state, id(user), id(other));
            if (messages.size() > 0) {
                JsonObject header = new JsonObject();
                header.add("user", seenBy(state, user, other));
                header.add("last_text", messages.get(messages.size() - 1).getAsJsonObject().get("message"));
                list.add(header);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }
}
