/*
 * Drives the social screens under Robolectric against the GameServer that SignedInStandIn runs,
 * seeding its state before each test. signInWithTwoFriends signs "me" in and adds two users. Both
 * become my favorites, and pal is rival's only favorite, so my friend list expects two rows and
 * rival's list one shared row. Each test builds its activity from the intent the screen's own
 * static factory returns, polls with waitUntil until server data reaches the views, then taps a
 * view and reads the next started intent from the activity's shadow. signOut stops the standIn
 * after every test.
 */
package com.drabenex.kingdoms.ui.social;

import static com.drabenex.kingdoms.datasource.SignedInStandIn.app;
import static com.drabenex.kingdoms.datasource.SignedInStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.ui.account.AccountActivity_;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity_;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity_;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * The friend lists, another user's profile and another user's channel list against the game-server
 * stand-in, opened through the intents the program builds; one's own profile's edit button opens
 * the account, another user's play button a new game against that user.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {

    /**
     * Made anew before each test and stopped after it; its server's state is where the setup and
     * the addChannel and addUser helpers write.
     */
    private SignedInStandIn standIn;
    private long myId;
    /**
     * Ids the server assigns when each user is added; tests pass them into intents and compare
     * them with what the screens report.
     */
    private long palId;
    private long rivalId;

    @Before
    public void signInWithTwoFriends() throws Exception {
        standIn = new SignedInStandIn();
        myId = standIn.signIn("me");
        palId = addUser("pal");
        rivalId = addUser("rival");
        // My favorites are pal and then rival; LinkedHashSet keeps that order, which matches the
        // first test reading "pal" at row 0.
        standIn.server.state().data("common.favorites").put(myId, new LinkedHashSet<>(Arrays.asList(palId, rivalId)));
        standIn.server.state().data("common.favorites").put(rivalId, new LinkedHashSet<>(Arrays.asList(palId)));
    }

    @After
    public void signOut() {
        standIn.stop();
    }

    @Test
    public void myFriendsListListsMyFriendsAndARowOpensThatFriendsProfile() throws Exception {
        // getIntent with only the context opens one's own friend list; the activity is built from
        // the generated UserFriendListActivity_ class.
        UserFriendListActivity list = Robolectric.buildActivity(UserFriendListActivity_.class,
                UserFriendListActivity.getIntent(app())).setup().get();
        RecyclerView rows = list.findViewById(R.id.friend_list);
        // Two rows, pal and rival, once the list has come back from the server; the adapter check
        // comes first because it may still be unset.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // An explicit measure and layout at 480×800 makes the RecyclerView bind its rows, so the
        // view holder at position 0 exists to be read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("pal", ((TextView) row.findViewById(R.id.friends_list_item_tittle)).getText().toString());

        // The avatar, not the row itself, is what the click goes to.
        row.findViewById(R.id.friends_list_item_avatar).performClick();
        // getNextStartedActivity takes the intent the click recorded, and the profile is built
        // straight from it, so the test follows the intent the program built.
        Intent opened = shadowOf(list).getNextStartedActivity();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class, opened).setup().get();
        TextView name = profile.findViewById(R.id.social_name);
        // The name appears only after the profile's data arrives, so this polls rather than
        // reading once.
        waitUntil(() -> "pal".contentEquals(name.getText()));
    }

    @Test
    public void myOwnProfilesEditButtonOpensMyAccount() throws Exception {
        // With this set, Robolectric fails a start for an activity the manifest doesn't declare,
        // so the account screen's intent must resolve.
        shadowOf(app()).checkActivities(true);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class,
                UserProfileActivity.getIntent(app(), myId)).setup().get();
        TextView name = profile.findViewById(R.id.social_name);
        waitUntil(() -> "me".contentEquals(name.getText()));
        profile.findViewById(R.id.edit_button).performClick();

        Intent opened = shadowOf(profile).getNextStartedActivity();
        // The class name is checked first, then the account activity is built from the same intent
        // to show it sets up with what the profile passed.
        assertEquals(AccountActivity_.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(AccountActivity_.class, opened).setup();
    }

    /**
     * Against the rival: not pal, the first other user, whom the stand-in matches to a random game.
     */
    @Test
    public void anotherUsersPlayButtonStartsAGameAgainstThatUser() throws Exception {
        shadowOf(app()).checkActivities(true);
        // The hub has loaded the dashboard (and with it the lives) before.
        GameDataSource games = GameDataSource_.getInstance_(app());
        games.setUpdateDashboard();
        games.getDashboard();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class,
                UserProfileActivity.getIntent(app(), rivalId)).setup().get();
        TextView name = profile.findViewById(R.id.social_name);
        waitUntil(() -> "rival".contentEquals(name.getText()));
        profile.findViewById(R.id.play_button).performClick();

        // The profile's play button starts the new-game screen; its play-now button starts the
        // game.
        NewGameActivity newGame = Robolectric.buildActivity(NewGameActivity_.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        newGame.findViewById(R.id.play_now_button).performClick();
        // peek leaves the intent queued, so the getNextStartedActivity on the next line still
        // finds it.
        waitUntil(() -> shadowOf(newGame).peekNextStartedActivity() != null);
        // The game reaches GameActivity as a Parcels-wrapped extra, unwrapped here to read the
        // opponent.
        GameDto game = Parcels.unwrap(shadowOf(newGame).getNextStartedActivity().getParcelableExtra(GameActivity.EXTRA_GAME));
        // The cast selects assertEquals(long, long), so the ids compare by value.
        assertEquals(rivalId, (long) game.getOpponent().getId());
    }

    @Test
    public void anotherUsersFriendsListListsOnlyTheFriendsWeShare() throws Exception {
        // Only the id is set; the list screen gets the rest from the server.
        UserDTO rival = new UserDTO(rivalId);
        UserFriendListActivity list = Robolectric.buildActivity(UserFriendListActivity_.class,
                UserFriendListActivity.getIntent(app(), rival)).setup().get();
        RecyclerView rows = list.findViewById(R.id.friend_list);
        // One row: pal, the only user in both my favorites and rival's.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Another user's list is titled with the mutual_friends string.
        assertEquals(list.getString(R.string.mutual_friends), ((TextView) list.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anotherUsersFollowedChannelsAreListedAndATappedOneOpensItsProfile() throws Exception {
        // Only History goes into rival's follows; Films exists but is unfollowed, so the list must
        // hold one row, not two.
        long history = addChannel("History");
        addChannel("Films");
        standIn.server.state().data("follows").put(rivalId, new LinkedHashSet<>(Arrays.asList(history)));

        UserChannelsListActivity list = Robolectric.buildActivity(UserChannelsListActivity_.class,
                UserChannelsListActivity.createIntent(app(), UserChannelsListFragment.FOLLOWED_CHANNELS, new UserDTO(rivalId))).setup().get();
        RecyclerView rows = list.findViewById(R.id.channels_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ChannelProfileActivity_.class.getName(), opened.getComponent().getClassName());
        // The channel id travels under the "mChannelId" extra; 0 is the fallback when the extra is
        // absent.
        assertEquals(history, opened.getLongExtra("mChannelId", 0));
    }

    /**
     * Stores a channel with one EN localization under a fresh id from the server's state and
     * returns that id.
     */
    private long addChannel(String name) {
        JsonObject channel = new JsonObject();
        long id = standIn.server.state().newId();
        channel.addProperty("id", id);
        JsonObject localization = new JsonObject();
        localization.addProperty("name", name);
        localization.addProperty("language", "EN");
        JsonArray languages = new JsonArray();
        languages.add(localization);
        channel.add("languages", languages);
        // The state's monitor is held while the channel is put into its "channels" map.
        synchronized (standIn.server.state()) {
            standIn.server.state().data("channels").put(id, channel);
        }
        return id;
    }

    /**
     * The server's addUser returns the stored user with its assigned "id", which is returned as a
     * long.
     */
    private long addUser(String username) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        return standIn.server.state().addUser(user).get("id").getAsLong();
    }
}
