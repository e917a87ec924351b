/*
 * Runs BaseUserListFragment inside UsersActivity under Robolectric against a GameServer started
 * once per class. Before each test, a user "lister" following one friend is written straight into
 * the server's common.favorites data and signed in; after each test the credentials are cleared.
 * Tests turn the adapter's items into a string of section names and usernames with names(), poll
 * with waitUntil until it matches, then click a row's play button, search, or follow a user the
 * search found.
 */
package com.drabenex.gamescommon.user.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.tools.navigation.BaseFragmentActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The user list (the base of the friends-of-a-channel and mutual-friends screens) against the
 * game-server stand-in: the followed users, a row's buttons, the search and following a user found.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListScreenTest {

    /**
     * Records each user passed to onPlay so a test can check which row's play button fired.
     */
    public static class UsersActivity extends BaseFragmentActivity implements BaseUserListFragment.Callbacks {
        final List<UserDTO> played = new ArrayList<>();

        @Override
        protected Fragment createFragment() {
            return BaseUserListFragment.getNewFragment();
        }

        @Override
        public void onPlay(UserDTO user) {
            played.add(user);
        }

        @Override
        public void onChat(UserDTO user) {
        }

        @Override
        public void onFriendSelected(UserDTO userDto) {
        }
    }

    private static GameServer server;
    /**
     * Fresh ids per test, since signInWithOneFriend adds new users each time.
     */
    private long userId;
    private long friendId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signInWithOneFriend() {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        userId = addUser("lister");
        friendId = addUser("followedfriend");
        Set<Long> favorites = new LinkedHashSet<>();
        favorites.add(friendId);
        // A LinkedHashSet keyed by the lister's id, so followed users keep the order they were
        // followed in.
        server.state().data("common.favorites").put(userId, favorites);
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "lister", false, null, null, null,
                false, false, null, null, null);
    }

    @After
    public void signOut() {
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
    }

    @Test
    public void showsTheFollowedUsersAndARowsPlayButtonChallengesThatUser() throws Exception {
        UsersActivity activity = Robolectric.buildActivity(UsersActivity.class).setup().get();
        BaseUserListFragment fragment = fragment(activity);

        // The FOLLOWED section header, then the friend's row.
        waitUntil(() -> names(fragment).equals("[FOLLOWED, followedfriend]"));

        RecyclerView list = activity.findViewById(R.id.friend_list);
        // Measuring and laying out the list at 480×800 makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition(1) returns the friend's row under the header.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.friends_list_item_play_image).performClick();

        assertEquals(1, activity.played.size());
        assertEquals("followedfriend", activity.played.get(0).getUsername());
    }

    @Test
    public void theSearchFiltersTheFollowedAndFindsOthersWhoCanThenBeFollowed() throws Exception {
        UsersActivity activity = Robolectric.buildActivity(UsersActivity.class).setup().get();
        BaseUserListFragment fragment = fragment(activity);
        waitUntil(() -> names(fragment).equals("[FOLLOWED, followedfriend]"));
        // Added after the list loaded and not followed, so only a search can bring this user up.
        long otherId = addUser("otherplayer");

        fragment.performSearch("player");
        // "player" matches otherplayer but not followedfriend, so only the OTHER section with that
        // one user remains.
        waitUntil(() -> names(fragment).equals("[OTHER, otherplayer]"));

        UserDTO other = ((UserListItemUser) fragment.adapter.getItem(1)).getUserDto();
        // Follows through CallbackImpl wrapping the fragment rather than through a row click.
        new CallbackImpl(fragment).onFollow(other);
        // Waits until the text of the lister's favorites on the server contains the new id.
        waitUntil(() -> server.state().data("common.favorites").get(userId).toString().contains(String.valueOf(otherId)));
        fragment.performSearch("");
        // Clearing the search lists both followed users, in the order they were followed.
        waitUntil(() -> names(fragment).equals("[FOLLOWED, followedfriend, otherplayer]"));
    }

    private static BaseUserListFragment fragment(BaseFragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseUserListFragment) {
                return (BaseUserListFragment) f;
            }
        }
        // Fails the test if the host holds no user list fragment.
        throw new AssertionError("no user list");
    }

    private static String names(BaseUserListFragment fragment) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            BaseUserListItem item = fragment.adapter.getItem(i);
            // A section item contributes its enum name and a user item its username, giving e.g.
            // "[FOLLOWED, followedfriend]".
            names.add(item instanceof UserListItemSection ? ((UserListItemSection) item).getSection().name()
                    : ((UserListItemUser) item).getUserDto().getUsername());
        }
        return names.toString();
    }

    private static long addUser(String username) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        return server.state().addUser(user).get("id").getAsLong();
    }

    /**
     * Ten-second deadline; the main looper is idled once before the first check.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        // Checks every 50 ms and throws AssertionError once the deadline has passed.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            // the search waits a moment after the last key
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
