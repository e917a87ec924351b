package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.tools.api.datasource.APIDataSource;
import com.google.gson.JsonObject;

import org.springframework.web.client.RestTemplate;

/** A user signed in on the game-server stand-in, and the app's request template carrying the session cookie. */
class StandInSession extends APIDataSource {

    final GameServer server = new GameServer();
    final String baseUrl;
    final JsonObject user = new JsonObject();
    final long userId;
    private final String cookie;

    StandInSession(int coins, int crystals) throws Exception {
        baseUrl = server.start();
        user.addProperty("username", "player");
        user.addProperty("coins", coins);
        user.addProperty("crystals", crystals);
        server.state().addUser(user);
        userId = user.get("id").getAsLong();
        cookie = "sid=" + server.state().openSession(userId);
    }

    RestTemplate template() {
        return getRestTemplate();
    }

    int balance(String field) {
        return user.get(field).getAsInt();
    }

    @Override
    protected String getCookie() {
        return cookie;
    }

    @Override
    public boolean doRelogin() {
        return false;
    }

    @Override
    public void refreshBaseURL() {
    }
}
