package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the game server's profile endpoints (the profile screen's calls of CanalesClient_):
 * a user's profile as the asking user sees it, from the users the stand-in holds: who they are,
 * whether the asker follows or blocks them, their friends (the users they follow), the friends
 * both share, their achievements.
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
        profile.add("own_channels", new JsonArray());
        profile.add("followed_channels", new JsonArray());
        profile.add("mutual_channels", new JsonArray());
        return profile;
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
