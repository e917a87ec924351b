package com.drabenex.kingdoms.notification.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.server.GameServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The reject button of a new game request's notification: the service turns the game down on the
 * game-server stand-in, and forgets that game's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionServiceTest {

    /**
     * The one notification id used both for the cached entry and for the notiId extra, so the
     * service's removal can be checked against the cache.
     */
    private static final int GAME_NOTIFICATION = 1;
    private static GameServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // start returns the server's base URL, which becomes the setting the application reads for
        // its server address.
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void signOut() {
        // Wipes the stored credentials, so a later test does not inherit this test's signed-in
        // session.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
    }

    @Test
    public void rejectingANewGameFromItsNotificationTurnsItDownOnTheServer() throws Exception {
        ((KingdomsApplication) app).refreshBaseURL();
        long me = addUser("rejecter");
        long challenger = addUser("challenger");
        CredentialsManager_.getInstance_(app).storeCredentials("sid=" + server.state().openSession(me), me, null,
                "rejecter", false, null, null, null, false, false, null, null, null);
        JsonObject game = new JsonObject();
        long gameId = server.state().newId();
        game.addProperty("id", gameId);
        game.add("user", player(challenger));
        // The signed-in user is the opponent, and the challenger is the game's user, so this is a
        // request waiting on the rejecter's answer.
        game.add("opponent", player(me));
        game.addProperty("status", "PENDING_APPROVAL");
        server.state().data("games").put(gameId, game);
        // Clears the cache first, so the emptiness check at the end can only be about the entry
        // added here.
        NotificationDataSource_.getInstance_(app).removeAllNotifications();
        NotificationDataSource_.getInstance_(app).addNotification(new NotificationsCache()
                .setNotificationId(GAME_NOTIFICATION).setGameId(gameId).setUserId(challenger));

        // the reject button of a new game request's notification (GameCommonNotification)
        Intent reject = CommonNotificationActionService_.intent(app).get();
        // These three extras carry the action, the game and the notification to the service.
        reject.putExtra("action", 0);
        reject.putExtra("gameId", gameId);
        reject.putExtra("notiId", GAME_NOTIFICATION);
        // Builds and creates the service, then runs the intent through it synchronously with run.
        run(Robolectric.buildService(CommonNotificationActionService_.class, reject).create().get(), reject);

        assertEquals("REJECTED", game.get("status").getAsString());
        // The notification entry for id 1 must be gone once the game is rejected.
        assertTrue(NotificationDataSource_.getInstance_(app).getNotificationsFor(GAME_NOTIFICATION).isEmpty());
    }

    /**
     * A player reference in the game JSON carries only the user's id.
     */
    private static JsonObject player(long id) {
        JsonObject player = new JsonObject();
        player.addProperty("id", id);
        return player;
    }

    private static long addUser(String username) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        return server.state().addUser(user).get("id").getAsLong();
    }

    /**
     * Runs an IntentService intent to completion without real threads. onStartCommand queues the
     * intent on the service's handler looper, and idling that looper runs onHandleIntent. The main
     * looper is idled afterwards for any work the handler posted back to it.
     */
    private static void run(IntentService service, Intent intent) {
        service.onStartCommand(intent, 0, 1);
        Looper serviceLooper = ReflectionHelpers.getField(service, "mServiceLooper");
        shadowOf(serviceLooper).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
