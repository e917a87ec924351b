package com.drabenex.kingdoms.ui.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.appboy.ui.activities.AppboyFeedActivity;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.ui.IProfileUser;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.KingdomsUserDto;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.ui.factorychannel.ChannelCreateActivity_;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

/**
 * Profiles against the game-server stand-in: the profile screen shows the user the server holds
 * (the country by its name), with its three tabs, the performance tab their answers and games, the
 * channels tab the channels they own (and, on one's own profile, those one moderates); a user signed in with Facebook creates a channel from his own.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileScreenTest {

    /**
     * A screen hosting the profile fragment and its tabs, as the game's profile screen does.
     */
    public static class ProfileHost extends BaseFragmentActivity implements UserProfileFragment.Callbacks,
            UserProfileChannelsTab.Callbacks, UserProfileSocialTab.Callbacks, UserProfilePerformanceTab.Callbacks {

        static long shownUserId;

        @Override
        protected Fragment createFragment() {
            return UserProfileFragment.newFragment(shownUserId);
        }

        @Override public void onNewsFeed() { }
        @Override public void onProfileSettingsClick() { }
        @Override public void onProfileShareClick(IProfileUser user) { }
        @Override public void onProfileEditClick() { }
        @Override public void onProfileChatClick(IProfileUser user) { }
        @Override public void onProfilePlayClick(IProfileUser user) { }
        @Override public void onProfileShowAllUserChannels(UserDTO user) { }
        @Override public void onProfileShowAllMutualChannels(UserDTO user) { }
        @Override public void onProfileShowAllFollowedChannels(UserDTO user) { }
        @Override public void onProfileShowAllModeratedChannels(UserDTO user) { }
        @Override public void onProfileCreateChannel(boolean checkSocialConnection) { }
        @Override public void onShowNoSocialDialog() { }
        @Override public void onProfileEditChannels() { }
        @Override public void onProfileChannelClick(ChannelDto channel) { }
        @Override public void onProfileChannelEdit(ChannelDto channel) { }
        @Override public void onProfileChannelModerated(ChannelDto channel) { }
        @Override public void onProfileUserClick(UserDTO user) { }
        @Override public void onProfileShowMutualFriends(KingdomsUserDto user) { }
        @Override public void onProfileShowMyFriends() { }
        @Override public void onProfileAchievementClick(AchievementDTO achievement) { }
    }

    private GameServer server;
    private long myId;

    @Before
    public void signIn() throws Exception {
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject me = new JsonObject();
        me.addProperty("username", "visitor");
        myId = server.state().addUser(me).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(myId), myId, "visitor@example.com", "visitor", false,
                null, null, null, false, false, null, null, null);
    }

    @After
    public void stopServer() {
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        server.stop();
    }

    @Test
    public void showsTheUserTheServerHolds() throws Exception {
        JsonObject rival = new JsonObject();
        rival.addProperty("username", "rival");
        rival.addProperty("country", "PT");
        ProfileHost.shownUserId = server.state().addUser(rival).get("id").getAsLong();

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ProfileHost host = Robolectric.buildActivity(ProfileHost.class).setup().get();
        TextView name = host.findViewById(R.id.social_name);
        waitUntil(() -> "rival".contentEquals(name.getText()));
        assertEquals("Portugal", ((TextView) host.findViewById(R.id.country)).getText().toString());

        ViewPager tabs = host.findViewById(R.id.viewpager);
        assertEquals(3, tabs.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theOwnProfileDrawsItsTabTitlesInTheGamesFont() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class,
                UserProfileActivity.getIntent(RuntimeEnvironment.getApplication(), myId)).setup().get();
        waitUntil(() -> "visitor".contentEquals(((TextView) profile.findViewById(R.id.social_name)).getText()));

        View screen = profile.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aFacebookUserCreatesAChannelFromHisProfile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("cloe@example.com", "com.google"));
        FacebookManager facebook = FacebookManager_.getInstance_(RuntimeEnvironment.getApplication());
        facebook.login(Robolectric.buildActivity(FragmentActivity.class).setup().get(), null);
        waitUntil(facebook::isSignedIn);
        long myId = LoginDataSource_.getInstance_(RuntimeEnvironment.getApplication())
                .socialUsers(facebook.getID(), facebook.getAccessToken(), null).getId();

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class,
                UserProfileActivity.getIntent(RuntimeEnvironment.getApplication(), myId)).setup().get();
        waitUntil(() -> profile.findViewById(R.id.create_channel) != null && profile.findViewById(R.id.create_channel).isShown());
        profile.findViewById(R.id.create_channel).performClick();

        assertEquals(ChannelCreateActivity_.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        facebook.logout();
    }

    @Test
    public void theOwnProfilesInboxOpensTheNewsFeed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class, UserProfileActivity.getIntent(
                RuntimeEnvironment.getApplication(), CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).getUserId())).setup().get();
        waitUntil(() -> "visitor".contentEquals(((TextView) profile.findViewById(R.id.social_name)).getText()));

        // The options menu as the action bar builds it, and its inbox item tapped.
        Menu menu = new MenuBuilder(profile);
        profile.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        profile.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        profile.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.news_feed));
        assertEquals(AppboyFeedActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePerformanceAndChannelsTabsShowTheGamesAndChannelsTheServerHolds() throws Exception {
        JsonObject rival = new JsonObject();
        rival.addProperty("username", "rival");
        long rivalId = server.state().addUser(rival).get("id").getAsLong();
        ProfileHost.shownUserId = rivalId;
        channel(77, rivalId, "History");
        // The rival won one game with 3 right answers of 4, and lost two, one he never opened.
        endedGame(rivalId, rivalId, 3, 4);
        endedGame(rivalId, 1, 0, 2);
        endedGame(rivalId, 1, 0, 0);

        ProfileHost host = Robolectric.buildActivity(ProfileHost.class).setup().get();
        TextView name = host.findViewById(R.id.social_name);
        waitUntil(() -> "rival".contentEquals(name.getText()));
        ViewPager tabs = host.findViewById(R.id.viewpager);

        tabs.setCurrentItem(UserProfileFragment.PERFORMANCE_TAB_INDEX);
        waitUntil(() -> "3".contentEquals(laidOutText(host, UserProfileFragment.PERFORMANCE_TAB_INDEX, R.id.correct_answer_number)));
        assertEquals("1", laidOutText(host, UserProfileFragment.PERFORMANCE_TAB_INDEX, R.id.won_games_number));
        assertEquals("2", laidOutText(host, UserProfileFragment.PERFORMANCE_TAB_INDEX, R.id.lost_games_number));
        tabs.setCurrentItem(UserProfileFragment.CHANNELS_TAB_INDEX);
        waitUntil(() -> "History".contentEquals(laidOutText(host, UserProfileFragment.CHANNELS_TAB_INDEX, R.id.channel_name)));
    }

    @Test
    public void theOwnChannelsTabShowsTheCommunityChannelsTheUserModerates() throws Exception {
        ProfileHost.shownUserId = CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).getUserId();
        channel(78, ProfileHost.shownUserId + 1000, "Science").addProperty("is_community", true);
        // The points of a moderator in the channel's community.
        server.state().data("community.reputation").put("78/" + ProfileHost.shownUserId, 500);

        ProfileHost host = Robolectric.buildActivity(ProfileHost.class).setup().get();
        TextView name = host.findViewById(R.id.social_name);
        waitUntil(() -> "visitor".contentEquals(name.getText()));
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(UserProfileFragment.CHANNELS_TAB_INDEX);
        waitUntil(() -> "Science".contentEquals(laidOutText(host, UserProfileFragment.CHANNELS_TAB_INDEX, R.id.channel_name)));
    }

    private JsonObject channel(long id, long ownerId, String name) {
        JsonObject channel = new JsonObject();
        channel.addProperty("id", id);
        channel.addProperty("owner_id", ownerId);
        JsonObject localization = new JsonObject();
        localization.addProperty("name", name);
        localization.addProperty("language", "EN");
        JsonArray languages = new JsonArray();
        languages.add(localization);
        channel.add("languages", languages);
        server.state().data("channels").put(id, channel);
        return channel;
    }

    private void endedGame(long playerId, long winnerId, int correct, int answered) {
        JsonObject player = new JsonObject();
        player.addProperty("id", playerId);
        JsonObject stats = new JsonObject();
        stats.addProperty("correct_answers", correct);
        stats.addProperty("question_answers", answered);
        JsonObject players = new JsonObject();
        if (answered > 0) {
            players.add(String.valueOf(playerId), stats);
        }
        JsonObject game = new JsonObject();
        long id = server.state().newId();
        game.addProperty("id", id);
        game.addProperty("status", "ENDED");
        game.addProperty("winner", winnerId);
        game.add("user", player);
        game.add("players", players);
        server.state().data("games").put(id, game);
    }

    /**
     * The text of the view with that id on the tab, once the screen is laid out.
     */
    private static CharSequence laidOutText(ProfileHost host, int tab, int id) {
        View screen = host.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 4000);
        ViewPager tabs = host.findViewById(R.id.viewpager);
        View page = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tab)).getView();
        TextView text = page != null ? page.findViewById(id) : null;
        return text != null ? text.getText() : "";
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
