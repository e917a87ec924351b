package com.drabenex.kingdoms.datasource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInWallets;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The game-server stand-in with the app pointed at it (the process-wide data sources take its
 * URL), and users signed in on it as the login stores them.
 */
public final class SignedInStandIn {

    public final GameServer server = new GameServer();

    public SignedInStandIn() throws Exception {
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        ((KingdomsApplication) app()).refreshBaseURL();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Makes the user on the server and signs the app in as that user; returns the user's id.
     */
    public long signIn(String username) {
        JsonObject user = server.state().userByField("username", username);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("username", username);
            server.state().addUser(user);
        }
        long userId = user.get("id").getAsLong();
        CredentialsManager_.getInstance_(app()).storeCredentials("sid=" + server.state().openSession(userId), userId,
                null, username, false, null, null, null, false, false, null, null, null);
        return userId;
    }

    public JsonObject wallet(long userId) {
        return StandInWallets.of(server, userId);
    }

    public void stop() {
        CredentialsManager_.getInstance_(app()).cleanCredentials();
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (background tasks post their results there).
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lets the background tasks that are running end and their results reach the main thread. A
     * Facebook link or unlink reloads the profile screens that earlier tests left open: a result
     * that came after the test would land in the next test's start, before it has an application.
     * A request sent just as its test's server stops (a channel profile's reload at a test's end)
     * was once left with no answer, ever, holding a task that later tests then waited for.
     */
    public static void letBackgroundTasksEnd() throws Exception {
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitUntil(() -> background.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
