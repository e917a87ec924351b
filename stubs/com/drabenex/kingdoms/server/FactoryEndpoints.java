package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the game server's question-factory endpoints of CanalesClient_ that the channel
 * screens call: reports filed on a question or a channel (each kept, with its author and what it
 * is filed against, in reports(state)); a channel's questions to rate (those in the language and
 * country asked that the user has not rated, a page at a time) and the votes on them; a channel's
 * questions to translate (those in the source language with no translation into the target) and
 * the translations sent. A channel's questions are the ones questions(state, channelId) holds.
 */
final class FactoryEndpoints implements GameServer.Endpoints {

    static final String REPORTS = "kingdoms.factory.reports";
    static final String QUESTIONS = "kingdoms.factory.questions";

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("POST", "/users/{userId}/questions/{questionId}/reports", request -> LoginEndpoints.withSession(request,
                user -> file(state, user, "question_id", request.pathLong("questionId"), request.json())));
        server.route("POST", "/users/{userId}/channels/{channelId}/reports", request -> LoginEndpoints.withSession(request,
                user -> file(state, user, "channel_id", request.pathLong("channelId"), request.json())));
        server.route("GET", "/users/{userId}/channels/{channelId}/questions/qualifications-criterias", request -> LoginEndpoints.withSession(request,
                user -> toRate(state, user, request.pathLong("channelId"), request.query("lng"), request.query("country"),
                        Integer.parseInt(request.query("rpp")), Integer.parseInt(request.query("page")))));
        server.route("POST", "/users/{userId}/questions/{questionId}/qualifications", request -> LoginEndpoints.withSession(request,
                user -> rate(state, user, request.pathLong("questionId"), request.json())));
        server.route("GET", "/users/{userId}/channels/{channelId}/translations", request -> LoginEndpoints.withSession(request,
                user -> toTranslate(state, request.pathLong("channelId"), request.query("source-language"), request.query("target-language"))));
        server.route("POST", "/users/{userId}/channels/{channelId}/questions/{questionId}/translations", request -> LoginEndpoints.withSession(request,
                user -> translate(state, user, request.pathLong("questionId"), request.json())));
    }

    /**
     * The questions of a channel, as the server holds them.
     */
    static JsonArray questions(ServerState state, long channelId) {
        synchronized (state) {
            JsonArray questions = (JsonArray) state.data(QUESTIONS).get(channelId);
            if (questions == null) {
                questions = new JsonArray();
                state.data(QUESTIONS).put(channelId, questions);
            }
            return questions;
        }
    }

    private static JsonObject question(ServerState state, long questionId) {
        synchronized (state) {
            for (Object questions : state.data(QUESTIONS).values()) {
                for (JsonElement question : (JsonArray) questions) {
                    if (question.getAsJsonObject().get("id").getAsLong() == questionId) {
                        return question.getAsJsonObject();
                    }
                }
            }
            return null;
        }
    }

    private static GameServer.Response toRate(ServerState state, JsonObject user, long channelId, String language, String country, int perPage, int page) {
        JsonArray matching = new JsonArray();
        synchronized (state) {
            for (JsonElement element : questions(state, channelId)) {
                JsonObject question = element.getAsJsonObject();
                boolean rated = question.has("voters") && question.getAsJsonArray("voters").contains(user.get("id"));
                boolean inCountry = country == null || question.getAsJsonArray("countries").toString().contains("\"" + country + "\"")
                        || question.getAsJsonArray("countries").toString().contains("\"GX\"");
                if (!rated && inCountry && question.get("language").getAsString().equals(language)) {
                    JsonObject shown = question.deepCopy();
                    shown.remove("voters");
                    matching.add(shown);
                }
            }
        }
        JsonArray pageQuestions = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(matching.size(), page * perPage); i++) {
            pageQuestions.add(matching.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("questions", pageQuestions);
        JsonArray result = new JsonArray();
        result.add(list);
        JsonObject body = new JsonObject();
        body.add("result", result);
        body.addProperty("page", page);
        body.addProperty("total_entries", matching.size());
        return GameServer.Response.ok(body);
    }

    private static GameServer.Response rate(ServerState state, JsonObject user, long questionId, JsonObject rating) {
        synchronized (state) {
            JsonObject question = question(state, questionId);
            if (question == null) {
                return GameServer.Response.error(404, 404, "no question");
            }
            String counter = "POSITIVE".equals(rating.get("vote").getAsString()) ? "likes" : "dislikes";
            question.addProperty(counter, (question.has(counter) ? question.get(counter).getAsInt() : 0) + 1);
            if (!question.has("voters")) {
                question.add("voters", new JsonArray());
            }
            question.getAsJsonArray("voters").add(user.get("id"));
        }
        return GameServer.Response.empty();
    }

    private static GameServer.Response toTranslate(ServerState state, long channelId, String source, String target) {
        JsonArray pending = new JsonArray();
        synchronized (state) {
            for (JsonElement element : questions(state, channelId)) {
                JsonObject question = element.getAsJsonObject();
                if (question.get("language").getAsString().equals(source)
                        && !(question.has("translations") && question.getAsJsonObject("translations").has(target))) {
                    JsonObject shown = question.deepCopy();
                    shown.remove("translations");
                    shown.remove("voters");
                    pending.add(shown);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("questions", pending);
        return GameServer.Response.ok(body);
    }

    private static GameServer.Response translate(ServerState state, JsonObject user, long questionId, JsonObject translation) {
        synchronized (state) {
            JsonObject question = question(state, questionId);
            if (question == null || translation == null || !translation.has("language")) {
                return GameServer.Response.error(404, 404, "no question");
            }
            if (!question.has("translations")) {
                question.add("translations", new JsonObject());
            }
            JsonObject kept = translation.deepCopy();
            kept.addProperty("translator_id", user.get("id").getAsLong());
            question.getAsJsonObject("translations").add(translation.get("language").getAsString(), kept);
        }
        return GameServer.Response.empty();
    }

    /**
     * The reports filed so far, oldest first.
     */
    static JsonArray reports(ServerState state) {
        synchronized (state) {
            JsonArray reports = (JsonArray) state.data(REPORTS).get(REPORTS);
            if (reports == null) {
                reports = new JsonArray();
                state.data(REPORTS).put(REPORTS, reports);
            }
            return reports;
        }
    }

    private static GameServer.Response file(ServerState state, JsonObject user, String target, long targetId, JsonObject report) {
        if (report == null || !report.has("report_type")) {
            return GameServer.Response.error(400, 400, "no report type");
        }
        JsonObject filed = report.deepCopy();
        filed.addProperty(target, targetId);
        filed.addProperty("reporter_id", user.get("id").getAsLong());
        synchronized (state) {
            reports(state).add(filed);
        }
        return GameServer.Response.empty();
    }
}
