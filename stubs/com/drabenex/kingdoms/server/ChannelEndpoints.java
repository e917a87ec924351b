package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in for the game server's channel and question endpoints (CanalesClient_): create, edit and
 * read channels, list them (followed, owned, ranking, search), the reports filed on them and on
 * their questions (FactoryEndpoints files them), the community ranking; suggest questions and
 * moderate them (their header, or their content in a language: an approved question joins the
 * questions games are played with, data "questions" of GameEndpoints). Channels live in data
 * "channels" and who follows them in data "follows" (DashboardEndpoints, which also answers
 * following and unfollowing); a channel made here keeps its "owner_id", and what a user reads adds
 * "user_is_following" and "is_owner" for that user (and, in a community channel, "community_role"
 * and "community_information": the role and reputation the user earned, ChannelProfileEndpoints),
 * and each language its questions' counts (ChannelProfileEndpoints). Moderation takes a role that
 * allows it; the channels a user moderates are listed.
 * Suggested questions wait in data "suggested_questions" until approved. Lists page from 1, as the app asks for them.
 */
final class ChannelEndpoints implements GameServer.Endpoints {

    static final String SUGGESTED = "suggested_questions";

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("POST", "/users/{userId}/channels", request -> LoginEndpoints.withSession(request,
                user -> first(state, c -> string(c, "domain").equalsIgnoreCase(string(request.json(), "domain"))) != null
                        ? GameServer.Response.error(400, 7001, "channel id in use")
                        : GameServer.Response.ok(view(state, createChannel(state, userId(user), request.json()), userId(user)))));
        server.route("GET", "/users/{userId}/channels", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(list(state, userId(user), request))));
        server.route("GET", "/users/{userId}/channels/moderations", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(moderated(state, userId(user), request))));
        server.route("GET", "/users/{userId}/channels/{channelId}/portal", request -> LoginEndpoints.withSession(request,
                user -> withChannel(state, request.pathLong("channelId"), channel -> GameServer.Response.ok(view(state, channel, userId(user))))));
        server.route("GET", "/users/{userId}/channel/portal", request -> LoginEndpoints.withSession(request, user -> {
            JsonObject channel = first(state, c -> string(c, "domain").equalsIgnoreCase(String.valueOf(request.query("domain"))));
            return channel != null ? GameServer.Response.ok(view(state, channel, userId(user))) : GameServer.Response.error(404, 404, "no channel");
        }));
        server.route("PUT", "/users/{userId}/channels/{channelId}", request -> LoginEndpoints.withSession(request,
                user -> withOwnedChannel(state, userId(user), request, channel -> update(state, channel, request.json()))));
        server.route("GET", "/users/{userId}/channels/{channelId}/reports", request -> LoginEndpoints.withSession(request,
                user -> withChannel(state, request.pathLong("channelId"), channel -> ChannelProfileEndpoints.can(state, channel, userId(user), "VIEW_CHANNEL_REPORTS")
                        ? GameServer.Response.ok(reports(state, "channel_id", request.pathLong("channelId"), "channel_reports"))
                        : GameServer.Response.error(403, 403, "not allowed"))));
        server.route("GET", "/users/{userId}/questions/{questionId}/reports", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(reports(state, "question_id", request.pathLong("questionId"), "question_reports"))));
        server.route("GET", "/users/{userId}/channels/{channelId}/community/ranking", request -> LoginEndpoints.withSession(request,
                user -> withChannel(state, request.pathLong("channelId"), channel -> GameServer.Response.ok(communityRanking(state, channel)))));
        server.route("POST", "/users/{userId}/channels/{channelsId}/questions", request -> LoginEndpoints.withSession(request,
                user -> withChannel(state, request.pathLong("channelsId"), channel -> suggest(state, channel, userId(user), request.json()))));
        server.route("GET", "/users/{userId}/channels/{channelId}/questions", request -> LoginEndpoints.withSession(request,
                user -> withChannel(state, request.pathLong("channelId"), channel -> GameServer.Response.ok(questionsOf(state, channel, request)))));
        server.route("PUT", "/users/{userId}/channels/{channelsId}/questions/{questionsId}", request -> LoginEndpoints.withSession(request,
                user -> withChannel(state, request.pathLong("channelsId"), channel -> moderate(state, channel, userId(user), request.pathLong("questionsId"), request.json()))));
        server.route("PUT", "/users/{userId}/channels/{channelsId}/questions/{questionId}/translations/{language}", request -> LoginEndpoints.withSession(request,
                user -> withChannel(state, request.pathLong("channelsId"), channel -> moderate(state, channel, userId(user), request.pathLong("questionId"), request.json()))));
        server.route("GET", "/users/{userId}/channels/{channelId}/questions/qualifications-criterias", request -> LoginEndpoints.withSession(request,
                user -> withChannel(state, request.pathLong("channelId"), channel -> GameServer.Response.ok(questionsToRate(state, channel, userId(user), request)))));
        server.route("POST", "/users/{userId}/questions/{questionId}/qualifications", request -> LoginEndpoints.withSession(request,
                user -> withQuestion(state, request.pathLong("questionId"), question -> rate(state, question, userId(user), request.json()))));
    }

    static long userId(JsonObject user) {
        return user.get("id").getAsLong();
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static JsonArray array(JsonObject object, String name) {
        if (!object.has(name) || !object.get(name).isJsonArray()) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    /**
     * The channels the user follows.
     */
    @SuppressWarnings("unchecked")
    static Set<Long> follows(ServerState state, long userId) {
        synchronized (state) {
            return (Set<Long>) state.data(DashboardEndpoints.FOLLOWS).computeIfAbsent(userId, id -> new HashSet<Long>());
        }
    }

    private static int followers(JsonObject channel) {
        return channel.has("number_of_followers") ? channel.get("number_of_followers").getAsInt() : 0;
    }

    private static List<JsonObject> all(ServerState state, String data) {
        List<JsonObject> all = new ArrayList<>();
        synchronized (state) {
            for (Object value : state.data(data).values()) {
                all.add((JsonObject) value);
            }
        }
        return all;
    }

    private static JsonObject first(ServerState state, Predicate<JsonObject> filter) {
        for (JsonObject channel : all(state, DashboardEndpoints.CHANNELS)) {
            if (filter.test(channel)) {
                return channel;
            }
        }
        return null;
    }

    private static GameServer.Response withChannel(ServerState state, long channelId, java.util.function.Function<JsonObject, GameServer.Response> action) {
        JsonObject channel;
        synchronized (state) {
            channel = (JsonObject) state.data(DashboardEndpoints.CHANNELS).get(channelId);
        }
        if (channel == null) {
            return GameServer.Response.error(404, 404, "no channel " + channelId);
        }
        synchronized (state) {
            return action.apply(channel);
        }
    }

    /**
     * Only the channel's owner may change it.
     */
    private static GameServer.Response withOwnedChannel(ServerState state, long userId, GameServer.Request request, java.util.function.Function<JsonObject, GameServer.Response> action) {
        String id = request.path("channelId") != null ? request.path("channelId") : request.path("channelsId");
        return withChannel(state, Long.parseLong(id), channel -> channel.has("owner_id") && channel.get("owner_id").getAsLong() == userId
                ? action.apply(channel) : GameServer.Response.error(403, 403, "not the owner"));
    }

    /**
     * A channel as the user reads it (with "friend_followers": the user's friends following it).
     */
    static JsonObject view(ServerState state, JsonObject channel, long userId) {
        JsonObject view = channel.deepCopy();
        view.addProperty("user_is_following", follows(state, userId).contains(view.get("id").getAsLong()));
        view.addProperty("is_owner", view.has("owner_id") && view.get("owner_id").getAsLong() == userId);
        // The user's friends who follow the channel.
        JsonArray friendFollowers = new JsonArray();
        JsonObject viewer = state.user(userId);
        for (Long friend : viewer != null ? new ArrayList<>(CommonEndpoints.ids(state, CommonEndpoints.FAVORITES, viewer)) : new ArrayList<Long>()) {
            if (follows(state, friend).contains(view.get("id").getAsLong()) && state.user(friend) != null) {
                friendFollowers.add(LoginEndpoints.publicUser(state.user(friend)));
            }
        }
        view.add("friend_followers", friendFollowers);
        view.addProperty("number_of_friend_followers", friendFollowers.size());
        if (view.has("is_community") && view.get("is_community").getAsBoolean()) {
            // The user's role in a community channel, by the reputation earned in it.
            JsonObject role = new JsonObject();
            role.addProperty("role", ChannelProfileEndpoints.role(state, channel, userId));
            view.add("community_role", role);
            view.add("community_information", ChannelProfileEndpoints.communityInformation(state, channel, userId));
        }
        ChannelProfileEndpoints.addQuestionsInformation(state, view);
        return view;
    }

    /**
     * A new channel from its first localization, owned by its creator; its domain must be free.
     */
    private static JsonObject createChannel(ServerState state, long userId, JsonObject localization) {
        synchronized (state) {
            JsonObject channel = new JsonObject();
            long id = state.newId();
            String language = string(localization, "language");
            String domain = string(localization, "domain");
            if (domain.isEmpty()) {
                domain = string(localization, "name").toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + id;
            }
            localization.addProperty("domain", domain);
            channel.addProperty("id", id);
            channel.addProperty("domain", domain);
            channel.addProperty("default_language", language);
            JsonArray languages = new JsonArray();
            languages.add(localization);
            channel.add("languages", languages);
            JsonArray available = new JsonArray();
            available.add(language);
            channel.add("available_languages", available);
            channel.addProperty("is_community", localization.has("is_community") && localization.get("is_community").getAsBoolean());
            channel.addProperty("is_automoderated", localization.has("is_automoderated") && localization.get("is_automoderated").getAsBoolean());
            channel.addProperty("owner_id", userId);
            channel.addProperty("number_of_followers", 0);
            state.data(DashboardEndpoints.CHANNELS).put(id, channel);
            return channel;
        }
    }

    /**
     * The owner's edit: every field sent replaces the stored one; the id, owner and follower count
     * stay.
     */
    private static GameServer.Response update(ServerState state, JsonObject channel, JsonObject edit) {
        for (Map.Entry<String, JsonElement> field : edit.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("owner_id") && !field.getKey().equals("number_of_followers")) {
                channel.add(field.getKey(), field.getValue());
            }
        }
        return GameServer.Response.empty();
    }

    /**
     * Lists channels: "type=followed" (of "user", or in common with "mutual"), "type=owned" (of
     * "user"), "type=ranking" (most followed first), "query" (the name or domain holds it), else
     * all, each filtered by "lang" when given and paged by "rpp" and "page".
     */
    private static JsonObject list(ServerState state, long userId, GameServer.Request request) {
        String type = request.query("type");
        long other = request.query("user") != null ? Long.parseLong(request.query("user")) : userId;
        String mutual = request.query("mutual");
        String query = request.query("query");
        String lang = request.query("lang");
        List<JsonObject> matching = new ArrayList<>();
        synchronized (state) {
            for (JsonObject channel : all(state, DashboardEndpoints.CHANNELS)) {
                long id = channel.get("id").getAsLong();
                boolean match;
                if ("followed".equals(type)) {
                    match = mutual != null ? follows(state, userId).contains(id) && follows(state, Long.parseLong(mutual)).contains(id)
                            : follows(state, other).contains(id);
                } else if ("owned".equals(type)) {
                    match = channel.has("owner_id") && channel.get("owner_id").getAsLong() == other;
                } else {
                    match = query == null || (string(channel, "domain") + " " + names(channel)).toLowerCase().contains(query.toLowerCase());
                }
                if (match && (lang == null || string(channel, "default_language").isEmpty() || lang.equalsIgnoreCase(string(channel, "default_language")))) {
                    matching.add(channel);
                }
            }
            if ("ranking".equals(type)) {
                matching.sort(Comparator.comparingInt(ChannelEndpoints::followers).reversed());
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject channel : page(matching, request)) {
            result.add(view(state, channel, userId));
        }
        JsonObject list = new JsonObject();
        list.addProperty("total_entries", matching.size());
        list.addProperty("page", page(request) + 1);
        list.add("result", result);
        return list;
    }

    private static String names(JsonObject channel) {
        StringBuilder names = new StringBuilder();
        for (JsonElement localization : array(channel, "languages")) {
            names.append(string(localization.getAsJsonObject(), "name")).append(' ');
        }
        return names.toString();
    }

    /**
     * The page asked for, from 0 (the app counts from 1).
     */
    private static int page(GameServer.Request request) {
        return request.query("page") != null ? Math.max(1, Integer.parseInt(request.query("page"))) - 1 : 0;
    }

    private static <T> List<T> page(List<T> items, GameServer.Request request) {
        int rpp = request.query("rpp") != null ? Integer.parseInt(request.query("rpp")) : 20;
        int page = page(request);
        return items.subList(Math.min(items.size(), page * rpp), Math.min(items.size(), (page + 1) * rpp));
    }

    /**
     * The reports filed against a channel or a question (FactoryEndpoints keeps them), counted by
     * their type.
     */
    private static JsonObject reports(ServerState state, String target, long targetId, String name) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        synchronized (state) {
            for (JsonElement element : FactoryEndpoints.reports(state)) {
                JsonObject report = element.getAsJsonObject();
                if (report.has(target) && report.get(target).getAsLong() == targetId) {
                    counts.merge(string(report, "report_type"), 1, Integer::sum);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("report_type", count.getKey());
            entry.addProperty("quantity", count.getValue());
            list.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add(name, list);
        return body;
    }

    /**
     * The channel's community, by the reputation each player earned in it.
     */
    private static JsonObject communityRanking(ServerState state, JsonObject channel) {
        String prefix = channel.get("id").getAsLong() + "/";
        Map<Long, Integer> scores = new java.util.HashMap<>();
        synchronized (state) {
            for (Map.Entry<Object, Object> reputation : state.data(ChannelProfileEndpoints.REPUTATION).entrySet()) {
                if (reputation.getKey().toString().startsWith(prefix)) {
                    scores.put(Long.parseLong(reputation.getKey().toString().substring(prefix.length())), (Integer) reputation.getValue());
                }
            }
        }
        List<Map.Entry<Long, Integer>> sorted = new ArrayList<>(scores.entrySet());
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

    private static long channelOf(JsonObject question) {
        return question.has("channel") && question.get("channel").isJsonObject() && question.getAsJsonObject("channel").has("id")
                ? question.getAsJsonObject("channel").get("id").getAsLong() : -1;
    }

    /**
     * A question suggested for the channel: the owner's, or any in an automoderated channel, is
     * approved at once; the others wait for the owner in revision.
     */
    private static GameServer.Response suggest(ServerState state, JsonObject channel, long userId, JsonObject question) {
        long id = state.newId();
        question.addProperty("id", id);
        question.addProperty("author_id", userId);
        JsonObject channelRef = new JsonObject();
        channelRef.addProperty("id", channel.get("id").getAsLong());
        question.add("channel", channelRef);
        boolean approved = channel.get("owner_id").getAsLong() == userId
                || (channel.has("is_automoderated") && channel.get("is_automoderated").getAsBoolean());
        question.addProperty("status", approved ? "APPROVED" : "IN_REVISION");
        question.addProperty("modification_date", QuestionListEndpoints.now());
        state.data(approved ? GameEndpoints.QUESTIONS : SUGGESTED).put(id, question);
        ChannelProfileEndpoints.earn(state, channel.get("id").getAsLong(), userId, "SUGGEST_QUESTION");
        JsonObject processed = new JsonObject();
        processed.addProperty("total_processed", 1);
        JsonArray ok = new JsonArray();
        ok.add(0);
        processed.add("ok_positions", ok);
        processed.add("failed_positions", new JsonArray());
        return GameServer.Response.ok(processed);
    }

    /**
     * A decision on a question, by a user whose role allows it (moderation): the fields sent
     * replace the stored ones; approved, it joins the questions games are played with, otherwise
     * it leaves them. A suggestion published or disabled earns or costs its author reputation.
     */
    private static GameServer.Response moderate(ServerState state, JsonObject channel, long userId, long questionId, JsonObject edit) {
        Object stored = state.data(SUGGESTED).get(questionId);
        if (stored == null) {
            stored = state.data(GameEndpoints.QUESTIONS).get(questionId);
        }
        if (stored == null) {
            return GameServer.Response.error(404, 404, "no question " + questionId);
        }
        JsonObject question = (JsonObject) stored;
        String from = string(question, "status").isEmpty() ? "APPROVED" : string(question, "status");
        String to = string(edit, "status").isEmpty() ? from : string(edit, "status");
        long author = question.has("author_id") ? question.get("author_id").getAsLong() : -1;
        if (!ChannelProfileEndpoints.can(state, channel, userId, moderation(from, to, author == userId))) {
            return GameServer.Response.error(403, 403, "not allowed");
        }
        state.data(SUGGESTED).remove(questionId);
        state.data(GameEndpoints.QUESTIONS).remove(questionId);
        if (from.equals("IN_REVISION") && !to.equals(from)) {
            ChannelProfileEndpoints.earn(state, channel.get("id").getAsLong(), author,
                    to.equals("APPROVED") ? "SUGGESTED_QUESTION_PUBLISHED" : "SUGGESTED_QUESTION_DISABLED");
        }
        for (Map.Entry<String, JsonElement> field : edit.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("author_id") && !field.getKey().equals("channel")) {
                question.add(field.getKey(), field.getValue());
            }
        }
        question.addProperty("modification_date", QuestionListEndpoints.now());
        state.data("APPROVED".equals(string(question, "status")) ? GameEndpoints.QUESTIONS : SUGGESTED).put(questionId, question);
        return GameServer.Response.ok(question);
    }

    /**
     * The community action that changes a question's status so (the same status: an edit).
     */
    private static String moderation(String from, String to, boolean ownQuestion) {
        switch (from + ">" + to) {
            case "IN_REVISION>APPROVED":
                return ownQuestion ? "PUBLISH_SUGGESTED_QUESTION_ALL" : "PUBLISH_SUGGESTED_QUESTION_OTHER";
            case "IN_REVISION>REJECTED":
                return "DISABLE_SUGGESTED_QUESTION";
            case "IN_REVISION>IN_REVISION":
                return "EDIT_SUGGESTED_QUESTION";
            case "APPROVED>IN_REVISION":
                return "REVISIT_PUBLISHED_QUESTION";
            case "APPROVED>REJECTED":
                return "DISABLE_PUBLISHED_QUESTION";
            case "APPROVED>APPROVED":
                return "EDIT_PUBLISHED_QUESTION";
            case "REJECTED>APPROVED":
                return "PUBLISH_DISABLED_QUESTION";
            case "REJECTED>IN_REVISION":
                return "REVISIT_DISABLED_QUESTION";
            default:
                return "EDIT_DISABLED_QUESTION";
        }
    }

    /**
     * The community channels the user moderates (a role that publishes others' suggestions, short
     * of owning them), each with the user's place in its community ranking; paged.
     */
    private static JsonObject moderated(ServerState state, long userId, GameServer.Request request) {
        List<JsonObject> moderated = new ArrayList<>();
        for (JsonObject channel : all(state, DashboardEndpoints.CHANNELS)) {
            if (!"OWNER".equals(ChannelProfileEndpoints.role(state, channel, userId))
                    && ChannelProfileEndpoints.can(state, channel, userId, "PUBLISH_SUGGESTED_QUESTION_OTHER")) {
                moderated.add(channel);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject channel : page(moderated, request)) {
            JsonObject item = new JsonObject();
            item.add("channel", view(state, channel, userId));
            for (JsonElement ranked : communityRanking(state, channel).getAsJsonArray("result")) {
                if (ranked.getAsJsonObject().has("user") && ranked.getAsJsonObject().getAsJsonObject("user").get("id").getAsLong() == userId) {
                    item.add("position", ranked.getAsJsonObject().get("position"));
                }
            }
            result.add(item);
        }
        JsonObject list = new JsonObject();
        list.addProperty("total_entries", moderated.size());
        list.addProperty("page", page(request) + 1);
        list.add("result", result);
        return list;
    }

    /**
     * The channel's questions with the "status" asked (approved by default), paged.
     */
    private static JsonObject questionsOf(ServerState state, JsonObject channel, GameServer.Request request) {
        String status = request.query("status") != null ? request.query("status") : "APPROVED";
        long channelId = channel.get("id").getAsLong();
        List<JsonObject> matching = new ArrayList<>();
        for (String data : new String[]{GameEndpoints.QUESTIONS, SUGGESTED}) {
            for (JsonObject question : all(state, data)) {
                if (channelOf(question) == channelId && status.equalsIgnoreCase(string(question, "status").isEmpty() ? "APPROVED" : string(question, "status"))) {
                    matching.add(question);
                }
            }
        }
        return questionList(channel, page(matching, request), matching.size());
    }

    private static JsonObject questionList(JsonObject channel, List<JsonObject> questions, int total) {
        JsonArray array = new JsonArray();
        for (JsonObject question : questions) {
            array.add(question);
        }
        JsonObject entry = new JsonObject();
        JsonObject channelRef = new JsonObject();
        channelRef.addProperty("id", channel.get("id").getAsLong());
        channelRef.addProperty("domain", string(channel, "domain"));
        entry.add("channel", channelRef);
        entry.add("questions", array);
        JsonArray result = new JsonArray();
        result.add(entry);
        JsonObject list = new JsonObject();
        list.addProperty("total_entries", total);
        list.add("result", result);
        return list;
    }

    private static boolean contains(JsonArray ids, long id) {
        for (JsonElement element : ids) {
            if (element.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    private static GameServer.Response withQuestion(ServerState state, long questionId, java.util.function.Function<JsonObject, GameServer.Response> action) {
        synchronized (state) {
            Object question = state.data(GameEndpoints.QUESTIONS).get(questionId);
            if (question == null) {
                question = state.data(SUGGESTED).get(questionId);
            }
            return question != null ? action.apply((JsonObject) question) : GameServer.Response.error(404, 404, "no question " + questionId);
        }
    }

    /**
     * The channel's approved questions the user has neither written nor rated yet.
     */
    private static JsonObject questionsToRate(ServerState state, JsonObject channel, long userId, GameServer.Request request) {
        long channelId = channel.get("id").getAsLong();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject question : all(state, GameEndpoints.QUESTIONS)) {
            boolean own = question.has("author_id") && question.get("author_id").getAsLong() == userId;
            if (channelOf(question) == channelId && !own && !contains(array(question, "rater_ids"), userId)) {
                matching.add(question);
            }
        }
        // The rating screen counts its pages from 1 (QuestionDataSource.ratePage).
        int rpp = Integer.parseInt(request.query("rpp"));
        int first = (Integer.parseInt(request.query("page")) - 1) * rpp;
        return questionList(channel, matching.subList(Math.min(matching.size(), first), Math.min(matching.size(), first + rpp)), matching.size());
    }

    /**
     * A user's rating of a question, once: a positive vote is a like, any other a dislike.
     */
    private static GameServer.Response rate(ServerState state, JsonObject question, long userId, JsonObject rating) {
        JsonArray raters = array(question, "rater_ids");
        if (contains(raters, userId)) {
            return GameServer.Response.error(400, 400, "already rated");
        }
        raters.add(userId);
        ChannelProfileEndpoints.earn(state, channelOf(question), userId, "RATE_SUGGESTED_QUESTION");
        boolean like = "POSITIVE".equalsIgnoreCase(string(rating, "vote"));
        String field = like ? "likes" : "dislikes";
        question.addProperty(field, (question.has(field) ? question.get(field).getAsInt() : 0) + 1);
        return GameServer.Response.empty();
    }
}
