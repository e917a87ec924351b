package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game server's dashboard endpoints (CanalesClient): the user's dashboard (games,
 * coins, crystals, lives, app config), user progress and the ranking of channels. It answers from
 * what the stand-in holds: the user's wallet (data "wallets", by user id: coins, crystals, lives),
 * the games (data "games", by game id, each with "user" and "opponent" holding an "id"), the
 * channels (data "channels", by channel id) and user progress (data "user_progress", by user id).
 */
final class DashboardEndpoints implements GameServer.Endpoints {

    public static final String WALLETS = "wallets";
    public static final String GAMES = "games";
    public static final String CHANNELS = "channels";
    public static final String USER_PROGRESS = "user_progress";

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/dashboard", request ->
                LoginEndpoints.withSession(request, user -> GameServer.Response.ok(dashboard(state, user))));
        server.route("GET", "/users/{userId}/user-progress", request ->
                LoginEndpoints.withSession(request, user -> GameServer.Response.ok(userProgress(state, user))));
        server.route("GET", "/users/{userId}/channels", request ->
                LoginEndpoints.withSession(request, user -> GameServer.Response.ok(channels(state, request))));
    }

    /**
     * The user's wallet: made empty on first use.
     */
    static JsonObject wallet(ServerState state, long userId) {
        Map<Object, Object> wallets = state.data(WALLETS);
        synchronized (state) {
            JsonObject wallet = (JsonObject) wallets.get(userId);
            if (wallet == null) {
                wallet = new JsonObject();
                wallet.addProperty("coins", 0);
                wallet.addProperty("crystals", 0);
                JsonObject lives = new JsonObject();
                lives.addProperty("max", 5);
                lives.addProperty("quantity", 5);
                lives.addProperty("unlimited", false);
                lives.addProperty("next_increment", 0);
                wallet.add("lives", lives);
                wallets.put(userId, wallet);
            }
            return wallet;
        }
    }

    private static JsonObject dashboard(ServerState state, JsonObject user) {
        long userId = user.get("id").getAsLong();
        JsonObject wallet = wallet(state, userId);
        JsonObject dashboard = new JsonObject();
        dashboard.add("games", gamesOf(state, userId));
        dashboard.addProperty("coins", wallet.get("coins").getAsInt());
        dashboard.addProperty("crystals", wallet.get("crystals").getAsInt());
        dashboard.add("lives", wallet.get("lives"));
        dashboard.addProperty("unread", 0);
        dashboard.addProperty("suggestedQuestions", 0);
        dashboard.add("app_config", new JsonObject());
        if (user.has("country")) {
            dashboard.add("country", user.get("country"));
        }
        dashboard.addProperty("needCountryConfirmation", false);
        return dashboard;
    }

    /**
     * The user's games, each as the user sees it (the other player as "opponent").
     */
    private static JsonArray gamesOf(ServerState state, long userId) {
        JsonArray games = new JsonArray();
        List<Object> all;
        synchronized (state) {
            all = new ArrayList<>(state.data(GAMES).values());
        }
        for (Object value : all) {
            JsonObject game = (JsonObject) value;
            if (playerId(game, "user") == userId) {
                games.add(game);
            } else if (playerId(game, "opponent") == userId) {
                JsonObject seen = game.deepCopy();
                seen.add("user", game.get("opponent"));
                seen.add("opponent", game.get("user"));
                if (game.has("my_turn")) {
                    seen.addProperty("my_turn", !game.get("my_turn").getAsBoolean());
                }
                games.add(seen);
            }
        }
        return games;
    }

    private static long playerId(JsonObject game, String player) {
        JsonElement element = game.get(player);
        return element != null && element.isJsonObject() && element.getAsJsonObject().has("id")
                ? element.getAsJsonObject().get("id").getAsLong() : -1;
    }

    private static JsonObject userProgress(ServerState state, JsonObject user) {
        synchronized (state) {
            Object progress = state.data(USER_PROGRESS).get(user.get("id").getAsLong());
            return progress != null ? (JsonObject) progress : new JsonObject();
        }
    }

    private static JsonObject channels(ServerState state, GameServer.Request request) {
        int rpp = request.query("rpp") != null ? Integer.parseInt(request.query("rpp")) : 20;
        int page = request.query("page") != null ? Integer.parseInt(request.query("page")) : 0;
        String lang = request.query("lang");
        List<JsonObject> matching = new ArrayList<>();
        synchronized (state) {
            for (Object value : state.data(CHANNELS).values()) {
                JsonObject channel = (JsonObject) value;
                if (lang == null || !channel.has("defaultLanguage") || lang.equalsIgnoreCase(channel.get("defaultLanguage").getAsString())) {
                    matching.add(channel);
                }
            }
        }
        JsonArray result = new JsonArray();
        for (int i = page * rpp; i < matching.size() && i < (page + 1) * rpp; i++) {
            result.add(matching.get(i));
        }
        JsonObject list = new JsonObject();
        list.addProperty("totalEntries", matching.size());
        list.addProperty("page", page);
        list.add("result", result);
        return list;
    }
}
