/*
 * Checks the login data source's session handling against real HTTP servers. A GameServer is
 * started once per class and the app is pointed at it before each test; the first test stores a
 * cookie for no open session and calls updateProfile, expecting the change to reach the server and
 * a new cookie to be stored. The second test swaps in a JDK HttpServer that answers every path
 * with a fixed user and a bare Set-Cookie, then restores the property.
 */
package com.drabenex.gamescommon.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.server.GameServer;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * An expired session: the server answers 401, the data source logs in again with the stored
 * email and the request goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @Before
    public void pointTheAppAtTheServer() {
        // Data sources are process-wide singletons: they take the server of this class.
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void expiredSessionLogsInAgainAndRetries() {
        JsonObject user = new JsonObject();
        user.addProperty("username", "sleepy");
        user.addProperty("email", "sleepy@example.com");
        // The user has an email but no password.
        long userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager credentials = CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication());
        // "sid=expired" names no session the server opened, so the first request made with it is
        // refused.
        credentials.storeCredentials("sid=expired", userId, "sleepy@example.com", "sleepy", false,
                null, null, null, false, false, null, null, null);
        LoginDataSource loginDataSource = LoginDataSource_.getInstance_(RuntimeEnvironment.getApplication());

        // The call completes before returning: the assertions right after read the server state
        // without waiting.
        loginDataSource.updateProfile("sleepier", null);

        assertEquals("sleepier", server.state().user(userId).get("username").getAsString());
        // The cookie from the new login replaced the expired one.
        assertNotEquals("sid=expired", credentials.getCookie());
    }

    /**
     * A server whose session cookie comes with no attributes ("sid=plain", no "; Path=/"): the
     * new guest's session is stored with that cookie.
     */
    @Test
    public void aSessionCookieWithoutAttributesIsStored() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; the chosen port is read
        // back from getAddress below.
        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One handler for every path: each request gets this JSON body with status 200 and the
        // cookie.
        plain.createContext("/", exchange -> {
            byte[] body = "{\"id\":7,\"username\":\"plain\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Set-Cookie", "sid=plain");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // sendResponseHeaders takes the exact body length, so the length of the UTF-8 bytes is
            // used.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        plain.start();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, "http://" + plain.getAddress().getAddress().getHostAddress()
                + ":" + plain.getAddress().getPort() + "/api");
        try {
            // Reapplies the property so the process-wide data sources call the plain server.
            pointTheAppAtTheServer();
            LoginDataSource_.getInstance_(RuntimeEnvironment.getApplication()).createGuestUser();
            assertEquals("sid=plain", CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).getCookie());
        } finally {
            // stop(0) closes at once; the property goes back to the GameServer's URL so later
            // tests, after their refreshBaseURL, are not pointed at a stopped server.
            plain.stop(0);
            System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.getBaseUrl());
        }
    }
}
