package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the game server's endpoints that the channel profile calls beyond ChannelEndpoints
 * (CanalesClient_): the community configuration (the roles, from NO_ROLE to OWNER, each allowed
 * the actions of the roles below it and its own; and the reputation each action earns), which
 * also gives each user's reputation and role in a community channel (earn, role, can), the
 * owner's deletion of one of a channel's languages, and the upload of a channel's icon or cover
 * (data "images", by image hash: the size of the upload), which answers the new image's hash.
 * It also counts a channel's questions, in all and for each of its languages and regions, for
 * ChannelEndpoints' view of a channel (the profile's header, suggested-list jump, region picker and
 * Questions tab read them).
 */
final class ChannelProfileEndpoints implements GameServer.Endpoints {

    static final String IMAGES = "images";
    /**
     * Each user's reputation in a channel ("channelId/userId"), and what each action earned them
     * today ("channelId/userId/action/date").
     */
    static final String REPUTATION = "community.reputation";
    static final String EARNED = "community.earned";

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
     * games are played with), in revision and rejected; in all and by region (GX, the whole world,
     * and each region its questions name: a region counts its own questions and the world's, as
     * the question lists ask for them). The channel counts them in all its languages.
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
        channel.add("all_questions_information", information(questions, "", null));
        for (JsonElement localization : channel.getAsJsonArray("languages")) {
            if (!localization.isJsonObject()) {
                continue;
            }
            String language = text(localization.getAsJsonObject(), "language");
            localization.getAsJsonObject().add("questions_information", information(questions, language, null));
            Set<String> regions = new TreeSet<>(Collections.singleton("GX"));
            for (JsonObject question : questions) {
                if (inLanguage(question, language)) {
                    regions.addAll(countries(question));
                }
            }
            JsonObject byCountry = new JsonObject();
            for (String region : regions) {
                byCountry.add(region, information(questions, language, region));
            }
            localization.getAsJsonObject().add("information_by_country", byCountry);
        }
    }

    /**
     * The questions' counts in the language ("" for all) and the region (null for all).
     */
    private static JsonObject information(List<JsonObject> questions, String language, String region) {
        int approved = 0;
        int suggested = 0;
        int rejected = 0;
        for (JsonObject question : questions) {
            if (!language.isEmpty() && !inLanguage(question, language)
                    || region != null && !countries(question).contains(region) && !countries(question).contains("GX")) {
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
        return information;
    }

    private static boolean inLanguage(JsonObject question, String language) {
        String questionLanguage = text(question, "language");
        return questionLanguage.isEmpty() || questionLanguage.equalsIgnoreCase(language);
    }

    /**
     * The regions a question names; one that names none is the whole world's (GX).
     */
    private static Set<String> countries(JsonObject question) {
        Set<String> countries = new TreeSet<>();
        if (question.has("countries") && question.get("countries").isJsonArray()) {
            for (JsonElement country : question.getAsJsonArray("countries")) {
                countries.add(country.getAsString());
            }
        }
        return countries.isEmpty() ? Collections.singleton("GX") : countries;
    }

    /**
     * The user earns in the channel what the action scores (SCORES), up to its daily maximum.
     */
    static void earn(ServerState state, long channelId, long userId, String action) {
        for (Object[] score : SCORES) {
            if (score[0].equals(action)) {
                synchronized (state) {
                    String key = channelId + "/" + userId;
                    String today = key + "/" + action + "/" + LocalDate.now();
                    int earned = (Integer) state.data(EARNED).getOrDefault(today, 0);
                    int points = score[2] != null ? Math.min((Integer) score[1], (Integer) score[2] - earned) : (Integer) score[1];
                    state.data(EARNED).put(today, earned + points);
                    state.data(REPUTATION).merge(key, points, (a, b) -> (Integer) a + (Integer) b);
                }
            }
        }
    }

    static int reputation(ServerState state, long channelId, long userId) {
        synchronized (state) {
            return (Integer) state.data(REPUTATION).getOrDefault(channelId + "/" + userId, 0);
        }
    }

    /**
     * The user's role in the channel: its owner's; in a community channel the last role whose
     * reputation the user's reaches; else none.
     */
    static String role(ServerState state, JsonObject channel, long userId) {
        if (channel.has("owner_id") && channel.get("owner_id").getAsLong() == userId) {
            return "OWNER";
        }
        String role = "NO_ROLE";
        if (channel.has("is_community") && channel.get("is_community").getAsBoolean()) {
            int reputation = reputation(state, channel.get("id").getAsLong(), userId);
            for (Object[] candidate : ROLES) {
                if (candidate[1] != null && reputation >= (Integer) candidate[1]) {
                    role = (String) candidate[0];
                }
            }
        }
        return role;
    }

    /**
     * Whether the user's role in the channel allows the action: its own or a role's before it.
     */
    static boolean can(ServerState state, JsonObject channel, long userId, String action) {
        String role = role(state, channel, userId);
        for (Object[] candidate : ROLES) {
            if (Arrays.asList((String[]) candidate[2]).contains(action)) {
                return true;
            }
            if (candidate[0].equals(role)) {
                return false;
            }
        }
        return false;
    }

    /**
     * The user's reputation in the channel, the next role and the reputation it needs, and how
     * far towards it the user is (in percent).
     */
    static JsonObject communityInformation(ServerState state, JsonObject channel, long userId) {
        int score = reputation(state, channel.get("id").getAsLong(), userId);
        JsonObject information = new JsonObject();
        information.addProperty("score", score);
        int percentage = 100;
        for (Object[] role : ROLES) {
            if (role[1] != null && (Integer) role[1] > score) {
                information.addProperty("next_role", (String) role[0]);
                information.addProperty("next_role_limit", (Integer) role[1]);
                percentage = Math.max(0, score * 100 / (Integer) role[1]);
                break;
            }
        }
        information.addProperty("community_percentage", percentage);
        return information;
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
