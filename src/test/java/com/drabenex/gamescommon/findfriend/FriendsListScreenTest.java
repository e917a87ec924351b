/*
 * Drives the friends list screen with Robolectric against a GameServer started once per class,
 * whose base URL is put in a system property the application reads on refreshBaseURL. Each test
 * adds users to the server state, opens a session for one and stores its cookie in the
 * process-wide credentials, then launches FriendsActivity. waitUntil polls the list's adapter
 * until the expected usernames appear or vanish, letting main-looper time pass for delayed work.
 * The search tests type into the search field; the Facebook test clicks the login button and
 * compares the server's facebook_id with the one in the credentials.
 */
package com.drabenex.gamescommon.findfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

/**
 * The friends list against the game-server stand-in: the user's friends from the server, the
 * search of other players by name, and the Facebook button of a user with no linked account.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsListScreenTest {

    /**
     * A screen hosting the friends list, as the new-conversation screen does.
     */
    public static class FriendsActivity extends BaseFragmentActivity implements FriendsListFragment.Callbacks {
        /**
         * The activity only hosts the list fragment, built with both flags false; its callbacks do
         * nothing, as these tests read the list and views alone.
         */
        @Override
        protected Fragment createFragment() {
            return FriendsListFragment.getNewFragment(false, false);
        }

        @Override
        public void onChat(UserDTO userToChat) {
        }

        @Override
        public void onFriendSelected(UserDTO friend) {
        }

        @Override
        public void onPlay(UserDTO user) {
        }
    }

    /**
     * One server for the whole class: started before the first test and stopped after the last.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        // start() returns the server's base URL; the application reads it from this property when
        // refreshBaseURL runs, which each test does first.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void forgetAnEarlierTestsFriends() {
        // The process-wide friends manager still holds an earlier test's application, the list's
        // owner and the cached list (whose user id another server may give out again): this test's
        // starts anew.
        ReflectionHelpers.setStaticField(FriendsManager_.class, "instance_", null);
    }

    @Test
    public void showsTheFriendsTheServerKeepsAndFindsOthersByName() throws Exception {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        // Two users are created; the second goes into the first's favorites set, which the server
        // keeps under "common.favorites" keyed by user id.
        long userId = addUser("befriender");
        long friendId = addUser("bestfriend");
        LinkedHashSet<Long> favorites = new LinkedHashSet<>();
        favorites.add(friendId);
        server.state().data("common.favorites").put(userId, favorites);
        // The cookie is "sid=" plus the session the server opens for userId, so the screen's
        // requests act as that user.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "befriender", false, null, null, null,
                false, false, null, null, null);

        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and its first load has begun.
        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.friend_list);

        // The friends load is asynchronous; waitUntil keeps running main-looper work until the
        // adapter holds the friend.
        waitUntil(() -> contains(list, "bestfriend"));

        // This player is added after the list loaded and is not a favorite, so it can show only
        // through the search for "searched", a prefix of its name.
        addUser("searchedplayer");
        ((EditText) activity.findViewById(R.id.searchField)).setText("searched");
        waitUntil(() -> contains(list, "searchedplayer"));
    }

    @Test
    public void aSearchTextWithAnOpenBracketIsMatchedAsPlainText() throws Exception {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        long userId = addUser("bracketer");
        // A username with brackets, next to a second favorite that the search text does not match.
        long friendId = addUser("pal(2)");
        LinkedHashSet<Long> favorites = new LinkedHashSet<>();
        favorites.add(friendId);
        favorites.add(addUser("otherpal"));
        server.state().data("common.favorites").put(userId, favorites);
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "bracketer", false, null, null, null,
                false, false, null, null, null);

        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.friend_list);
        waitUntil(() -> contains(list, "pal(2)") && contains(list, "otherpal"));

        ((EditText) activity.findViewById(R.id.searchField)).setText("l(");
        // As plain text "l(" occurs in "pal(2)" (pa + l( + 2)) and nowhere in "otherpal", so only
        // the first row may remain.
        waitUntil(() -> contains(list, "pal(2)") && !contains(list, "otherpal"));
    }

    @Test
    public void theFacebookButtonLinksTheAccountAndShowsTheFacebookFriendsPlace() throws Exception {
        // With checks on, starting an activity that the manifest does not declare throws instead
        // of passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        // A Google account is added to the shadow AccountManager, so code that lists the device's
        // accounts finds one.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("dan@example.com", "com.google"));
        // This user has no favorites and no facebook_id when the screen opens.
        long userId = addUser("unlinked");
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "unlinked", false, null, null, null,
                false, false, null, null, null);
        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();

        activity.findViewById(R.id.fb_login_button).performClick();
        // The click is done once the emptyGuest view is GONE; the facebook_id the server then
        // holds for the user must match the credentials.
        waitUntil(() -> activity.findViewById(R.id.emptyGuest).getVisibility() == View.GONE);
        assertEquals(server.state().user(userId).get("facebook_id").getAsString(),
                CredentialsManager_.getInstance_(activity).getFacebookId());
        // Credentials, the Facebook login and background tasks outlive the test in this process,
        // so they are cleared before the next test.
        CredentialsManager_.getInstance_(activity).cleanCredentials();
        FacebookManager_.getInstance_(activity).logout();
        SignedInStandIn.letBackgroundTasksEnd();
    }

    /**
     * Walks every adapter position; rows that are not FriendsListItem are skipped, and a match
     * needs the exact username.
     */
    private static boolean contains(ListView list, String username) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FriendsListItem && username.equals(((FriendsListItem) item).getFriend().getUsername())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a user with only a username to the server state and returns the id the server assigned.
     */
    private static long addUser(String username) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        return server.state().addUser(user).get("id").getAsLong();
    }

    /**
     * Polls the condition for up to ten seconds of wall time, throwing AssertionError once past
     * the end; the first check comes after one full idle so work already posted has run.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor also moves the main looper's clock 100 ms forward, so delayed posts fire
            // even though only about 50 ms of real time pass.
            Thread.sleep(50);
            // the search waits a moment after the last key
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
