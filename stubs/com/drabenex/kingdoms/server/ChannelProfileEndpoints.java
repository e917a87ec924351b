package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's endpoints that the channel profile calls beyond ChannelEndpoints
 * (CanalesClient_): the community configuration (the roles, from NO_ROLE to OWNER, each allowed
 * the actions of the roles below it and its own; and the reputation each action earns), the
 * owner's deletion of one of a channel's languages, and the upload of a channel's icon or cover
 * (data "images", by image hash: the size of the upload), which answers the new image's hash.
 * It also counts a channel's questions for each of its languages, for ChannelEndpoints' view of a
 * channel (the profile's header and suggested-list jump read them).
 */
final class ChannelProfileEndpoints implements GameServer.Endpoints {

    static final String IMAGES = "images";

    /**
     * Each role with the reputation it needs and the actions it adds to the roles before it.
     */
    private static final Object[][] ROLES = {
            {"NO_ROLE", 0, new String[]{"SUGGEST_QUESTION", "RATE_SUGGESTED_QUESTION", "CHANNEL_REPORT"}},
            {"COLLABORATOR", 100, new String[]{"TRANSLATE_QUESTION", "VIEW_SUGGESTED_QUESTIONS"}},
            {"MODERATOR", 500, new String[]{"VIEW_DISABLED_QUESTIONS", "EDIT_SUGGESTED_QUESTION", "DISABLE_SUGGESTED_QUESTION",
                    "PUBLISH_SUGGESTED_QUESTION_OTHER", "VIEW_PUBLISHED_QUESTIONS"}},
            {"ADMINISTRATOR", 2000, new String[]{"VIEW_SUGGESTED_QUESTIONS_REPORTS", "VIEW_PUBLISHED_QUESTIONS_REPORTS",
                    "EDIT_PUBLISHED_QUESTION", "DISABLE_PUBLISHED_QUESTION", "CREATE_SELF_PUBLISHED_QUESTION", "ADD_CHANNEL_LANGUAGE",
                    "EDIT_CHANNEL_LANGUAGE", "VIEW_CHANNEL_REPORTS", "REVISIT_PUBLISHED_QUESTION", "REVISIT_DISABLED_QUESTION",
                    "EDIT_DISABLED_QUESTION", "VIEW_DISABLED_QUESTIONS_REPORTS"}},
            {"OWNER", null, new String[]{"PUBLISH_SUGGESTED_QUESTION_ALL", "PUBLISH_DISABLED_QUESTION", "DELETE_CHANNEL_LANGUAGE", "DELETE_CHANNEL"}},
    };

    /**
     * The reputation an action earns (negative: costs), with its daily maximum or null.
     */
    private static final Object[][] SCORES = {
            {"SUGGEST_QUESTION", 2, 20},
            {"TRANSLATE_QUESTION", 2, 20},
            {"RATE_SUGGESTED_QUESTION", 1, 30},
            {"SUGGESTED_QUESTION_PUBLISHED", 10, null},
            {"SUGGESTED_QUESTION_DISABLED", -5, null},
            {"ANSWER_UNIQUE_QUESTION", 1, 50},
    };

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/community/configuration", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(configuration())));
        server.route("DELETE", "/users/{userId}/channels/{channelId}/languages/{language}", request -> LoginEndpoints.withSession(request,
                user -> deleteLanguage(state, ChannelEndpoints.userId(user), request.pathLong("channelId"), request.path("language"))));
        server.route("POST", "/users/{userId}/images", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(upload(state, request.body()))));
    }

    /**
     * Each of the channel's localizations, as a user reads it, counts the channel's questions in
     * its language (a question with no language counts in every one): approved (the questions
     * games are played with), in revision and rejected.
     */
    static void addQuestionsInformation(ServerState state, JsonObject channel) {
        if (!channel.has("languages") || !channel.get("languages").isJsonArray()) {
            return;
        }
        long channelId = channel.get("id").getAsLong();
        List<JsonObject> questions = new ArrayList<>();
        synchronized (state) {
            for (String data : new String[]{GameEndpoints.QUESTIONS, ChannelEndpoints.SUGGESTED}) {
                for (Object question : state.data(data).values()) {
                    JsonObject json = (JsonObject) question;
                    JsonElement ref = json.get("channel");
                    if (ref != null && ref.isJsonObject() && ref.getAsJsonObject().has("id") && ref.getAsJsonObject().get("id").getAsLong() == channelId) {
                        questions.add(json);
                    }
                }
            }
        }
        for (JsonElement localization : channel.getAsJsonArray("languages")) {
            if (!localization.isJsonObject()) {
                continue;
            }
            String language = text(localization.getAsJsonObject(), "language");
            int approved = 0;
            int suggested = 0;
            int rejected = 0;
            for (JsonObject question : questions) {
                String questionLanguage = text(question, "language");
                if (!questionLanguage.isEmpty() && !questionLanguage.equalsIgnoreCase(language)) {
                    continue;
                }
                String status = text(question, "status");
                if (status.isEmpty() || status.equals("APPROVED")) {
                    approved++;
                } else if (status.equals("REJECTED")) {
                    rejected++;
                } else {
                    suggested++;
                }
            }
            JsonObject information = new JsonObject();
            information.addProperty("number_of_questions", approved);
            information.addProperty("number_of_approved_questions", approved);
            information.addProperty("number_of_suggested_questions", suggested);
            information.addProperty("number_of_rejected_questions", rejected);
            localization.getAsJsonObject().add("questions_information", information);
        }
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static JsonObject configuration() {
        JsonObject config = new JsonObject();
        JsonArray roles = new JsonArray();
        JsonArray allowed = new JsonArray();
        for (Object[] role : ROLES) {
            for (String action : (String[]) role[2]) {
                JsonObject roleAction = new JsonObject();
                roleAction.addProperty("community_action", action);
                roleAction.addProperty("allowed", true);
                roleAction.addProperty("is_visible", true);
                allowed.add(roleAction);
            }
            JsonObject roleDto = new JsonObject();
            roleDto.addProperty("role", (String) role[0]);
            roleDto.add("actions", allowed.deepCopy());
            if (role[1] != null) {
                roleDto.addProperty("min_reputation", (Integer) role[1]);
            }
            roles.add(roleDto);
        }
        config.add("roles_configuration", roles);
        JsonObject actions = new JsonObject();
        for (Object[] score : SCORES) {
            JsonObject actionScore = new JsonObject();
            actionScore.addProperty("score", (Integer) score[1]);
            if (score[2] != null) {
                actionScore.addProperty("max_score", (Integer) score[2]);
            }
            actions.add((String) score[0], actionScore);
        }
        config.add("actions", actions);
        return config;
    }

    /**
     * Only the channel's owner may delete a language, and never the channel's default one.
     */
    private static GameServer.Response deleteLanguage(ServerState state, long userId, long channelId, String language) {
        synchronized (state) {
            JsonObject channel = (JsonObject) state.data(DashboardEndpoints.CHANNELS).get(channelId);
            if (channel == null) {
                return GameServer.Response.error(404, 404, "no channel " + channelId);
            }
            if (!channel.has("owner_id") || channel.get("owner_id").getAsLong() != userId) {
                return GameServer.Response.error(403, 403, "not the owner");
            }
            if (channel.has("default_language") && language.equalsIgnoreCase(channel.get("default_language").getAsString())) {
                return GameServer.Response.error(400, 400, "the default language stays");
            }
            remove(channel, "languages", language);
            remove(channel, "available_languages", language);
            return GameServer.Response.empty();
        }
    }

    private static void remove(JsonObject channel, String list, String language) {
        if (!channel.has(list) || !channel.get(list).isJsonArray()) {
            return;
        }
        JsonArray items = channel.getAsJsonArray(list);
        for (int i = 0; i < items.size(); i++) {
            JsonElement item = items.get(i);
            String itemLanguage = item.isJsonObject() ? (item.getAsJsonObject().has("language") ? item.getAsJsonObject().get("language").getAsString() : "")
                    : item.getAsString();
            if (itemLanguage.equalsIgnoreCase(language)) {
                items.remove(i);
                return;
            }
        }
    }

    private static JsonObject upload(ServerState state, String body) {
        String hash = "image-" + state.newId();
        synchronized (state) {
            state.data(IMAGES).put(hash, body != null ? body.length() : 0);
        }
        JsonObject image = new JsonObject();
        image.addProperty("image", hash);
        return image;
    }
}
