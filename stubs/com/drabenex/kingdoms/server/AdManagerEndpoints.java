package com.drabenex.kingdoms.server;

import com.google.gson.JsonObject;

/**
 * Stand-in for the ad manager's configuration endpoint as the app reaches it, on its API address
 * (AdManagerV2RetrofitClient, through DefaultAdManagerInitializer's host): it keeps, by game, the
 * ad configuration it was given (PUT, data "ad_configurations") and serves it to the app (GET);
 * a game without one gets 404, as at the ad-manager stand-in (AdManagerServerStandIn).
 */
final class AdManagerEndpoints implements GameServer.Endpoints {

    static final String AD_CONFIGURATIONS = "ad_configurations";

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/games/{gameId}/advertising/v2/users/{userId}/platforms/android", request -> {
            synchronized (state) {
                Object configuration = state.data(AD_CONFIGURATIONS).get(request.path("gameId"));
                return configuration != null ? GameServer.Response.ok(configuration)
                        : GameServer.Response.error(404, 404, "no ad configuration");
            }
        });
        server.route("PUT", "/games/{gameId}/advertising/v2/configuration", request -> {
            JsonObject configuration = request.json();
            synchronized (state) {
                state.data(AD_CONFIGURATIONS).put(request.path("gameId"), configuration);
            }
            return GameServer.Response.empty();
        });
    }
}
