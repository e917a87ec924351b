/*
 * Sets up one signed-in user on a fresh GameServer without going through the app's login. The
 * constructor starts the server and adds a user named "player". It then seeds that user's coins
 * and crystals and opens a session whose id becomes the cookie returned by getCookie. wallet and
 * balance read the user's wallet on the server, so tests can check charges there. doRelogin
 * returns false and refreshBaseURL does nothing.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.server.StandInWallets;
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
        server.state().addUser(user);
        // The id is read only after addUser, which must have filled it in; the wallet and the
        // session both depend on it.
        userId = user.get("id").getAsLong();
        wallet().addProperty("coins", coins);
        wallet().addProperty("crystals", crystals);
        // The session is opened last, once the user and wallet exist, and the cookie has the form
        // "sid=<session id>".
        cookie = "sid=" + server.state().openSession(userId);
    }

    RestTemplate template() {
        return getRestTemplate();
    }

    JsonObject wallet() {
        return StandInWallets.of(server, userId);
    }

    int balance(String field) {
        return wallet().get(field).getAsInt();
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
