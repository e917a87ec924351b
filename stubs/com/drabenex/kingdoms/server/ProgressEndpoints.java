package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * Stand-in for the game server's progress endpoints (CanalesClient_): the books a user holds in a
 * channel (data "books", by user and channel: unlock one, open it when its time has passed, or
 * early with crystals), the companions (the catalog in data "companions"; the user's choice, the
 * skins bought with the coins of the wallet and the gifts won, kept in DashboardEndpoints' user
 * progress, which answers them as "user_companions") and
 * lives (one more for a rewarded video: a token handed out, then sent back; one more for a
 * question answered in a game), in the wallet of DashboardEndpoints. The same call with the id of
 * an ended game the user played collects that game's reward once: the player's coins_reward, and a
 * life for a won game. A single-player challenge is played with the questions the stand-in holds
 * for its channel (GameEndpoints' data "questions"), up to ten, and rewards 10 coins for each right
 * answer, paid into the wallet when it ends.
 */
final class ProgressEndpoints implements GameServer.Endpoints {

    static final String BOOKS = "books";
    static final String COMPANIONS = "companions";
    static final String TOKENS = "video_reward_tokens";

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/channels/{channelId}/user-progress", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(channelProgress(state, ChannelEndpoints.userId(user), request.pathLong("channelId")))));
        server.route("PUT", "/users/{userId}/channels/{channelsId}/books/{bookId}/unlock-book", request -> LoginEndpoints.withSession(request,
                user -> unlock(state, ChannelEndpoints.userId(user), request.pathLong("channelsId"), request.pathLong("bookId"))));
        server.route("PUT", "/users/{userId}/channels/{channelsId}/books/{bookId}/open-book", request -> LoginEndpoints.withSession(request,
                user -> open(state, ChannelEndpoints.userId(user), request.pathLong("channelsId"), request.pathLong("bookId"))));
        server.route("GET", "/users/{userId}/channels/{channelId}/books/{bookId}/early-unlock-book", request -> LoginEndpoints.withSession(request,
                user -> withBook(state, ChannelEndpoints.userId(user), request.pathLong("channelId"), request.pathLong("bookId"), book -> {
                    JsonObject body = new JsonObject();
                    body.addProperty("crystals_needed", crystalsNeeded(book));
                    return GameServer.Response.ok(body);
                })));
        server.route("PUT", "/users/{userId}/channels/{channelId}/books/{bookId}/early-unlock-book", request -> LoginEndpoints.withSession(request,
                user -> earlyUnlock(state, ChannelEndpoints.userId(user), request.pathLong("channelId"), request.pathLong("bookId"))));
        server.route("POST", "/users/{userId}/single-challenge", request -> LoginEndpoints.withSession(request,
                user -> startChallenge(state, ChannelEndpoints.userId(user), request.json())));
        server.route("PUT", "/users/{userId}/single-challenge/reward", request -> LoginEndpoints.withSession(request,
                user -> endChallenge(state, ChannelEndpoints.userId(user), request.json())));
        server.route("GET", "/companions", request -> GameServer.Response.ok(companions(state)));
        server.route("POST", "/users/{userId}/user-progress/companions", request -> LoginEndpoints.withSession(request, user -> {
            synchronized (state) {
                JsonObject progress = userProgress(state, ChannelEndpoints.userId(user));
                JsonObject selected = request.json();
                if (!owns(progress, findSkin(state, selected.get("companionId").getAsLong(), selected.get("skinId").getAsLong()))) {
                    return GameServer.Response.error(400, 400, "skin not owned");
                }
                progress.add("selected_companion", selected);
            }
            return GameServer.Response.empty();
        }));
        server.route("POST", "/users/{userId}/user-progress/companions/{companionId}/skins/{skinId}/purchases", request -> LoginEndpoints.withSession(request,
                user -> buySkin(state, ChannelEndpoints.userId(user), request.pathLong("companionId"), request.pathLong("skinId"))));
        server.route("GET", "/users/{userId}/token", request -> LoginEndpoints.withSession(request, user -> {
            String token = UUID.randomUUID().toString();
            synchronized (state) {
                state.data(TOKENS).put(ChannelEndpoints.userId(user), token);
            }
            JsonObject body = new JsonObject();
            body.addProperty("auth_token", token);
            return GameServer.Response.ok(body);
        }));
        server.route("PUT", "/users/{userId}/lives", request -> LoginEndpoints.withSession(request, user -> {
            String sent = request.json().has("auth_token_hash") ? request.json().get("auth_token_hash").getAsString() : null;
            synchronized (state) {
                Object token = state.data(TOKENS).get(ChannelEndpoints.userId(user));
                if (token == null || !token.equals(sent)) {
                    return GameServer.Response.error(400, 400, "no such token");
                }
                state.data(TOKENS).remove(ChannelEndpoints.userId(user));
                return giveLife(state, ChannelEndpoints.userId(user));
            }
        }));
        server.route("POST", "/users/{userId}/videorewards/lives", request -> LoginEndpoints.withSession(request, user -> {
            synchronized (state) {
                Object game = request.json().has("game_id") ? state.data(DashboardEndpoints.GAMES).get(request.json().get("game_id").getAsLong()) : null;
                if (game != null) {
                    return collectGameReward(state, ChannelEndpoints.userId(user), (JsonObject) game);
                }
                return giveLife(state, ChannelEndpoints.userId(user));
            }
        }));
    }

    /**
     * The books the user holds in the channel: a list made empty on first use.
     */
    static JsonArray books(ServerState state, long userId, long channelId) {
        synchronized (state) {
            return (JsonArray) state.data(BOOKS).computeIfAbsent(userId + ":" + channelId, key -> new JsonArray());
        }
    }

    private static JsonObject userProgress(ServerState state, long userId) {
        return (JsonObject) state.data(DashboardEndpoints.USER_PROGRESS).computeIfAbsent(userId, id -> new JsonObject());
    }

    private static JsonObject channelProgress(ServerState state, long userId, long channelId) {
        JsonObject progress = new JsonObject();
        synchronized (state) {
            JsonArray books = new JsonArray();
            for (JsonElement book : books(state, userId, channelId)) {
                books.add(sent(book.getAsJsonObject()));
            }
            progress.add("user_books", books);
        }
        progress.add("target_books", new JsonArray());
        return progress;
    }

    private static GameServer.Response withBook(ServerState state, long userId, long channelId, long bookId, java.util.function.Function<JsonObject, GameServer.Response> action) {
        synchronized (state) {
            for (JsonElement book : books(state, userId, channelId)) {
                if (book.getAsJsonObject().get("book_id").getAsLong() == bookId) {
                    return action.apply(book.getAsJsonObject());
                }
            }
            return GameServer.Response.error(404, 404, "no book " + bookId);
        }
    }

    private static String status(JsonObject book) {
        return book.has("book_status") ? book.get("book_status").getAsString() : "LOCKED";
    }

    private static long total(JsonObject book) {
        return book.has("total_milliseconds_to_open") ? book.get("total_milliseconds_to_open").getAsLong() : 0;
    }

    /**
     * Milliseconds until an unlocking book opens (read when the book is asked for).
     */
    private static long remaining(JsonObject book) {
        if ("READY_TO_OPEN".equals(status(book))) {
            return 0;
        }
        long started = book.has("unlock_started_at") ? book.get("unlock_started_at").getAsLong() : System.currentTimeMillis();
        return Math.max(0, started + total(book) - System.currentTimeMillis());
    }

    /**
     * One crystal for each hour, or part of one, still to wait.
     */
    private static int crystalsNeeded(JsonObject book) {
        long waiting = "UNLOCKING".equals(status(book)) ? remaining(book) : total(book);
        return (int) ((waiting + 3_599_999L) / 3_600_000L);
    }

    /**
     * A book as the app reads it: the crystals that open it now, and an unlocking one with the
     * milliseconds still to wait.
     */
    static JsonObject sent(JsonObject book) {
        JsonObject copy = book.deepCopy();
        if ("UNLOCKING".equals(status(copy))) {
            copy.addProperty("time_to_open", remaining(copy));
        }
        copy.addProperty("crystal_needed_to_unlock", crystalsNeeded(copy));
        copy.remove("unlock_started_at");
        return copy;
    }

    private static GameServer.Response bookAction(ServerState state, long userId, long channelId) {
        JsonObject body = new JsonObject();
        JsonArray books = new JsonArray();
        for (JsonElement book : books(state, userId, channelId)) {
            books.add(sent(book.getAsJsonObject()));
        }
        body.add("books", books);
        JsonObject progress = userProgress(state, userId);
        if (progress.has("user_level")) {
            body.add("user_level", progress.get("user_level"));
        }
        return GameServer.Response.ok(body);
    }

    /**
     * A locked book starts unlocking; only one book of a channel unlocks at a time.
     */
    private static GameServer.Response unlock(ServerState state, long userId, long channelId, long bookId) {
        synchronized (state) {
            for (JsonElement other : books(state, userId, channelId)) {
                if ("UNLOCKING".equals(status(other.getAsJsonObject())) && remaining(other.getAsJsonObject()) > 0) {
                    return GameServer.Response.error(400, 400, "another book is unlocking");
                }
            }
            return withBook(state, userId, channelId, bookId, book -> {
                if (!"LOCKED".equals(status(book))) {
                    return GameServer.Response.error(400, 400, "book is not locked");
                }
                book.addProperty("book_status", "UNLOCKING");
                book.addProperty("unlock_started_at", System.currentTimeMillis());
                return bookAction(state, userId, channelId);
            });
        }
    }

    /**
     * A book whose time has passed opens and gives its coins to the wallet; the book then holds
     * them as its "achievement_coins".
     */
    private static GameServer.Response open(ServerState state, long userId, long channelId, long bookId) {
        synchronized (state) {
            return withBook(state, userId, channelId, bookId, book -> {
                boolean ready = "READY_TO_OPEN".equals(status(book)) || ("UNLOCKING".equals(status(book)) && remaining(book) == 0);
                if (!ready) {
                    return GameServer.Response.error(400, 400, "book is not ready to open");
                }
                book.addProperty("book_status", "OPENED");
                JsonObject wallet = DashboardEndpoints.wallet(state, userId);
                int coins = book.has("base_coins") ? book.get("base_coins").getAsInt() : 0;
                wallet.addProperty("coins", wallet.get("coins").getAsInt() + coins);
                // What the opening paid, which the opened-book popup shows and the app adds.
                book.addProperty("achievement_coins", coins);
                return bookAction(state, userId, channelId);
            });
        }
    }

    /**
     * Pays the crystals the book's wait costs; the book is then ready to open.
     */
    private static GameServer.Response earlyUnlock(ServerState state, long userId, long channelId, long bookId) {
        synchronized (state) {
            return withBook(state, userId, channelId, bookId, book -> {
                JsonObject wallet = DashboardEndpoints.wallet(state, userId);
                int needed = crystalsNeeded(book);
                int crystals = wallet.get("crystals").getAsInt();
                if (crystals < needed || "OPENED".equals(status(book))) {
                    return GameServer.Response.error(400, 400, "not enough crystals");
                }
                wallet.addProperty("crystals", crystals - needed);
                book.addProperty("book_status", "READY_TO_OPEN");
                JsonObject body = new JsonObject();
                body.addProperty("crystals", crystals - needed);
                return GameServer.Response.ok(body);
            });
        }
    }

    /**
     * The companions the game offers, unless the stand-in was given a catalog: the first with one
     * background of a free skin, two for sale and a gift; a second from level 1 and a third from
     * level 5, each with a free skin.
     */
    static JsonArray companions(ServerState state) {
        synchronized (state) {
            JsonArray catalog = (JsonArray) state.data(COMPANIONS).get(COMPANIONS);
            if (catalog == null) {
                catalog = new JsonArray();
                JsonObject gift = skin(5, 0);
                gift.addProperty("is_gift", true);
                catalog.add(companion(1, 0, skin(1, 0), skin(2, 50), skin(3, 100), gift));
                catalog.add(companion(2, 1, skin(1, 0)));
                catalog.add(companion(3, 5, skin(1, 0)));
                state.data(COMPANIONS).put(COMPANIONS, catalog);
            }
            return catalog;
        }
    }

    private static JsonObject companion(int id, int level, JsonObject... skins) {
        JsonObject companion = new JsonObject();
        companion.addProperty("companion_id", id);
        companion.addProperty("status", "UNLOCKED");
        companion.addProperty("required_user_level_to_unlock", level);
        JsonObject background = new JsonObject();
        background.addProperty("id", 1);
        JsonArray skinList = new JsonArray();
        for (JsonObject skin : skins) {
            skinList.add(skin);
        }
        background.add("skins", skinList);
        JsonArray backgrounds = new JsonArray();
        backgrounds.add(background);
        companion.add("backgrounds", backgrounds);
        return companion;
    }

    private static JsonObject skin(int id, int cost) {
        JsonObject skin = new JsonObject();
        skin.addProperty("id", id);
        skin.addProperty("cost", cost);
        skin.addProperty("xp_reward", 10);
        return skin;
    }

    /**
     * Buys a skin of the catalog with the wallet's coins, once. When the user then owns every skin
     * of that background but its gift, the gift is won too, with its experience.
     */
    private static GameServer.Response buySkin(ServerState state, long userId, long companionId, long skinId) {
        synchronized (state) {
            JsonObject skin = findSkin(state, companionId, skinId);
            if (skin == null || isGift(skin)) {
                return GameServer.Response.error(404, 404, "no skin " + skinId + " for sale");
            }
            JsonObject progress = userProgress(state, userId);
            if (owns(progress, skin)) {
                return GameServer.Response.error(400, 400, "skin already owned");
            }
            JsonObject wallet = DashboardEndpoints.wallet(state, userId);
            int cost = skin.get("cost").getAsInt();
            if (wallet.get("coins").getAsInt() < cost) {
                return GameServer.Response.error(400, 400, "not enough coins");
            }
            wallet.addProperty("coins", wallet.get("coins").getAsInt() - cost);
            ownedSkins(progress).add(skin.get("key"));
            JsonObject gift = new JsonObject();
            gift.addProperty("xp_reward", 0);
            gift.addProperty("gift_skin_id", 0);
            gift.addProperty("unlock_gift_skin", false);
            JsonObject giftSkin = null;
            boolean allBought = true;
            for (JsonElement candidate : skin.getAsJsonArray("background")) {
                JsonObject other = findSkin(state, companionId, candidate.getAsJsonObject().get("id").getAsLong());
                if (isGift(other)) {
                    giftSkin = owns(progress, other) ? giftSkin : other;
                } else {
                    allBought &= owns(progress, other);
                }
            }
            if (allBought && giftSkin != null) {
                ownedSkins(progress).add(giftSkin.get("key"));
                int experience = giftSkin.get("xp_reward").getAsInt();
                JsonObject level = progress.has("user_level") ? progress.getAsJsonObject("user_level")
                        : new JsonParser().parse("{\"level\":1,\"points\":0,\"required_points\":0}").getAsJsonObject();
                level.addProperty("points", level.get("points").getAsInt() + experience);
                progress.add("user_level", level);
                gift.addProperty("xp_reward", experience);
                gift.addProperty("gift_skin_id", giftSkin.get("id").getAsInt());
                gift.addProperty("unlock_gift_skin", true);
            }
            return GameServer.Response.ok(gift);
        }
    }

    /**
     * The catalog's skin of the companion, with its "key" (companion:skin) and the skins of its
     * "background" beside it; null when the catalog has no such skin.
     */
    private static JsonObject findSkin(ServerState state, long companionId, long skinId) {
        for (JsonElement companion : companions(state)) {
            if (companion.getAsJsonObject().get("companion_id").getAsLong() != companionId) {
                continue;
            }
            for (JsonElement background : companion.getAsJsonObject().getAsJsonArray("backgrounds")) {
                for (JsonElement candidate : background.getAsJsonObject().getAsJsonArray("skins")) {
                    if (candidate.getAsJsonObject().get("id").getAsLong() == skinId) {
                        JsonObject skin = candidate.getAsJsonObject().deepCopy();
                        skin.addProperty("key", companionId + ":" + skinId);
                        skin.addProperty("background_id", background.getAsJsonObject().get("id").getAsInt());
                        skin.add("background", background.getAsJsonObject().getAsJsonArray("skins"));
                        return skin;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The skins the user owns, by "companion:skin": those bought and the gifts won.
     */
    private static JsonArray ownedSkins(JsonObject progress) {
        if (!progress.has("owned_skins")) {
            progress.add("owned_skins", new JsonArray());
        }
        return progress.getAsJsonArray("owned_skins");
    }

    /**
     * Whether the user owns the skin (found by findSkin): a free skin that is no gift is everyone's.
     */
    private static boolean owns(JsonObject progress, JsonObject skin) {
        return skin != null && (!isGift(skin) && skin.get("cost").getAsInt() == 0 || ownedSkins(progress).contains(skin.get("key")));
    }

    private static boolean isGift(JsonObject skin) {
        return skin.has("is_gift") && skin.get("is_gift").getAsBoolean();
    }

    /**
     * The user's companions as the user progress answers them: the selection made (the first
     * companion's first skin until one is), and the catalog's companions the user's level has
     * reached, in catalog order, each background with only the skins the user owns.
     */
    static JsonObject userCompanions(ServerState state, long userId, int level) {
        synchronized (state) {
            JsonObject progress = userProgress(state, userId);
            JsonArray unlocked = new JsonArray();
            for (JsonElement element : companions(state)) {
                if (element.getAsJsonObject().get("required_user_level_to_unlock").getAsInt() > level) {
                    continue;
                }
                JsonObject companion = element.getAsJsonObject().deepCopy();
                long companionId = companion.get("companion_id").getAsLong();
                for (JsonElement background : companion.getAsJsonArray("backgrounds")) {
                    JsonArray owned = new JsonArray();
                    for (JsonElement skin : background.getAsJsonObject().getAsJsonArray("skins")) {
                        if (owns(progress, findSkin(state, companionId, skin.getAsJsonObject().get("id").getAsLong()))) {
                            owned.add(skin);
                        }
                    }
                    background.getAsJsonObject().add("skins", owned);
                }
                unlocked.add(companion);
            }
            JsonObject first = companions(state).get(0).getAsJsonObject();
            JsonObject selected = progress.has("selected_companion") ? progress.getAsJsonObject("selected_companion") : null;
            long companionId = selected != null ? selected.get("companionId").getAsLong() : first.get("companion_id").getAsLong();
            long skinId = selected != null ? selected.get("skinId").getAsLong()
                    : first.getAsJsonArray("backgrounds").get(0).getAsJsonObject().getAsJsonArray("skins").get(0).getAsJsonObject().get("id").getAsLong();
            JsonObject selections = new JsonObject();
            selections.addProperty("companion_id", companionId);
            selections.addProperty("background_id", findSkin(state, companionId, skinId).get("background_id").getAsInt());
            selections.addProperty("skin_id", skinId);
            JsonObject userCompanions = new JsonObject();
            userCompanions.add("selections", selections);
            userCompanions.add("unlocked_companions", unlocked);
            return userCompanions;
        }
    }

    /**
     * One more life, up to the most the wallet holds.
     */
    private static GameServer.Response giveLife(ServerState state, long userId) {
        JsonObject lives = DashboardEndpoints.wallet(state, userId).getAsJsonObject("lives");
        int quantity = lives.get("quantity").getAsInt();
        if (quantity < lives.get("max").getAsInt()) {
            lives.addProperty("quantity", quantity + 1);
        }
        return GameServer.Response.empty();
    }

    /**
     * An ended game's reward for one of its players, once.
     */
    private static GameServer.Response collectGameReward(ServerState state, long userId, JsonObject game) {
        JsonObject stats = game.has("players") ? game.getAsJsonObject("players").getAsJsonObject(String.valueOf(userId)) : null;
        if (!game.has("winner") || stats == null || stats.has("reward_collected")) {
            return GameServer.Response.error(400, 400, "no reward to collect");
        }
        stats.addProperty("reward_collected", true);
        JsonObject wallet = DashboardEndpoints.wallet(state, userId);
        wallet.addProperty("coins", wallet.get("coins").getAsInt() + (stats.has("coins_reward") ? stats.get("coins_reward").getAsInt() : 0));
        return game.has("winner") && game.get("winner").getAsLong() == userId ? giveLife(state, userId) : GameServer.Response.empty();
    }

    static final int CHALLENGE_QUESTIONS = 10;
    static final int COINS_A_RIGHT_ANSWER = 10;
    /** The coins a challenge costs (the app config's coins_for_single_challenge). */
    static final int CHALLENGE_COST = 20;
    /** The most rewards the app reads, for 0 to 9 right answers. */
    static final int CHALLENGE_REWARDS = 10;

    /**
     * Charges the challenge's cost from the wallet's coins (too few are refused with the code the
     * app reads for them, GameEndpoints.NOT_ENOUGH_COINS_FOR_BOARD) and answers its questions and
     * the reward after each number of right answers, from none to all the stages: the app plays
     * one stage fewer than the rewards it is given, the rest of the questions are spares for a swap.
     */
    private static GameServer.Response startChallenge(ServerState state, long userId, JsonObject request) {
        long channelId = request.has("channel_id") ? request.get("channel_id").getAsLong() : -1;
        JsonArray questions = new JsonArray();
        synchronized (state) {
            JsonObject wallet = DashboardEndpoints.wallet(state, userId);
            if (wallet.get("coins").getAsInt() < CHALLENGE_COST) {
                return GameServer.Response.error(400, GameEndpoints.NOT_ENOUGH_COINS_FOR_BOARD, "not enough coins");
            }
            wallet.addProperty("coins", wallet.get("coins").getAsInt() - CHALLENGE_COST);
            for (Object value : state.data(GameEndpoints.QUESTIONS).values()) {
                JsonObject question = (JsonObject) value;
                boolean inChannel = question.has("channel") && question.get("channel").isJsonObject()
                        && question.getAsJsonObject("channel").has("id") && question.getAsJsonObject("channel").get("id").getAsLong() == channelId;
                if (inChannel && questions.size() < CHALLENGE_QUESTIONS) {
                    questions.add(question);
                }
            }
        }
        JsonObject rewards = new JsonObject();
        for (int right = 0; right <= questions.size() && right < CHALLENGE_REWARDS; right++) {
            JsonObject reward = new JsonObject();
            reward.addProperty("coins", right * COINS_A_RIGHT_ANSWER);
            reward.addProperty("lives", 0);
            rewards.add(String.valueOf(right), reward);
        }
        JsonObject challenge = new JsonObject();
        challenge.add("questions", questions);
        challenge.add("reward_by_correct_answers", rewards);
        return GameServer.Response.ok(challenge);
    }

    /**
     * Scores the answers against the questions held and pays their coins into the wallet.
     */
    private static GameServer.Response endChallenge(ServerState state, long userId, JsonObject answers) {
        int right = 0;
        synchronized (state) {
            for (JsonElement element : answers.has("answers") ? answers.getAsJsonArray("answers") : new JsonArray()) {
                JsonObject answer = element.getAsJsonObject();
                long questionId = answer.has("replace_question_id") && !answer.get("replace_question_id").isJsonNull()
                        ? answer.get("replace_question_id").getAsLong() : answer.get("question_id").getAsLong();
                JsonObject question = (JsonObject) state.data(GameEndpoints.QUESTIONS).get(questionId);
                if (question != null && answer.has("chosen_answer")
                        && answer.get("chosen_answer").getAsInt() == question.get("correct_answer").getAsInt()) {
                    right++;
                }
            }
            JsonObject wallet = DashboardEndpoints.wallet(state, userId);
            wallet.addProperty("coins", wallet.get("coins").getAsInt() + right * COINS_A_RIGHT_ANSWER);
        }
        return GameServer.Response.empty();
    }
}
