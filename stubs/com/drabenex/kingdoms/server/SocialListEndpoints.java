package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's endpoints behind the social lists (CanalesClient_ calls of the
 * friend lists and the channel lists): the asker's friends who follow a channel, the friends the
 * asker shares with another user ("favorites?mutual=", so this class comes before CommonEndpoints,
 * whose plain friends list it answers too), and the channels the server suggests (the most
 * followed ones).
 */
final class SocialListEndpoints implements GameServer.Endpoints {

    private static final int SUGGESTED_CHANNELS = 10;

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/favorites", request -> LoginEndpoints.withSession(request, self -> {
            Set<Long> friends = new LinkedHashSet<>(CommonEndpoints.ids(state, CommonEndpoints.FAVORITES, self));
            String mutual = request.query("mutual");
            if (mutual != null) {
                JsonObject other = state.user(Long.parseLong(mutual));
                if (other == null) {
                    return GameServer.Response.error(404, 301, "no such user");
                }
                friends.retainAll(CommonEndpoints.ids(state, CommonEndpoints.FAVORITES, other));
            }
            return GameServer.Response.ok(userList(state, self, friends));
        }));
        server.route("GET", "/users/{userId}/channels/{channelId}/friends", request -> LoginEndpoints.withSession(request, self -> {
            long channelId = request.pathLong("channelId");
            Set<Long> following = new LinkedHashSet<>();
            for (Long friend : new ArrayList<>(CommonEndpoints.ids(state, CommonEndpoints.FAVORITES, self))) {
                if (follows(state, friend).contains(channelId)) {
                    following.add(friend);
                }
            }
            return GameServer.Response.ok(userList(state, self, following));
        }));
        server.route("GET", "/users/{userId}/channel-suggestion", request -> LoginEndpoints.withSession(request,
                self -> GameServer.Response.ok(suggested(state, ChannelEndpoints.userId(self)))));
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> follows(ServerState state, long userId) {
        synchronized (state) {
            Object follows = state.data(DashboardEndpoints.FOLLOWS).get(userId);
            return follows == null ? new LinkedHashSet<>() : new LinkedHashSet<>((Set<Long>) follows);
        }
    }

    private static JsonObject userList(ServerState state, JsonObject self, Set<Long> ids) {
        Set<Long> friends = CommonEndpoints.ids(state, CommonEndpoints.FAVORITES, self);
        Set<Long> blocked = CommonEndpoints.ids(state, CommonEndpoints.BLACKLIST, self);
        JsonArray list = new JsonArray();
        for (Long id : ids) {
            JsonObject user = state.user(id);
            if (user != null) {
                JsonObject seen = LoginEndpoints.publicUser(user);
                seen.addProperty("is_favorite", friends.contains(id));
                seen.addProperty("is_blocked", blocked.contains(id));
                list.add(seen);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", list.size());
        return result;
    }

    private static JsonObject suggested(ServerState state, long userId) {
        List<JsonObject> channels = new ArrayList<>();
        synchronized (state) {
            for (Map.Entry<Object, Object> entry : state.data(DashboardEndpoints.CHANNELS).entrySet()) {
                channels.add((JsonObject) entry.getValue());
            }
        }
        channels.sort(Comparator.comparingInt((JsonObject channel) -> channel.has("number_of_followers")
                ? channel.get("number_of_followers").getAsInt() : 0).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject channel : channels.subList(0, Math.min(SUGGESTED_CHANNELS, channels.size()))) {
            result.add(ChannelEndpoints.view(state, channel, userId));
        }
        JsonObject list = new JsonObject();
        list.addProperty("total_entries", result.size());
        list.addProperty("page", 1);
        list.add("result", result);
        return list;
    }
}
