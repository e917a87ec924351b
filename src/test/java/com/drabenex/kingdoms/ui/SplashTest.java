/*
 * End-to-end launcher tests in which the splash, the login and the hub run under Robolectric
 * against one local GameServer shared by the class. The server's URL reaches the app through a
 * system property. Activities are not chained automatically. Each test pops the intent the
 * previous screen started, builds the next activity from it, and feeds the login's result back to
 * the splash with receiveResult. Requests finish off the main thread, so the tests alternate short
 * sleeps with main-looper idling until a condition holds. Before each test the app rereads the
 * server URL; after each test the session and the Facebook login are cleared.
 */
package com.drabenex.kingdoms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.ui.ForceUpdateDialogFragment;
import com.drabenex.gamescommon.login.ui.LoginActivity;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInWallets;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The launcher: with no session the splash opens the login and, once signed up, the hub; a stored
 * session goes straight to the hub; an app older than the server serves is asked to update.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Static and started once for the class, so users and settings written to its state persist
     * across tests. For that reason each test uses its own user.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        // start() returns the server's URL. It is set as a system property before any activity
        // runs.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    /**
     * refreshBaseURL makes the app pick up the property set in startServer.
     */
    @Before
    public void pointTheAppAtTheServer() {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        // The dashboard is kept process-wide: an earlier test's user's must not be shown.
        GameDataSource_.getInstance_(RuntimeEnvironment.getApplication()).setUpdateDashboard();
    }

    @After
    public void clearSession() throws Exception {
        // Clears the stored session and the Facebook login so the next test starts signed out,
        // then lets this test's background tasks end.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        FacebookManager_.getInstance_(RuntimeEnvironment.getApplication()).logout();
        SignedInStandIn.letBackgroundTasksEnd();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests, because the server is shared by the whole class.
        server.stop();
    }

    @Test
    public void newUserSignsUpWithEmailAndReachesTheHub() throws Exception {
        // setup() runs the splash through resume. Advancing the main looper's clock by five
        // seconds lets the splash's delayed work run, after which it has started the login for a
        // result.
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShadowActivity.IntentForResult loginIntent = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), loginIntent.intent.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, loginIntent.intent).setup().get();
        // Each click is followed by an idle so the login UI reacts before the next step. The email
        // has to be entered before the privacy button is pressed.
        login.findViewById(R.id.email_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.email_edit_text)).setText("newcomer@example.com");
        login.findViewById(R.id.agree_privacy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the age dialog that opens after the privacy button. Its seek bar is
        // set to 30 before it is accepted.
        Dialog age = ShadowDialog.getLatestDialog();
        ((SeekBar) age.findViewById(R.id.dialog_age_seekbar)).setProgress(30);
        age.findViewById(R.id.accept_button).performClick();
        // Polls up to 100 times at 50 ms each, about five seconds, for the login to finish. The
        // looper is idled on each pass so the sign-up's main-thread callbacks can run.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result is handed over by hand: the login's result code and intent are delivered to
        // the splash, which then starts the hub.
        shadowOf(splash).receiveResult(loginIntent.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        Intent hubIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardTabsActivity_.class.getName(), hubIntent.getComponent().getClassName());
        // Looks up the user that the sign-up created on the server and gives them 25 coins before
        // the hub is built, so the hub's load returns that balance.
        long userId = server.state().userByField("email", "newcomer@example.com").get("id").getAsLong();
        StandInWallets.of(server, userId).addProperty("coins", 25);
        Activity hub = Robolectric.buildActivity(DashboardTabsActivity_.class, hubIntent).setup().get();
        // The hub opens on the games dashboard, with the user's coins from the stand-in.
        TextView coins = hub.findViewById(R.id.secondary_nav_bar).findViewById(R.id.coins_textview);
        // Polls up to 200 times at 50 ms each, about ten seconds, until the coins text reads "25".
        for (int i = 0; i < 200 && !"25".contentEquals(coins.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("25", coins.getText().toString());
    }

    @Test
    public void aRotationDuringTheSplashStillOpensTheLogin() {
        // The splash is recreated one second in, before its five-second wait has passed, so the
        // recreated instance must still be the one that starts the login.
        ActivityController<SplashActivity_> splash = Robolectric.buildActivity(SplashActivity_.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // splash.get() returns the recreated activity, whose shadow holds the started intent.
        ShadowActivity.IntentForResult loginIntent = shadowOf(splash.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), loginIntent.intent.getComponent().getClassName());
    }

    @Test
    public void newFacebookUserCreatesHisAccountAndReachesTheHub() throws Exception {
        // checkActivities(true) makes starting an activity the package manager doesn't know throw
        // an exception, instead of only being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Puts a Google account on the shadow AccountManager before the splash starts.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ana@example.com", "com.google"));
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShadowActivity.IntentForResult loginIntent = shadowOf(splash).getNextStartedActivityForResult();
        FragmentActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent.intent).setup().get();

        login.findViewById(R.id.fb_login_button).performClick();
        // Facebook's account has no account of the game yet: the link dialog offers a new one.
        for (int i = 0; i < 100 && login.getSupportFragmentManager().findFragmentByTag("link_dialog") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("link_dialog")).getDialog()
                .findViewById(R.id.cancel_button).performClick();
        // Waits, as in the email test, for the login to finish after the link dialog's cancel
        // button is pressed.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(splash).receiveResult(loginIntent.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        assertEquals(DashboardTabsActivity_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = server.state().userByField("username", "ana");
        // The Facebook id stored in the local credentials must equal the one the server recorded
        // for the new user.
        assertEquals(user.get("facebook_id").getAsString(), CredentialsManager_.getInstance_(splash).getFacebookId());
    }

    @Test
    public void anAppOlderThanTheLowestVersionSetIsAskedToUpdate() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("eva@example.com", "com.google"));
        // A minimum version of 99.0 makes the login end in the force-update dialog. The finally
        // block removes the setting because the server is shared with later tests.
        server.state().data("settings").put("min_app_version", "99.0");
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            FragmentActivity login = Robolectric.buildActivity(LoginActivity.class,
                    shadowOf(splash).getNextStartedActivityForResult().intent).setup().get();

            login.findViewById(R.id.fb_login_button).performClick();
            for (int i = 0; i < 100 && login.getSupportFragmentManager().findFragmentByTag("force_update_dialog") == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(login.getSupportFragmentManager().findFragmentByTag("force_update_dialog") instanceof ForceUpdateDialogFragment);
            // Once the update is forced, no session is stored.
            assertFalse(CredentialsManager_.getInstance_(login).isUserSignedIn());
        } finally {
            server.state().data("settings").remove("min_app_version");
        }
    }

    @Test
    public void storedSessionSkipsLogin() {
        // Creates the user directly on the server and opens a session for it. The session is then
        // stored as a "sid=" cookie string, so the splash finds it at start.
        JsonObject user = new JsonObject();
        user.addProperty("username", "regular");
        user.addProperty("email", "regular@example.com");
        long userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "regular@example.com", "regular", false,
                null, null, null, false, false, null, null, null);

        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The first activity started is the hub, with no login in between.
        assertEquals(DashboardTabsActivity_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
