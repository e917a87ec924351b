/*
 * Each route runs its change inside withOwnedChannel, which holds the lock on the shared state. It
 * answers 404 for an unknown channel and 403 unless owner_id equals the session user, and only
 * then edits the stored channel object in place. The sent localization object is itself stored,
 * after the channel's domain is copied onto it, and languages are matched ignoring case. Adding a
 * language appends to available_languages, while editing one rebuilds that list from languages.
 */
package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the game server's channel-language endpoints (CanalesClient_.addChannelLocalization
 * and updateChannelLocalization), which the channel editor (ChannelCreateActivity) calls: the
 * channel's owner adds a language to a channel of data "channels" (ChannelEndpoints) or edits one;
 * a localization marked "is_default_language" makes its language the channel's default. (Images
 * are uploaded to ChannelProfileEndpoints.)
 */
final class FactoryChannelEndpoints implements GameServer.Endpoints {

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("POST", "/users/{userId}/channels/{channelId}/languages", request -> LoginEndpoints.withSession(request,
                user -> withOwnedChannel(state, ChannelEndpoints.userId(user), request.pathLong("channelId"),
                        channel -> addLanguage(channel, request.json()))));
        server.route("PUT", "/users/{userId}/channels/{channelId}/languages/{language}", request -> LoginEndpoints.withSession(request,
                user -> withOwnedChannel(state, ChannelEndpoints.userId(user), request.pathLong("channelId"),
                        channel -> editLanguage(channel, request.path("language"), request.json()))));
    }

    private static GameServer.Response withOwnedChannel(ServerState state, long userId, long channelId,
                                                        java.util.function.Function<JsonObject, GameServer.Response> action) {
        synchronized (state) {
            JsonObject channel = (JsonObject) state.data(DashboardEndpoints.CHANNELS).get(channelId);
            if (channel == null) {
                return GameServer.Response.error(404, 404, "no channel " + channelId);
            }
            if (!channel.has("owner_id") || channel.get("owner_id").getAsLong() != userId) {
                return GameServer.Response.error(403, 403, "not the owner");
            }
            return action.apply(channel);
        }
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

    private static int indexOf(JsonArray localizations, String language) {
        for (int i = 0; i < localizations.size(); i++) {
            if (language.equalsIgnoreCase(string(localizations.get(i).getAsJsonObject(), "language"))) {
                return i;
            }
        }
        return -1;
    }

    private static void applyDefault(JsonObject channel, JsonObject localization) {
        if (localization.has("is_default_language") && localization.get("is_default_language").getAsBoolean()) {
            channel.addProperty("default_language", string(localization, "language"));
        }
    }

    /**
     * A language the channel doesn't have yet.
     */
    private static GameServer.Response addLanguage(JsonObject channel, JsonObject localization) {
        String language = string(localization, "language");
        if (language.isEmpty() || indexOf(array(channel, "languages"), language) >= 0) {
            return GameServer.Response.error(400, 400, "language " + language + " can't be added");
        }
        localization.addProperty("domain", string(channel, "domain"));
        array(channel, "languages").add(localization);
        array(channel, "available_languages").add(language);
        applyDefault(channel, localization);
        return GameServer.Response.ok(localization);
    }

    /**
     * The localization of the language is replaced by the one sent (which may name another
     * language the channel doesn't have yet).
     */
    private static GameServer.Response editLanguage(JsonObject channel, String language, JsonObject localization) {
        JsonArray localizations = array(channel, "languages");
        int index = indexOf(localizations, language);
        String newLanguage = string(localization, "language").isEmpty() ? language : string(localization, "language");
        int clash = indexOf(localizations, newLanguage);
        if (index < 0 || (clash >= 0 && clash != index)) {
            return GameServer.Response.error(404, 404, "no language " + language);
        }
        localization.addProperty("language", newLanguage);
        localization.addProperty("domain", string(channel, "domain"));
        localizations.set(index, localization);
        JsonArray available = new JsonArray();
        for (JsonElement element : localizations) {
            available.add(string(element.getAsJsonObject(), "language"));
        }
        channel.add("available_languages", available);
        if (language.equalsIgnoreCase(string(channel, "default_language"))) {
            channel.addProperty("default_language", newLanguage);
        }
        applyDefault(channel, localization);
        return GameServer.Response.ok(localization);
    }
}
