package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Test access to the questions the stand-in holds for a channel. */
public final class StandInQuestions {

    private StandInQuestions() {
    }

    public static JsonArray of(GameServer server, long channelId) {
        return FactoryEndpoints.questions(server.state(), channelId);
    }

    /**
     * A published question of the channel in the language, for the whole world, whose right answer
     * is the first.
     */
    public static JsonObject add(GameServer server, long channelId, String language, String text, String... answers) {
        JsonObject question = new JsonObject();
        question.addProperty("id", server.state().newId());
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
        of(server, channelId).add(question);
        return question;
    }
}
