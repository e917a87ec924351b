package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's dashboard endpoints (CanalesClient): the user's dashboard (games,
 * coins, crystals, lives, app config), user progress and the ranking of channels. It answers from
 * what the stand-in holds: the user's wallet (data "wallets", by user id: coins, crystals, lives;
 * a spent life comes back after LIFE_INTERVAL_SECONDS), the games (data "games", by game id, each with "user" and "opponent" holding an "id"), the
 * channels (data "channels", by channel id) and user progress (data "user_progress", by user id).
 * It also keeps who follows which channel (data "follows", by user id: the channel ids), answers a
 * channel list with the user's own follow state and the channel's follower count, turns a game
 * down (the game becomes REJECTED) and takes a user's ended games off that user's dashboard (data
 * "deleted_games", by user id: the game ids). A user's A/B group is the user's "abtesting".
 */
final class DashboardEndpoints implements GameServer.Endpoints {

    public static final String WALLETS = "wallets";
    public static final String GAMES = "games";
    public static final String CHANNELS = "channels";
    public static final String USER_PROGRESS = "user_progress";
    public static final String FOLLOWS = "follows";
    public static final String DELETED_GAMES = "deleted_games";

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/dashboard", request ->
                LoginEndpoints.withSession(request, user -> GameServer.Response.ok(dashboard(state, user))));
        server.route("GET", "/users/{userId}/user-progress", request ->
                LoginEndpoints.withSession(request, user -> GameServer.Response.ok(userProgress(state, user))));
        server.route("GET", "/users/{userId}/channels", request ->
                LoginEndpoints.withSession(request, user -> GameServer.Response.ok(channels(state, request, user))));
        server.route("POST", "/users/{userId}/channels/{channelId}/followers", request ->
                LoginEndpoints.withSession(request, user -> follow(state, user, Long.parseLong(request.path("channelId")), true)));
        server.route("DELETE", "/users/{userId}/channels/{channelId}/followers", request ->
                LoginEndpoints.withSession(request, user -> follow(state, user, Long.parseLong(request.path("channelId")), false)));
        server.route("POST", "/users/{userId}/games/{gameId}/reject", request ->
                LoginEndpoints.withSession(request, user -> reject(state, user, Long.parseLong(request.path("gameId")))));
        server.route("DELETE", "/users/{userId}/games", request ->
                LoginEndpoints.withSession(request, user -> deleteEndedGames(state, user)));
    }

    /**
     * The user's wallet: made empty on first use; unlimited lives end at their "unlimited_until"
     * (ShopEndpoints).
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
            JsonObject lives = wallet.getAsJsonObject("lives");
            if (lives.has("unlimited_until") && lives.get("unlimited_until").getAsLong() <= System.currentTimeMillis()) {
                lives.remove("unlimited_until");
                lives.addProperty("unlimited", false);
            }
            return wallet;
        }
    }

    /**
     * Seconds until a spent life comes back.
     */
    static final int LIFE_INTERVAL_SECONDS = 1800;

    /**
     * Takes one life (GameEndpoints' lost answer): the next one comes back in LIFE_INTERVAL_SECONDS
     * (the wallet's lives keep when, "next_life_at"), counted from now when they were full (a
     * refill may have left an earlier time).
     */
    static void spendLife(JsonObject lives) {
        boolean full = lives.get("quantity").getAsInt() >= lives.get("max").getAsInt();
        lives.addProperty("quantity", lives.get("quantity").getAsInt() - 1);
        if (full || !lives.has("next_life_at")) {
            lives.addProperty("next_life_at", System.currentTimeMillis() + LIFE_INTERVAL_SECONDS * 1000L);
        }
    }

    /**
     * Gives back the lives whose time has come, up to the most, and sets "next_increment" to the
     * seconds until the next one (0 when full; a wallet short of lives with no time kept starts
     * counting now).
     */
    private static void regainLives(JsonObject lives) {
        long now = System.currentTimeMillis();
        while (lives.has("next_life_at") && lives.get("next_life_at").getAsLong() <= now) {
            lives.addProperty("quantity", lives.get("quantity").getAsInt() + 1);
            lives.addProperty("next_life_at", lives.get("next_life_at").getAsLong() + LIFE_INTERVAL_SECONDS * 1000L);
            if (lives.get("quantity").getAsInt() >= lives.get("max").getAsInt()) {
                lives.remove("next_life_at");
            }
        }
        if (lives.get("quantity").getAsInt() >= lives.get("max").getAsInt()) {
            lives.remove("next_life_at");
        } else if (!lives.has("next_life_at")) {
            lives.addProperty("next_life_at", now + LIFE_INTERVAL_SECONDS * 1000L);
        }
        lives.addProperty("next_increment", lives.has("next_life_at")
                ? (int) Math.ceil((lives.get("next_life_at").getAsLong() - now) / 1000.0) : 0);
    }

    private static JsonObject dashboard(ServerState state, JsonObject user) {
        long userId = user.get("id").getAsLong();
        JsonObject wallet = wallet(state, userId);
        synchronized (state) {
            regainLives(wallet.getAsJsonObject("lives"));
        }
        JsonObject dashboard = new JsonObject();
        dashboard.add("games", gamesOf(state, userId));
        dashboard.addProperty("coins", wallet.get("coins").getAsInt());
        dashboard.addProperty("crystals", wallet.get("crystals").getAsInt());
        dashboard.add("lives", wallet.get("lives"));
        dashboard.add("lives_user", wallet.get("lives"));
        dashboard.addProperty("unread", 0);
        dashboard.addProperty("suggestedQuestions", 0);
        // The content languages the server takes channels and questions in (the channel editor's list),
        // the milliseconds left until the weekly rankings end (next Monday, 00:00 UTC), and how lives
        // come back (one every half hour).
        java.util.Map<String, Object> appConfig = new java.util.HashMap<>();
        appConfig.put("lives", java.util.Map.of("increment_quantity", 1, "increment_interval", LIFE_INTERVAL_SECONDS));
        appConfig.put("available_languages",
                java.util.Arrays.asList("EN", "EN_UK", "ES", "PT", "PT_BR", "FR", "IT", "DE", "CA", "NL"));
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        appConfig.put("available_unlimited_free_lives", ShopEndpoints.freeLivesAvailable(state, userId));
        appConfig.put("coins_for_single_challenge", ProgressEndpoints.CHALLENGE_COST);
        appConfig.put("suggested_chanel_is_active", true);
        appConfig.put("weekly_ranking_expiration_time", java.time.Duration.between(now, now.toLocalDate()
                .with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.MONDAY)).atStartOfDay(java.time.ZoneOffset.UTC)).toMillis());
        if (user.has("abtesting")) {
            // The A/B group the stand-in holds for the user (the games tab's reward dialog is one group's).
            appConfig.put("abtesting", user.get("abtesting").getAsString());
        }
        // The power-ups' prices the stand-in charges (PowerUpsEndpoints), and ads unless the user's
        // wallet holds the no-more-ads product.
        JsonObject config = new com.google.gson.Gson().toJsonTree(appConfig).getAsJsonObject();
        config.add("power_ups", PowerUpsEndpoints.pricesJson(state));
        config.addProperty("show_ads", !wallet.has("no_more_ads") || !wallet.get("no_more_ads").getAsBoolean());
        dashboard.add("app_config", config);
        if (user.has("country")) {
            dashboard.add("country", user.get("country"));
        }
        dashboard.addProperty("needCountryConfirmation", false);
        // Whether this app may still play (OK, UPDATE_AVAILABLE or UPDATE_REQUIRED), as the server is set.
        Object versionStatus = state.data("settings").get("version_status");
        if (versionStatus != null) {
            dashboard.addProperty("version_status", versionStatus.toString());
        }
        dashboard.addProperty("time", java.time.Instant.now().toString());
        return dashboard;
    }

    /**
     * The user's games, each as the user sees it (GameEndpoints.seenBy: the other player as
     * "opponent", the user's own results and reward).
     */
    private static JsonArray gamesOf(ServerState state, long userId) {
        JsonArray games = new JsonArray();
        List<Object> all;
        synchronized (state) {
            all = new ArrayList<>(state.data(GAMES).values());
        }
        Set<Long> deleted = idsOf(state, DELETED_GAMES, userId);
        for (Object value : all) {
            JsonObject game = (JsonObject) value;
            if (deleted.contains(game.get("id").getAsLong())) {
                continue;
            }
            if (playerId(game, "user") == userId || playerId(game, "opponent") == userId) {
                synchronized (state) {
                    games.add(GameEndpoints.seenBy(state, game, userId));
                }
            }
        }
        return games;
    }

    private static long playerId(JsonObject game, String player) {
        JsonElement element = game.get(player);
        return element != null && element.isJsonObject() && element.getAsJsonObject().has("id")
                ? element.getAsJsonObject().get("id").getAsLong() : -1;
    }

    /**
     * What the stand-in holds of the user's progress, with the level a new user starts at (1, no
     * points), as "channel_books", the books the user holds in each channel (ProgressEndpoints'
     * data "books", kept by "user:channel", each as ProgressEndpoints.sent gives it), and the user's
     * companions (ProgressEndpoints.userCompanions).
     */
    private static JsonObject userProgress(ServerState state, JsonObject user) {
        long userId = user.get("id").getAsLong();
        synchronized (state) {
            Object stored = state.data(USER_PROGRESS).get(userId);
            JsonObject progress = stored != null ? ((JsonObject) stored).deepCopy() : new JsonObject();
            if (!progress.has("user_level")) {
                JsonObject level = new JsonObject();
                level.addProperty("level", 1);
                level.addProperty("points", 0);
                level.addProperty("required_points", 0);
                progress.add("user_level", level);
            }
            JsonArray channelBooks = new JsonArray();
            for (Map.Entry<Object, Object> held : state.data(ProgressEndpoints.BOOKS).entrySet()) {
                String[] key = String.valueOf(held.getKey()).split(":");
                if (key.length != 2 || !key[0].equals(String.valueOf(userId))) {
                    continue;
                }
                long channelId = Long.parseLong(key[1]);
                JsonObject channel = (JsonObject) state.data(CHANNELS).get(channelId);
                if (channel == null) {
                    channel = new JsonObject();
                    channel.addProperty("id", channelId);
                }
                for (JsonElement book : (JsonArray) held.getValue()) {
                    JsonObject channelBook = new JsonObject();
                    channelBook.add("book", ProgressEndpoints.sent(book.getAsJsonObject()));
                    channelBook.add("channel", channel.deepCopy());
                    channelBooks.add(channelBook);
                }
            }
            JsonObject books = new JsonObject();
            books.add("result", channelBooks);
            progress.add("channel_books", books);
            progress.add("user_companions", ProgressEndpoints.userCompanions(state, userId, progress.getAsJsonObject("user_level").get("level").getAsInt()));
            return progress;
        }
    }

    /**
     * The ids kept for a user under the given data name: made empty on first use.
     */
    @SuppressWarnings("unchecked")
    private static Set<Long> idsOf(ServerState state, String name, long userId) {
        synchronized (state) {
            return (Set<Long>) state.data(name).computeIfAbsent(userId, id -> new HashSet<Long>());
        }
    }

    private static GameServer.Response follow(ServerState state, JsonObject user, long channelId, boolean following) {
        synchronized (state) {
            JsonObject channel = (JsonObject) state.data(CHANNELS).get(channelId);
            if (channel == null) {
                return GameServer.Response.error(404, 404, "channel not found");
            }
            Set<Long> follows = idsOf(state, FOLLOWS, user.get("id").getAsLong());
            boolean changed = following ? follows.add(channelId) : follows.remove(channelId);
            if (changed) {
                int followers = channel.has("number_of_followers") ? channel.get("number_of_followers").getAsInt() : 0;
                channel.addProperty("number_of_followers", Math.max(0, followers + (following ? 1 : -1)));
            }
        }
        return GameServer.Response.empty();
    }

    /**
     * The game as the user sees it, once turned down.
     */
    private static GameServer.Response reject(ServerState state, JsonObject user, long gameId) {
        long userId = user.get("id").getAsLong();
        synchronized (state) {
            JsonObject game = (JsonObject) state.data(GAMES).get(gameId);
            if (game == null || (playerId(game, "user") != userId && playerId(game, "opponent") != userId)) {
                return GameServer.Response.error(404, 404, "game not found");
            }
            game.addProperty("status", "REJECTED");
            game.addProperty("my_turn", false);
        }
        for (JsonElement seen : gamesOf(state, userId)) {
            if (seen.getAsJsonObject().get("id").getAsLong() == gameId) {
                return GameServer.Response.ok(seen);
            }
        }
        return GameServer.Response.empty();
    }

    /**
     * Ended games (neither active nor pending approval) leave the user's dashboard; the other
     * player still has them.
     */
    private static GameServer.Response deleteEndedGames(ServerState state, JsonObject user) {
        long userId = user.get("id").getAsLong();
        Set<Long> deleted = idsOf(state, DELETED_GAMES, userId);
        for (JsonElement game : gamesOf(state, userId)) {
            JsonObject seen = game.getAsJsonObject();
            String status = seen.has("status") ? seen.get("status").getAsString() : "";
            if (!"ACTIVE".equals(status) && !"PENDING_APPROVAL".equals(status)) {
                synchronized (state) {
                    deleted.add(seen.get("id").getAsLong());
                }
            }
        }
        return GameServer.Response.empty();
    }

    private static JsonObject channels(ServerState state, GameServer.Request request, JsonObject user) {
        Set<Long> follows = idsOf(state, FOLLOWS, user.get("id").getAsLong());
        int rpp = request.query("rpp") != null ? Integer.parseInt(request.query("rpp")) : 20;
        // Pages count from 1, as the app asks for them.
        int page = request.query("page") != null ? Math.max(1, Integer.parseInt(request.query("page"))) - 1 : 0;
        String lang = request.query("lang");
        List<JsonObject> matching = new ArrayList<>();
        synchronized (state) {
            for (Object value : state.data(CHANNELS).values()) {
                JsonObject channel = (JsonObject) value;
                if (lang == null || !channel.has("default_language") || lang.equalsIgnoreCase(channel.get("default_language").getAsString())) {
                    matching.add(channel);
                }
            }
        }
        JsonArray result = new JsonArray();
        for (int i = page * rpp; i < matching.size() && i < (page + 1) * rpp; i++) {
            JsonObject channel = matching.get(i).deepCopy();
            channel.addProperty("user_is_following", follows.contains(channel.get("id").getAsLong()));
            result.add(channel);
        }
        JsonObject list = new JsonObject();
        list.addProperty("total_entries", matching.size());
        list.addProperty("page", page + 1);
        list.add("result", result);
        return list;
    }
}
