package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's game endpoints (CanalesClient): create a game, read it, resign,
 * send the answers of a tile and use a board power-up (a power-up an answer carries, or a board
 * power-up, is paid as PowerUpsEndpoints.pay says). Games live in the stand-in's data "games"
 * (by game id, the shape DashboardEndpoints lists), each as its creator sees it: "user" is the
 * creator, "opponent" the other player (id 0 while a random opponent is not matched), "my_turn" the
 * creator's turn; "players" keeps each player's crowns and answer counts by user id. A game's
 * questions are the ones the stand-in holds for its channel and language (data "questions"), less
 * those its tiles have asked. The rules are plain: a tile answered all right wins a crown and the
 * turn goes on, a wrong answer costs a life and passes the turn; three crowns win the game; a
 * resigned game is RESIGNED.
 */
final class GameEndpoints implements GameServer.Endpoints {

    public static final String QUESTIONS = "questions";
    static final int TILES = 9;
    static final int KING_TILE = 4;
    static final int CROWNS_TO_WIN = 3;
    /** The codes the board (GameBoardFragment) and the question screen (QuestionFragment) read for a power-up not paid. */
    static final int NOT_ENOUGH_COINS_FOR_BOARD = 2011;
    static final int NOT_ENOUGH_COINS_FOR_ANSWER = 402;

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("POST", "/users/{userId}/games", request ->
                LoginEndpoints.withSession(request, user -> GameServer.Response.ok(newGame(state, user, request.json()))));
        server.route("GET", "/users/{userId}/games/{gameId}", request ->
                LoginEndpoints.withSession(request, user -> withGame(state, user, request, 0, game -> game)));
        server.route("POST", "/users/{userId}/games/{gameId}/resign", request ->
                LoginEndpoints.withSession(request, user -> withGame(state, user, request, 0, game -> resign(game, userId(user)))));
        server.route("POST", "/users/{userId}/games/{gameId}/answers", request ->
                LoginEndpoints.withSession(request, user -> withGame(state, user, request, NOT_ENOUGH_COINS_FOR_ANSWER, game -> answer(state, game, userId(user), request.json()))));
        server.route("POST", "/users/{userId}/games/{gameId}/boardpowerups", request ->
                LoginEndpoints.withSession(request, user -> withGame(state, user, request, NOT_ENOUGH_COINS_FOR_BOARD, game -> boardPowerUp(state, game, userId(user), request.json()))));
    }

    /**
     * Changes the game; null when the user can't pay the power-up it takes.
     */
    interface GameAction {
        JsonObject apply(JsonObject game);
    }

    private static long userId(JsonObject user) {
        return user.get("id").getAsLong();
    }

    /**
     * Runs the action on the stored game of the path, when the session's user plays it, and
     * answers the game as that user sees it; a power-up the user can't pay is refused with the
     * given code.
     */
    private static GameServer.Response withGame(ServerState state, JsonObject user, GameServer.Request request, int notEnoughCoins, GameAction action) {
        long gameId = request.pathLong("gameId");
        synchronized (state) {
            JsonObject game = (JsonObject) state.data(DashboardEndpoints.GAMES).get(gameId);
            if (game == null || !(playerId(game, "user") == userId(user) || playerId(game, "opponent") == userId(user))) {
                return GameServer.Response.error(404, 7008, "Game not found");
            }
            if (action.apply(game) == null) {
                return GameServer.Response.error(400, notEnoughCoins, "not enough coins");
            }
            return GameServer.Response.ok(seenBy(state, game, userId(user)));
        }
    }

    private static JsonObject newGame(ServerState state, JsonObject user, JsonObject request) {
        long userId = userId(user);
        JsonObject game = new JsonObject();
        game.addProperty("id", state.newId());
        String gameType = string(request, "game_type", "NORMAL");
        game.addProperty("game_type", gameType);
        game.addProperty("language", string(request, "language", "EN"));
        JsonObject channel = null;
        if (request.has("channel_id") && !request.get("channel_id").isJsonNull()) {
            synchronized (state) {
                channel = (JsonObject) state.data(DashboardEndpoints.CHANNELS).get(request.get("channel_id").getAsLong());
            }
            if (channel == null) {
                channel = new JsonObject();
                channel.addProperty("id", request.get("channel_id").getAsLong());
            }
            game.add("channel", channel);
        }
        game.add("user", player(LoginEndpoints.publicUser(user)));
        game.add("opponent", player(opponent(state, userId, request)));
        game.addProperty("my_turn", true);
        game.addProperty("status", "ACTIVE");
        game.addProperty("round", 1);
        game.addProperty("stars_needed_to_win", CROWNS_TO_WIN);
        game.add("board", newBoard());
        game.add("questions", questionsFor(state, channel, string(request, "language", "EN")));
        game.add("players", new JsonObject());
        synchronized (state) {
            state.data(DashboardEndpoints.GAMES).put(game.get("id").getAsLong(), game);
            return seenBy(state, game, userId);
        }
    }

    /**
     * The friend asked for, or else any other player the stand-in knows; without one, the random
     * opponent not matched yet (id 0).
     */
    private static JsonObject opponent(ServerState state, long userId, JsonObject request) {
        if ("SPECIFIC".equals(string(request, "opponent_type", "RANDOM")) && request.has("opponent")
                && request.get("opponent").isJsonObject() && request.getAsJsonObject("opponent").has("id")) {
            JsonObject friend = state.user(request.getAsJsonObject("opponent").get("id").getAsLong());
            if (friend != null) {
                return LoginEndpoints.publicUser(friend);
            }
        }
        for (JsonObject other : state.users()) {
            if (other.get("id").getAsLong() != userId) {
                return LoginEndpoints.publicUser(other);
            }
        }
        JsonObject random = new JsonObject();
        random.addProperty("id", 0);
        return random;
    }

    private static JsonObject player(JsonObject user) {
        user.addProperty("current_turn_crowns", 0);
        return user;
    }

    private static JsonObject newBoard() {
        JsonObject board = new JsonObject();
        JsonArray tiles = new JsonArray();
        for (int i = 0; i < TILES; i++) {
            JsonObject tile = new JsonObject();
            tile.addProperty("type", i == KING_TILE ? "KING" : "SIMPLE");
            tile.addProperty("is_answered", false);
            tiles.add(tile);
        }
        board.add("tiles", tiles);
        board.addProperty("board_power_up_is_used", false);
        return board;
    }

    private static JsonArray questionsFor(ServerState state, JsonObject channel, String language) {
        JsonArray questions = new JsonArray();
        List<Object> all;
        synchronized (state) {
            all = new ArrayList<>(state.data(QUESTIONS).values());
        }
        for (Object value : all) {
            JsonObject question = (JsonObject) value;
            boolean sameChannel = channel == null || (question.has("channel") && question.getAsJsonObject("channel").has("id")
                    && question.getAsJsonObject("channel").get("id").getAsLong() == channel.get("id").getAsLong());
            boolean sameLanguage = !question.has("language") || language.equalsIgnoreCase(question.get("language").getAsString());
            if (sameChannel && sameLanguage) {
                questions.add(question);
            }
        }
        return questions;
    }

    private static JsonObject resign(JsonObject game, long userId) {
        game.addProperty("status", "RESIGNED");
        game.addProperty("resigned_by", userId);
        game.addProperty("winner", playerId(game, "user") == userId ? playerId(game, "opponent") : playerId(game, "user"));
        return game;
    }

    /**
     * Pays the power-ups the answers carry, scores the answers of one tile against the questions
     * the stand-in holds, takes them out of the game's questions and marks the tile answered (a
     * full board starts again); all right wins a crown and keeps the turn, else a life is spent.
     */
    private static JsonObject answer(ServerState state, JsonObject game, long userId, JsonObject answerDto) {
        JsonObject stats = stats(game, userId);
        int right = 0;
        int wrong = 0;
        JsonArray answers = answerDto.has("answers") ? answerDto.getAsJsonArray("answers") : new JsonArray();
        for (JsonElement element : answers) {
            JsonElement powerUp = element.getAsJsonObject().get("power_up");
            if (powerUp != null && !powerUp.isJsonNull() && !PowerUpsEndpoints.pay(state, userId, powerUp.getAsString(), true)) {
                return null;
            }
        }
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            removeAsked(game, answer.get("question_id"));
            removeAsked(game, answer.get("replace_question_id"));
            JsonObject question = (JsonObject) state.data(QUESTIONS).get(answer.get("question_id").getAsLong());
            boolean correct = question != null && answer.has("chosen_answer")
                    && answer.get("chosen_answer").getAsInt() == question.get("correct_answer").getAsInt();
            if (correct) {
                right++;
            } else {
                wrong++;
            }
        }
        stats.addProperty("correct_answers", stats.get("correct_answers").getAsInt() + right);
        stats.addProperty("wrong_answers", stats.get("wrong_answers").getAsInt() + wrong);
        stats.addProperty("question_answers", stats.get("question_answers").getAsInt() + right + wrong);

        JsonArray tiles = game.getAsJsonObject("board").getAsJsonArray("tiles");
        int tile = answerDto.has("tile_indicator") ? answerDto.get("tile_indicator").getAsInt() : 0;
        if (tile >= 0 && tile < tiles.size()) {
            tiles.get(tile).getAsJsonObject().addProperty("is_answered", true);
        }
        boolean allPlayed = true;
        for (JsonElement t : tiles) {
            allPlayed = allPlayed && t.getAsJsonObject().get("is_answered").getAsBoolean();
        }
        if (allPlayed) {
            game.add("board", newBoard());
        }

        boolean creator = playerId(game, "user") == userId;
        JsonObject player = game.getAsJsonObject(creator ? "user" : "opponent");
        if (right > 0 && wrong == 0) {
            int crowns = player.get("current_turn_crowns").getAsInt() + 1;
            player.addProperty("current_turn_crowns", crowns);
            stats.addProperty("crowns", crowns);
            if (crowns >= CROWNS_TO_WIN) {
                game.addProperty("status", "ENDED");
                game.addProperty("winner", userId);
            }
        } else {
            JsonObject lives = DashboardEndpoints.wallet(state, userId).getAsJsonObject("lives");
            if (!lives.get("unlimited").getAsBoolean() && lives.get("quantity").getAsInt() > 0) {
                DashboardEndpoints.spendLife(lives);
            }
            game.addProperty("my_turn", !creator);
            game.getAsJsonObject("board").addProperty("board_power_up_is_used", false);
            if (!creator) {
                game.addProperty("round", game.get("round").getAsInt() + 1);
            }
        }
        return game;
    }

    /**
     * Takes an asked question out of the game's questions, so the next tile gets one not asked yet.
     */
    private static void removeAsked(JsonObject game, JsonElement questionId) {
        JsonArray questions = game.has("questions") ? game.getAsJsonArray("questions") : new JsonArray();
        for (int i = questions.size() - 1; questionId != null && !questionId.isJsonNull() && i >= 0; i--) {
            if (questions.get(i).getAsJsonObject().get("id").getAsLong() == questionId.getAsLong()) {
                questions.remove(i);
            }
        }
    }

    /**
     * Charges the board power-up's price from the user's coins and marks it used this turn;
     * vaporize takes the tile out of play.
     */
    private static JsonObject boardPowerUp(ServerState state, JsonObject game, long userId, JsonObject request) {
        if (!PowerUpsEndpoints.pay(state, userId, string(request, "board_power_up_type", ""), false)) {
            return null;
        }
        JsonObject board = game.getAsJsonObject("board");
        board.addProperty("board_power_up_is_used", true);
        if ("VAPORIZE".equals(string(request, "board_power_up_type", "")) && request.has("tile_index")) {
            int tile = request.get("tile_index").getAsInt();
            JsonArray tiles = board.getAsJsonArray("tiles");
            if (tile >= 0 && tile < tiles.size()) {
                tiles.get(tile).getAsJsonObject().addProperty("is_answered", true);
            }
        }
        return game;
    }

    private static JsonObject stats(JsonObject game, long userId) {
        if (!game.has("players")) {
            game.add("players", new JsonObject());
        }
        JsonObject players = game.getAsJsonObject("players");
        String key = String.valueOf(userId);
        if (!players.has(key)) {
            JsonObject stats = new JsonObject();
            stats.addProperty("playerId", userId);
            stats.addProperty("crowns", 0);
            stats.addProperty("correct_answers", 0);
            stats.addProperty("wrong_answers", 0);
            stats.addProperty("question_answers", 0);
            stats.addProperty("coins_reward", 0);
            stats.addProperty("rejector", false);
            players.add(key, stats);
        }
        return players.getAsJsonObject(key);
    }

    /**
     * The game as one of its players sees it: that player as "user", the turn from their side,
     * their own results and coins.
     */
    static JsonObject seenBy(ServerState state, JsonObject game, long userId) {
        JsonObject seen = game.deepCopy();
        if (playerId(game, "opponent") == userId) {
            seen.add("user", game.get("opponent"));
            seen.add("opponent", game.get("user"));
            if (game.has("my_turn")) {
                seen.addProperty("my_turn", !game.get("my_turn").getAsBoolean());
            }
        }
        JsonObject information = stats(game, userId).deepCopy();
        information.addProperty("winner", game.has("winner") && game.get("winner").getAsLong() == userId);
        seen.add("player_game_information", information);
        seen.remove("players");
        seen.addProperty("coins", DashboardEndpoints.wallet(state, userId).get("coins").getAsInt());
        return seen;
    }

    private static long playerId(JsonObject game, String player) {
        JsonElement element = game.get(player);
        return element != null && element.isJsonObject() && element.getAsJsonObject().has("id")
                ? element.getAsJsonObject().get("id").getAsLong() : -1;
    }

    private static String string(JsonObject object, String field, String fallback) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : fallback;
    }
}
