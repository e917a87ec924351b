package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;

/** Test access to the reports the stand-in has been sent. */
public final class StandInReports {

    private StandInReports() {
    }

    public static JsonArray of(GameServer server) {
        return FactoryEndpoints.reports(server.state());
    }
}
