package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in for the game server's question-factory endpoints of CanalesClient_ that the channel
 * screens call: reports filed on a question or a channel. Each report is kept, with its author and
 * what it is filed against, in the list reports(state) returns.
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
