/*
 * Reports and translations are written into the shared state under its lock. A report is a copy of
 * the sent body with the target id and reporter_id added, appended to the single array kept under
 * REPORTS. A translation is a copy stamped with translator_id and stored on the question under its
 * language, so a second one replaces the first. It also earns the translator TRANSLATE_QUESTION in
 * the question's channel. The translation list compares the source language case-sensitively, so a
 * missing source-language gives an empty list.
 */
package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the game server's question-factory endpoints of CanalesClient_ that the channel
 * screens call: reports filed on a question or a channel (each kept, with its author and what it
 * is filed against, in reports(state)); a channel's questions to translate (its approved ones in
 * the source language with no translation into the target, from the questions ChannelEndpoints
 * keeps) and the translations sent, kept on the question by language.
 */
final class FactoryEndpoints implements GameServer.Endpoints {

    static final String REPORTS = "kingdoms.factory.reports";

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("POST", "/users/{userId}/questions/{questionId}/reports", request -> LoginEndpoints.withSession(request,
                user -> file(state, user, "question_id", request.pathLong("questionId"), request.json())));
        server.route("POST", "/users/{userId}/channels/{channelId}/reports", request -> LoginEndpoints.withSession(request,
                user -> file(state, user, "channel_id", request.pathLong("channelId"), request.json())));
        server.route("GET", "/users/{userId}/channels/{channelId}/translations", request -> LoginEndpoints.withSession(request,
                user -> toTranslate(state, request.pathLong("channelId"), request.query("source-language"), request.query("target-language"))));
        server.route("POST", "/users/{userId}/channels/{channelId}/questions/{questionId}/translations", request -> LoginEndpoints.withSession(request,
                user -> translate(state, user, request.pathLong("questionId"), request.json())));
    }

    private static JsonObject question(ServerState state, long questionId) {
        synchronized (state) {
            return (JsonObject) state.data(GameEndpoints.QUESTIONS).get(questionId);
        }
    }

    private static GameServer.Response toTranslate(ServerState state, long channelId, String source, String target) {
        JsonArray pending = new JsonArray();
        synchronized (state) {
            for (Object element : state.data(GameEndpoints.QUESTIONS).values()) {
                JsonObject question = (JsonObject) element;
                if (channelOf(question) == channelId && question.get("language").getAsString().equals(source)
                        && !(question.has("translations") && question.getAsJsonObject("translations").has(target))) {
                    JsonObject shown = question.deepCopy();
                    shown.remove("translations");
                    pending.add(shown);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("questions", pending);
        return GameServer.Response.ok(body);
    }

    private static long channelOf(JsonObject question) {
        return question.has("channel") && question.get("channel").isJsonObject() && question.getAsJsonObject("channel").has("id")
                ? question.getAsJsonObject("channel").get("id").getAsLong() : -1;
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
            ChannelProfileEndpoints.earn(state, channelOf(question), user.get("id").getAsLong(), "TRANSLATE_QUESTION");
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
