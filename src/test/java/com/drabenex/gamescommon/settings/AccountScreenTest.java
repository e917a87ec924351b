/*
 * Runs the account screen and its dialogs under Robolectric against a GameServer started once per
 * class, whose URL goes into a system property that tests load with refreshBaseURL. Tests build
 * users on the server, store matching credentials through CredentialsManager_, open
 * AccountActivity_ or AccountHost, click buttons on the screen and in dialog fragments found by
 * tag, then poll with the main looper idled until server data, credentials or the activity reach
 * the expected state. The chat test also starts ChatServerStandIn and checks through CrackMe's
 * static connection and the factory's SQLite helper that each player gets his own chat. Most tests
 * undo what they set up so the shared server and singletons don't carry state between them.
 */
package com.drabenex.gamescommon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.CrackMe;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.infrastructure.sqlite.CrackMeSQLiteOpenHelper;
import com.drabenex.crackme.standin.ChatServerStandIn;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.settings.dialog.GuestLogoutDialogFragment;
import com.drabenex.gamescommon.settings.dialog.PasswordAcceptCancelDialogFragment;
import com.drabenex.gamescommon.settings.ui.AccountFragment;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.chat.ChatInitializer;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInWallets;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.ui.account.AccountActivity;
import com.drabenex.kingdoms.ui.account.AccountActivity_;
import com.drabenex.kingdoms.ui.dashboard.DashboardScreenTest;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;
import com.drabenex.kingdoms.ui.social.UserProfileActivity_;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The account screen against the game-server stand-in: a new password chosen in its dialog
 * reaches the server; a guest about to log out links Facebook instead, and is a guest no more; a
 * guest who logs out (from the own profile's account screen) stays signed out; a player who logs
 * out signs the chat out, and the next player's chat opens that player's own database, his hub
 * his own games and coins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {

    /**
     * A screen hosting the account fragment, as the game's account screen does.
     */
    public static class AccountHost extends BaseFragmentActivity implements AccountFragment.Callbacks {
        /**
         * BaseFragmentActivity places the fragment returned here, so this host shows
         * AccountFragment without the rest of the game's account screen.
         */
        @Override
        protected Fragment createFragment() {
            return AccountFragment.getNewFragment();
        }

        /**
         * The callbacks do nothing; tests observe the server, the credentials and the dialogs
         * instead.
         */
        @Override
        public void onAccountChanged() {
        }

        @Override
        public void onProfileUpdated() {
        }

        @Override
        public void playSound(int sound) {
        }
    }

    /**
     * Shared by every test; each adds its own differently named users.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aGuestWhoLogsOutStaysSignedOut() throws Exception {
        // The edit button's intent must resolve to a registered activity, or the start fails under
        // this check.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject guest = new JsonObject();
        guest.addProperty("username", "guest1");
        guest.addProperty("guest", true);
        // The server record is flagged as a guest and has no email.
        long guestId = server.state().addUser(guest).get("id").getAsLong();
        CredentialsManager credentials = CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication());
        // Stored with a null email and no photo, matching the guest record.
        credentials.storeCredentials("sid=" + server.state().openSession(guestId), guestId, null, "guest1", false,
                null, null, null, false, false, null, null, null);
        // Opens the profile of the signed-in user's own id, the screen whose edit button leads to
        // the account screen.
        Activity profile = Robolectric.buildActivity(UserProfileActivity_.class,
                UserProfileActivity.getIntent(RuntimeEnvironment.getApplication(), guestId)).setup().get();
        // Waits until the edit button is shown before clicking it.
        waitUntil(() -> profile.findViewById(com.drabenex.kingdoms.R.id.edit_button).isShown());
        profile.findViewById(com.drabenex.kingdoms.R.id.edit_button).performClick();
        // getNextStartedActivity returns the intent the click started, recorded rather than
        // launched; building AccountActivity_ from it opens the screen exactly as the profile
        // asked.
        Intent opened = shadowOf(profile).getNextStartedActivity();
        Activity account = Robolectric.buildActivity(AccountActivity_.class, opened).setup().get();

        // Idling after the click lets the fragment transaction add the dialog tagged
        // guest_logout_dialog before it is looked up.
        account.findViewById(R.id.logout_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentActivity) account).getSupportFragmentManager().findFragmentByTag("guest_logout_dialog")
                .getView().findViewById(R.id.logout_button).performClick();

        // A fixed three seconds instead of a condition: the check is that no sign-in comes back,
        // so the full time gives a late one the chance to show.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(credentials.isUserSignedIn());
    }

    /**
     * At most 200 rounds of 50 ms, about ten seconds, idling the main looper each round; the
     * condition is evaluated once more for the final assertion, which fails the test if it is
     * still false.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, condition.getAsBoolean());
    }

    @Test
    public void aPlayerWhoLogsOutLeavesTheChatAndTheHubToTheNextPlayer() throws Exception {
        KingdomsApplication app = (KingdomsApplication) RuntimeEnvironment.getApplication();
        app.refreshBaseURL();
        ChatServerStandIn chat = new ChatServerStandIn();
        // Listens on the port read from the XMPP_PORT_SETTING system property.
        chat.start(Integer.getInteger(ChatInitializer.XMPP_PORT_SETTING));
        try {
            // Ann signs in with a chat account, then gets a game against carla and 120 coins.
            String ann = signInWithChat(chat, "ann");
            gameAgainst(ann, "carla", 120);
            // Her own dashboard, not the one an earlier test left cached.
            GameDataSource_.getInstance_(app).setUpdateDashboard();
            ActivityController<DashboardTabsActivity_> annsHub = Robolectric.buildActivity(DashboardTabsActivity_.class,
                    DashboardTabsActivity.getIntent(app)).setup();
            // Waits for carla's row, so ann's hub has loaded her games before she logs out.
            DashboardScreenTest.waitForRow(annsHub.get(), "carla");
            FragmentActivity account = Robolectric.buildActivity(AccountActivity_.class,
                    AccountActivity.getIntent(app)).setup().get();

            // For a non-guest the logout button shows the dialog tagged logout_dialog, confirmed
            // through its accept button.
            account.findViewById(R.id.logout_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) account.getSupportFragmentManager().findFragmentByTag("logout_dialog")).getView()
                    .findViewById(R.id.accept_button).performClick();
            // Ann's hub is torn down through pause, stop and destroy, as leaving the screen would.
            annsHub.pause().stop().destroy();
            // Signed out, with the chat's database closed (as it is by the time the next player signs in).
            waitUntil(() -> !CrackMe.isConnected() && !chat.isOnline(ann) && Factory.get(CrackMeSQLiteOpenHelper.class) == null);
            // and with no player left for the chat to sign in again (as it does when the network returns).
            assertNull(Configuration.getCurrentUser());
            // The trackers send the next player's user properties, also one equal to ann's (her coins).
            UserInfoAttributes annsCoins = new UserInfoAttributes();
            annsCoins.add(KingdomsUserInfoKeys.COINS_BALANCE.name(), 120);
            assertFalse(app.getEventsTracker().trackCustomUserAttributes(app, annsCoins).isEmpty());

            String ben = signInWithChat(chat, "ben");
            // The chat database name carries the signed-in player's id, so ben's id in it shows
            // the helper was opened for him, not left from ann.
            assertEquals("crackme_" + ben + ".db", Factory.get(CrackMeSQLiteOpenHelper.class).getDatabaseName());
            // 45 coins differs from ann's 120, so the coins text below tells his wallet from hers.
            gameAgainst(ben, "fiona", 45);
            ActivityController<DashboardTabsActivity_> bensHub = Robolectric.buildActivity(DashboardTabsActivity_.class,
                    DashboardTabsActivity.getIntent(app)).setup();
            // His own games and coins, from the server.
            DashboardScreenTest.waitForRow(bensHub.get(), "fiona");
            // The coins text in the hub's secondary bar must read exactly 45.
            assertEquals("45", ((TextView) bensHub.get().findViewById(com.drabenex.kingdoms.R.id.secondary_nav_bar)
                    .findViewById(com.drabenex.kingdoms.R.id.coins_textview)).getText().toString());
            bensHub.pause().stop().destroy();
        } finally {
            // Runs even when an assertion fails: logs the chat out, waits for the connection and
            // the SQLite helper to go, stops the chat server and clears credentials.
            CrackMe.logout();
            waitUntil(() -> !CrackMe.isConnected() && Factory.get(CrackMeSQLiteOpenHelper.class) == null);
            chat.stop();
            CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        }
    }

    /**
     * A player with an email signs in, and the chat with him, as the splash does once signed in.
     */
    private static String signInWithChat(ChatServerStandIn chat, String name) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("email", name + "@example.com");
        long id = server.state().addUser(user).get("id").getAsLong();
        // One session serves both servers: the chat account is registered with it and the
        // credentials store it after sid=.
        String session = server.state().openSession(id);
        chat.addUser(String.valueOf(id), session, name);
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials("sid=" + session, id,
                name + "@example.com", name, true, null, null, null, false, false, null, null, null);
        // Connects the chat with the id and session directly, then blocks until CrackMe reports
        // connected.
        CrackMe.connect(String.valueOf(id), session, "sid=" + session);
        waitUntil(CrackMe::isConnected);
        // The id as a string is the form the chat calls and the database-name check use.
        return String.valueOf(id);
    }

    /**
     * A game of the player's against a new user of that name, on the player's turn; the player
     * holds those coins.
     */
    private static void gameAgainst(String playerId, String opponent, int coins) {
        JsonObject rival = new JsonObject();
        rival.addProperty("username", opponent);
        JsonObject player = new JsonObject();
        // The player is referenced by id only, while the opponent is the full record addUser
        // returns.
        player.addProperty("id", Long.parseLong(playerId));
        JsonObject game = new JsonObject();
        // newId gives the game an id, used both inside the record and as its key in the games
        // data.
        long id = server.state().newId();
        game.addProperty("id", id);
        game.addProperty("status", "ACTIVE");
        game.addProperty("my_turn", true);
        game.add("user", player);
        game.add("opponent", server.state().addUser(rival));
        // The game goes straight into the server's games data, ACTIVE and on the player's turn.
        server.state().data("games").put(id, game);
        // Sets the coins property on the player's wallet object from StandInWallets.
        StandInWallets.of(server, player.get("id").getAsLong()).addProperty("coins", coins);
    }

    @Test
    public void aNewPasswordIsSentToTheServer() throws Exception {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "changer");
        user.addProperty("email", "changer@example.com");
        long userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "changer@example.com", "changer", true, null, null, null,
                false, false, null, null, null);
        // AccountHost shows AccountFragment directly, without AccountActivity_.
        AccountHost activity = Robolectric.buildActivity(AccountHost.class).setup().get();

        activity.findViewById(R.id.change_password_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PasswordAcceptCancelDialogFragment dialog = null;
        // Scans every fragment for the password dialog instead of looking one up by tag; if
        // several matched, the last would be kept.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PasswordAcceptCancelDialogFragment) {
                dialog = (PasswordAcceptCancelDialogFragment) fragment;
            }
        }
        assertNotNull(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.password_field)).setText("newsecret");
        ((EditText) dialog.getDialog().findViewById(R.id.confirm_field)).setText("newsecret");
        // Both fields hold the same text before accepting.
        dialog.getDialog().findViewById(R.id.accept_button).performClick();

        long end = System.currentTimeMillis() + 10000;
        // Loops until the server record has a password, advancing the main looper's clock 100 ms
        // each round so delayed tasks also run.
        while (!server.state().user(userId).has("password") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The stored value must equal the text typed into both fields.
        assertEquals("newsecret", server.state().user(userId).get("password").getAsString());
        // The task's success (its toast) lands in this test, not in the next one.
        waitUntil(() -> ShadowToast.showedToast(activity.getString(R.string.update_profile_success)));
    }

    @Test
    public void aGuestLinksFacebookBeforeLoggingOut() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        // Registers a device account before the screen opens, although the guest record itself has
        // no email.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("bea@example.com", "com.google"));
        JsonObject guest = new JsonObject();
        guest.addProperty("username", "guest7");
        guest.addProperty("guest", true);
        long userId = server.state().addUser(guest).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "guest7", false, null, null, null,
                false, false, null, null, null);
        FragmentActivity activity = Robolectric.buildActivity(AccountActivity_.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();

        // Idling after the click lets the guest_logout_dialog fragment be added, whose link button
        // replaces logging out.
        activity.findViewById(R.id.logout_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("guest_logout_dialog")).getView()
                .findViewById(R.id.link_facebook_button).performClick();

        long end = System.currentTimeMillis() + 10000;
        // Waits for the account screen to finish, which marks the end of the link flow here.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The Facebook id the server recorded must match the one stored locally, and the guest
        // flag must now be false.
        String facebookId = server.state().user(userId).get("facebook_id").getAsString();
        assertEquals(facebookId, CredentialsManager_.getInstance_(activity).getFacebookId());
        assertFalse(server.state().user(userId).get("guest").getAsBoolean());
        // Clears credentials and the Facebook login so later tests start signed out.
        CredentialsManager_.getInstance_(activity).cleanCredentials();
        FacebookManager_.getInstance_(activity).logout();
        SignedInStandIn.letBackgroundTasksEnd();
    }
}
