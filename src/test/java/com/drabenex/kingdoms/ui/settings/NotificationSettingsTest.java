/*
 * Drives the real screens under Robolectric against a local GameServer. Setup registers a user on
 * the server and stores that user's session as the app's credentials. The test walks from the hub
 * to settings to notification settings by reading each recorded intent and building the next
 * activity from it. It then switches the new-turn toggle off, checks the saved preference and a
 * freshly opened screen, and delivers two pushes while counting the notifications posted. Teardown
 * clears the credentials and stops the server, so each test starts from a new server.
 */
package com.drabenex.kingdoms.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.notification.KingdomsNotificationReceiverTest;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;
import com.drabenex.kingdoms.ui.settings.notifications.NotificationSetting;
import com.drabenex.kingdoms.ui.settings.notifications.NotificationSettingsActivity_;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The notification settings, reached from the hub's menu tab (settings, then its menu): a toggle is
 * saved and shown again the next time the screen opens, and a push of a kind switched off posts
 * nothing while the others still post.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    /**
     * Created anew for each test in signIn and stopped in stopServer; its state() holds the users
     * and sessions the app talks to.
     */
    private GameServer server;

    @Before
    public void signIn() throws Exception {
        // start() returns the URL that the system property then carries; refreshBaseURL is called
        // only after the property is set, so the application reads this server's URL.
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "notified");
        user.addProperty("email", "notified@example.com");
        // The id returned by addUser is the one passed to both openSession and storeCredentials,
        // so the stored session and the stored user id match.
        long userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "notified@example.com", "notified", false,
                null, null, null, false, false, null, null, null);
    }

    @After
    public void stopServer() {
        // Cleared before the server stops so that no signed-in state is left for the next test,
        // whose signIn stores its own.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        server.stop();
    }

    @Test
    public void aToggleIsSavedAndShownOnTheNextOpeningAndItsKindPostsNothing() {
        // Makes starting any activity the manifest does not declare fail at once, so the intents
        // checked below name declared screens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        KingdomsNotificationReceiverTest.noScreenOpen();
        // setup() takes the hub through create, start and resume; idling the main looper then runs
        // work the hub posted while starting.
        ActivityController<DashboardTabsActivity_> hubScreen = Robolectric.buildActivity(DashboardTabsActivity_.class).setup();
        DashboardTabsActivity_ hub = hubScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        hub.onMenuSettings();
        // Under Robolectric a started activity is only recorded, not launched, so the intent is
        // read back and the settings screen is built from it with any extras it carries.
        Intent settingsIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        // A RoboMenuItem built from the notifications id is handed straight to
        // onOptionsItemSelected, which chooses the action by that id.
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.notifications_settings));
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationSettingsActivity_.class.getName(), opened.getComponent().getClassName());

        ActivityController<NotificationSettingsActivity_> first = Robolectric.buildActivity(NotificationSettingsActivity_.class, opened).setup();
        CheckBox newTurn = first.get().findViewById(R.id.notifications_toggle_new_turn);
        // On a fresh start the new-turn kind is on; the click switches it off.
        assertTrue(newTurn.isChecked());
        newTurn.performClick();
        // The first screen is taken fully down before the check, so the check does not depend on
        // whether the choice is written on the click or later in the screen's life.
        first.pause().stop().destroy();

        // The default of true means this passes only if false was actually written under the
        // new-turn key in the notifications_settings file.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("notifications_settings", Context.MODE_PRIVATE)
                .getBoolean(NotificationSetting.NEW_TURN.getValue(), true));
        // Built from the same intent, the second screen must show the saved state: new-turn off,
        // while match-won, which was never touched, is still on.
        NotificationSettingsActivity_ second = Robolectric.buildActivity(NotificationSettingsActivity_.class, opened).setup().get();
        assertFalse(((CheckBox) second.findViewById(R.id.notifications_toggle_new_turn)).isChecked());
        assertTrue(((CheckBox) second.findViewById(R.id.notifications_toggle_match_won)).isChecked());

        // The hub is paused and stopped so that no resumed screen exists when the pushes arrive.
        hubScreen.pause().stop();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first push is expected to be held back by the switched-off kind, so the count stays
        // 0; the second must post, so a count of exactly 1 belongs to the win push alone.
        KingdomsNotificationReceiverTest.gcmPush("TYPE", "USER_TURN_LOST", "GID", "7", "U", "5", "OPP", "Ann");
        assertEquals(0, shadowOf(manager).size());
        KingdomsNotificationReceiverTest.gcmPush("TYPE", "YOU_WIN", "GID", "7", "U", "5", "OPP", "Ann");
        assertEquals(1, shadowOf(manager).size());
        // A stopped hub left behind would take its dashboard load in a later test.
        hubScreen.destroy();
    }
}
