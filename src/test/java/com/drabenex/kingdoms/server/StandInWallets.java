package com.drabenex.kingdoms.server;

import com.google.gson.JsonObject;

/** The tests' view of a user's wallet on the game-server stand-in. */
public final class StandInWallets {

    private StandInWallets() {
    }

    public static JsonObject of(GameServer server, long userId) {
        return DashboardEndpoints.wallet(server.state(), userId);
    }
}
