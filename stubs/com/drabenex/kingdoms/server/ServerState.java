package com.drabenex.kingdoms.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the game server's storage: what the game-server stand-in holds, in memory. Users
 * are JSON objects in the fields the app reads (plus "password"), sessions map cookie values to
 * user ids, and each part keeps its own data in a named map.
 */
public final class ServerState {

    public static final String SESSION_COOKIE = "sid";

    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<Long, JsonObject> users = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Map<Object, Object>> data = new HashMap<>();

    public long newId() {
        return ids.incrementAndGet();
    }

    public synchronized JsonObject addUser(JsonObject user) {
        if (!user.has("id")) {
            user.addProperty("id", newId());
        }
        users.put(user.get("id").getAsLong(), user);
        return user;
    }

    public synchronized JsonObject user(long id) {
        return users.get(id);
    }

    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized JsonObject userByField(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject user : users.values()) {
            if (user.has(field) && !user.get(field).isJsonNull() && value.equalsIgnoreCase(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    /**
     * Opens a session for the user; returns the cookie value.
     */
    public synchronized String openSession(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public synchronized void closeSessions(long userId) {
        sessions.values().removeIf(id -> id == userId);
    }

    /**
     * The user of a "sid=..." cookie header, or null.
     */
    public synchronized JsonObject userOfCookie(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String part : cookieHeader.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && SESSION_COOKIE.equals(pair[0]) && sessions.containsKey(pair[1])) {
                return users.get(sessions.get(pair[1]));
            }
        }
        return null;
    }

    /**
     * A part's own map (e.g. "games", "channels"), made on first use.
     */
    public synchronized Map<Object, Object> data(String name) {
        return data.computeIfAbsent(name, key -> new HashMap<>());
    }
}
