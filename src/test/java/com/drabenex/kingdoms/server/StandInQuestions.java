package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Test access to the channels and questions the stand-in holds. */
public final class StandInQuestions {

    private StandInQuestions() {
    }

    /**
     * A published question of the channel (made, owned by nobody, if the stand-in has none by
     * this id) in the language, for the whole world, whose right answer is the first.
     */
    public static JsonObject add(GameServer server, long channelId, String language, String text, String... answers) {
        ServerState state = server.state();
        synchronized (state) {
            channel(server, channelId, language);
            JsonObject question = new JsonObject();
            long id = state.newId();
            question.addProperty("id", id);
            JsonObject channelRef = new JsonObject();
            channelRef.addProperty("id", channelId);
            question.add("channel", channelRef);
            question.addProperty("language", language);
            question.addProperty("text", text);
            question.addProperty("status", "APPROVED");
            question.addProperty("correct_answer", 0);
            JsonArray answerList = new JsonArray();
            for (String answer : answers) {
                answerList.add(answer);
            }
            question.add("answers", answerList);
            JsonArray countries = new JsonArray();
            countries.add("GX");
            question.add("countries", countries);
            state.data(GameEndpoints.QUESTIONS).put(id, question);
            return question;
        }
    }

    /**
     * A channel owned by nobody, with no questions, unless the stand-in has one by this id.
     */
    public static void channel(GameServer server, long channelId, String language) {
        ServerState state = server.state();
        synchronized (state) {
            if (!state.data(DashboardEndpoints.CHANNELS).containsKey(channelId)) {
                JsonObject channel = new JsonObject();
                channel.addProperty("id", channelId);
                channel.addProperty("owner_id", -1L);
                channel.addProperty("default_language", language);
                state.data(DashboardEndpoints.CHANNELS).put(channelId, channel);
            }
        }
    }
}
