package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the game server's profile endpoints (the profile screen's calls of CanalesClient_):
 * a user's profile as the asking user sees it, from the users the stand-in holds: who they are,
 * whether the asker follows or blocks them, their friends (the users they follow), the friends
 * both share, their achievements, the channels they own, follow and follow with the asker
 * (ChannelEndpoints), and their answers and ended games (GameEndpoints' games).
 */
final class SocialEndpoints implements GameServer.Endpoints {

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/profile/{profileId}", request -> LoginEndpoints.withSession(request, self -> {
            JsonObject other = state.user(request.pathLong("profileId"));
            return other != null ? GameServer.Response.ok(profile(state, self, other))
                    : GameServer.Response.error(404, 404, "no such user");
        }));
    }

    static JsonObject profile(ServerState state, JsonObject self, JsonObject other) {
        JsonObject profile = LoginEndpoints.publicUser(other);
        long otherId = other.get("id").getAsLong();
        profile.addProperty("is_friend", CommonEndpoints.ids(state, CommonEndpoints.FAVORITES, self).contains(otherId));
        profile.addProperty("is_blocked", CommonEndpoints.ids(state, CommonEndpoints.BLACKLIST, self).contains(otherId));
        Set<Long> friends = CommonEndpoints.ids(state, CommonEndpoints.FAVORITES, other);
        Set<Long> mutual = new LinkedHashSet<>(friends);
        mutual.retainAll(CommonEndpoints.ids(state, CommonEndpoints.FAVORITES, self));
        profile.add("own_friends", users(state, friends));
        profile.addProperty("number_of_own_friends", friends.size());
        profile.add("mutual_friends", users(state, mutual));
        profile.addProperty("number_of_mutual_friends", mutual.size());
        profile.add("achievements", CommonEndpoints.achievements(state, other));
        long selfId = ChannelEndpoints.userId(self);
        Set<Long> followed = new LinkedHashSet<>(ChannelEndpoints.follows(state, otherId));
        Set<Long> mutualFollowed = new LinkedHashSet<>(followed);
        mutualFollowed.retainAll(ChannelEndpoints.follows(state, selfId));
        JsonArray own = new JsonArray();
        synchronized (state) {
            for (Object value : state.data(DashboardEndpoints.CHANNELS).values()) {
                JsonObject channel = (JsonObject) value;
                if (channel.has("owner_id") && channel.get("owner_id").getAsLong() == otherId) {
                    own.add(ChannelEndpoints.view(state, channel, selfId));
                }
            }
        }
        addChannels(profile, "own_channels", own);
        addChannels(profile, "followed_channels", channels(state, followed, selfId));
        addChannels(profile, "mutual_channels", channels(state, mutualFollowed, selfId));
        addStatistics(state, profile, otherId);
        return profile;
    }

    private static void addChannels(JsonObject profile, String name, JsonArray channels) {
        profile.add(name, channels);
        profile.addProperty("number_of_" + name, channels.size());
    }

    private static JsonArray channels(ServerState state, Set<Long> ids, long selfId) {
        JsonArray channels = new JsonArray();
        for (Long id : ids) {
            JsonObject channel;
            synchronized (state) {
                channel = (JsonObject) state.data(DashboardEndpoints.CHANNELS).get(id);
            }
            if (channel != null) {
                channels.add(ChannelEndpoints.view(state, channel, selfId));
            }
        }
        return channels;
    }

    /**
     * The user's answers (GameEndpoints' results of each game the user played) and ended games
     * the user is a player of: won, resigned, or else lost.
     */
    private static void addStatistics(ServerState state, JsonObject profile, long userId) {
        int correct = 0;
        int answered = 0;
        int won = 0;
        int lost = 0;
        int resigned = 0;
        synchronized (state) {
            for (Object value : state.data(DashboardEndpoints.GAMES).values()) {
                JsonObject game = (JsonObject) value;
                JsonObject stats = game.has("players") ? game.getAsJsonObject("players").getAsJsonObject(String.valueOf(userId)) : null;
                if (stats != null) {
                    correct += stats.has("correct_answers") ? stats.get("correct_answers").getAsInt() : 0;
                    answered += stats.has("question_answers") ? stats.get("question_answers").getAsInt() : 0;
                }
                if (!plays(game, "user", userId) && !plays(game, "opponent", userId) || !game.has("winner")) {
                    continue;
                }
                if (game.get("winner").getAsLong() == userId) {
                    won++;
                } else if (game.has("resigned_by") && game.get("resigned_by").getAsLong() == userId) {
                    resigned++;
                } else {
                    lost++;
                }
            }
        }
        profile.addProperty("correctly_answered_questions", correct);
        profile.addProperty("total_answered_questions", answered);
        profile.addProperty("number_of_won_matches", won);
        profile.addProperty("number_of_lost_matches", lost);
        profile.addProperty("number_of_resigned_matches", resigned);
    }

    private static boolean plays(JsonObject game, String player, long userId) {
        return game.has(player) && game.get(player).isJsonObject() && game.getAsJsonObject(player).has("id")
                && game.getAsJsonObject(player).get("id").getAsLong() == userId;
    }

    private static JsonArray users(ServerState state, Set<Long> ids) {
        JsonArray users = new JsonArray();
        for (Long id : ids) {
            JsonObject user = state.user(id);
            if (user != null) {
                users.add(LoginEndpoints.publicUser(user));
            }
        }
        return users;
    }
}
