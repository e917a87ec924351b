/*
 * Both routes rebuild the ranking on every request, summing each player's correct_answers over the
 * channel's games held in the shared state while holding its lock. The list route passes the lng
 * query as the language, and a missing lng counts games of every language. The position route
 * scans that list for the session user's id. Players with equal totals come out in no defined
 * order, since the totals are gathered in a HashMap and sorted by score alone.
 */
package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game server's weekly ranking of a channel (CanalesClient_.getChannelWeeklyRanking,
 * type=correct_answers_by_week): the players of the channel's games in the language asked for,
 * by the correct answers they sent (data "games" of GameEndpoints, "players" by user id), most
 * first, and a user's position in it (0 while the user has no correct answer there). The stand-in
 * keeps one week only (its memory), and players of every country.
 */
final class CptabsEndpoints implements GameServer.Endpoints {

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/channels/{channelId}/ranking", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(weeklyRanking(state, request.pathLong("channelId"), request.query("lng")))));
        server.route("GET", "/users/{userId}/channels/{channelId}/ranking-weekly/{language}/position", request -> LoginEndpoints.withSession(request, user -> {
            JsonObject body = new JsonObject();
            body.addProperty("position", 0);
            for (JsonElement item : weeklyRanking(state, request.pathLong("channelId"), request.path("language")).getAsJsonArray("result")) {
                JsonObject ranked = item.getAsJsonObject();
                if (ranked.has("user") && ranked.getAsJsonObject("user").get("id").getAsLong() == ChannelEndpoints.userId(user)) {
                    body.add("position", ranked.get("position"));
                }
            }
            return GameServer.Response.ok(body);
        }));
    }

    private static JsonObject weeklyRanking(ServerState state, long channelId, String language) {
        Map<Long, Integer> scores = new HashMap<>();
        synchronized (state) {
            for (Object value : state.data(DashboardEndpoints.GAMES).values()) {
                JsonObject game = (JsonObject) value;
                if (!isOf(game, channelId, language)) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> player : game.getAsJsonObject("players").entrySet()) {
                    int correct = player.getValue().getAsJsonObject().get("correct_answers").getAsInt();
                    scores.merge(Long.parseLong(player.getKey()), correct, Integer::sum);
                }
            }
        }
        List<Map.Entry<Long, Integer>> sorted = new ArrayList<>(scores.entrySet());
        sorted.removeIf(score -> score.getValue() <= 0);
        sorted.sort(Map.Entry.<Long, Integer>comparingByValue().reversed());
        JsonArray result = new JsonArray();
        int position = 1;
        for (Map.Entry<Long, Integer> score : sorted) {
            JsonObject item = new JsonObject();
            item.addProperty("position", position++);
            item.addProperty("score", score.getValue());
            JsonObject user = state.user(score.getKey());
            if (user != null) {
                item.add("user", LoginEndpoints.publicUser(user));
            }
            result.add(item);
        }
        JsonObject list = new JsonObject();
        list.addProperty("total_entries", result.size());
        list.addProperty("page", 0);
        list.add("result", result);
        return list;
    }

    private static boolean isOf(JsonObject game, long channelId, String language) {
        return game.has("channel") && game.get("channel").isJsonObject()
                && game.getAsJsonObject("channel").has("id") && game.getAsJsonObject("channel").get("id").getAsLong() == channelId
                && game.has("players") && (language == null || language.equalsIgnoreCase(game.get("language").getAsString()));
    }
}
