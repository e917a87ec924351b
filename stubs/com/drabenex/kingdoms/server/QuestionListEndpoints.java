package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the game server's list of a channel's questions as the channel's question lists ask
 * for it (CanalesClient_.getQuestionsByChannel / getQuestionsByQuery): the questions of the status
 * asked, in the language ("lng") and countries ("country", any of them) asked, whose text holds the
 * "query", sorted by "sortedby" (most likes, dislikes or reports first; by default the last
 * modified first), paged from 1 by "rpp". It reads the questions ChannelEndpoints keeps (approved
 * ones in GameEndpoints' data "questions", the others in "suggested_questions"); listed before
 * ChannelEndpoints in GameServer.ENDPOINTS, its route answers this path.
 */
final class QuestionListEndpoints implements GameServer.Endpoints {

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/channels/{channelId}/questions", request -> LoginEndpoints.withSession(request, user -> {
            synchronized (state) {
                JsonObject channel = (JsonObject) state.data(DashboardEndpoints.CHANNELS).get(request.pathLong("channelId"));
                return channel != null ? GameServer.Response.ok(list(state, channel, request))
                        : GameServer.Response.error(404, 404, "no channel " + request.pathLong("channelId"));
            }
        }));
    }

    /**
     * The time a question was last changed, as the server stamps it.
     */
    static String now() {
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    private static JsonObject list(ServerState state, JsonObject channel, GameServer.Request request) {
        long channelId = channel.get("id").getAsLong();
        String status = or(request.query("status"), "APPROVED");
        String language = or(request.query("lng"), "");
        List<String> countries = request.query("country") == null || request.query("country").isEmpty()
                ? new ArrayList<>() : Arrays.asList(request.query("country").split(","));
        String query = or(request.query("query"), "").toLowerCase();
        List<JsonObject> matching = new ArrayList<>();
        for (String data : new String[]{GameEndpoints.QUESTIONS, ChannelEndpoints.SUGGESTED}) {
            for (Object value : state.data(data).values()) {
                JsonObject question = (JsonObject) value;
                if (channelOf(question) == channelId
                        && status.equalsIgnoreCase(or(string(question, "status"), "APPROVED"))
                        && (language.isEmpty() || language.equalsIgnoreCase(string(question, "language")))
                        && (countries.isEmpty() || inCountries(question, countries))
                        && string(question, "text").toLowerCase().contains(query)) {
                    matching.add(question);
                }
            }
        }
        matching.sort(order(or(request.query("sortedby"), "modification_date")));
        int rpp = request.query("rpp") != null ? Integer.parseInt(request.query("rpp")) : 20;
        int page = request.query("page") != null ? Math.max(1, Integer.parseInt(request.query("page"))) - 1 : 0;
        JsonArray questions = new JsonArray();
        for (JsonObject question : matching.subList(Math.min(matching.size(), page * rpp), Math.min(matching.size(), (page + 1) * rpp))) {
            questions.add(question);
        }
        JsonObject entry = new JsonObject();
        JsonObject channelRef = new JsonObject();
        channelRef.addProperty("id", channelId);
        channelRef.addProperty("domain", string(channel, "domain"));
        entry.add("channel", channelRef);
        entry.add("questions", questions);
        JsonArray result = new JsonArray();
        result.add(entry);
        JsonObject body = new JsonObject();
        body.addProperty("total_entries", matching.size());
        body.add("result", result);
        return body;
    }

    private static Comparator<JsonObject> order(String sortedBy) {
        switch (sortedBy) {
            case "likes":
                return Comparator.comparingInt((JsonObject q) -> number(q, "likes")).reversed();
            case "dislikes":
                return Comparator.comparingInt((JsonObject q) -> number(q, "dislikes")).reversed();
            case "reports":
                return Comparator.comparingInt((JsonObject q) -> number(q, "count_reports")).reversed();
            default:
                return Comparator.comparing((JsonObject q) -> string(q, "modification_date")).reversed();
        }
    }

    private static boolean inCountries(JsonObject question, List<String> countries) {
        if (question.has("countries") && question.get("countries").isJsonArray()) {
            for (JsonElement country : question.getAsJsonArray("countries")) {
                if (countries.contains(country.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long channelOf(JsonObject question) {
        return question.has("channel") && question.get("channel").isJsonObject() && question.getAsJsonObject("channel").has("id")
                ? question.getAsJsonObject("channel").get("id").getAsLong() : -1;
    }

    private static int number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static String or(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }
}
