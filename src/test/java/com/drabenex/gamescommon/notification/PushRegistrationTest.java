/*
 * Tests push-token handling against a GameServer started once per class, with Robolectric. Each
 * test signs a user up through LoginDataSource; the first generates a token, registers it on the
 * server, and checks it is stored locally, that generating again yields nothing and that clearing
 * the registration removes it. The second sends a GCM REGISTRATION broadcast, runs the started
 * GCMIntentService on its own looper and reads the token from the user's device record on the
 * server. Credentials are cleaned after each test.
 */
package com.drabenex.gamescommon.notification;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.notification.gcm.GCMIntentService;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.notification.ServerNotificationFactory;
import com.drabenex.kingdoms.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push token as the dashboard handles it: a new FCM token is made, sent to the game server
 * for the signed-in user and then kept, so it is not asked for again; logging out drops it. A GCM
 * token that arrives while signed in reaches the server at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private static GameServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @Before
    public void pointAtTheServer() {
        // The API base URL is kept process-wide: take this class's server.
        ((KingdomsApplication) app).refreshBaseURL();
    }

    @After
    public void clearSession() {
        CredentialsManager_.getInstance_(app).cleanCredentials();
    }

    @Test
    public void aNewTokenIsRegisteredForTheUserAndKeptSoItIsNotAskedAgain() {
        ((KingdomsApplication) app).refreshBaseURL();
        LoginDataSource loginDataSource = LoginDataSource_.getInstance_(app);
        // Signs up a user, which gives the session the token registration below is made under.
        loginDataSource.createUser("pushy", "pushy@example.com");

        // The generator is a Maybe: blockingGet waits for it and gives null when it completes
        // empty, so the null check shows a token was made.
        String token = NotificationFactory.createGenerateNotificationToken(app).execute(app).blockingGet();
        assertNotNull(token);
        // blockingAwait waits for the registration to end and rethrows its error, so a failed call
        // fails the test here.
        ServerNotificationFactory.createRegisterTokenOnServer(app, loginDataSource).execute(token).blockingAwait();

        assertEquals(token, NotificationFactory.createGetLocalNotificationToken(app).execute().get());
        // With a token already kept, generating completes with no value, so isEmpty gives true.
        assertTrue(NotificationFactory.createGenerateNotificationToken(app).execute(app).isEmpty().blockingGet());

        // Clearing the registration drops the kept token, so the local read comes back absent.
        NotificationFactory.createClearNotificationRegistration(app).execute();
        assertFalse(NotificationFactory.createGetLocalNotificationToken(app).execute().isPresent());
    }

    @Test
    public void aGcmTokenThatArrivesWhileSignedInReachesTheServer() {
        // The new user's id is kept to look the user up on the server afterwards.
        long userId = LoginDataSource_.getInstance_(app).createUser("arrival", "arrival@example.com").getId();
        // Sent as the host delivers it; the receiver's started service is then taken from the
        // shadow application.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .setPackage(app.getPackageName()).putExtra("registration_id", "gcm-token-2"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        GCMIntentService handler = Robolectric.buildService(GCMIntentService.class, started).create().get();
        handler.onStartCommand(started, 0, 1);
        // onStartCommand only queues the intent; idling the service's worker looper runs its
        // handling before the server state is read.
        shadowOf((Looper) ReflectionHelpers.getField(handler, "mServiceLooper")).idle();

        // The token lands in the user's "device" object under "notification_id".
        assertEquals("gcm-token-2", server.state().user(userId).getAsJsonObject("device").get("notification_id").getAsString());
    }
}
