/*
 * Starts a GameServer for each test, points the app at its URL through a system property and
 * refreshBaseURL, and stores credentials carrying a session for a user "visitor". Tests seed
 * users, channels, games, achievements and reputation into the server's state, then open either
 * UserProfileActivity from its intent or ProfileHost, which shows UserProfileFragment for the
 * static shownUserId and does nothing on any callback. waitUntil polls the main looper until
 * server data reaches the views. laidOut forces a layout and takes a tab's page from the
 * ViewPager's adapter. drawn and inWindow render the window to a bitmap and map a view onto its
 * pixels. After each test the credentials are cleared and the server stopped.
 */
package com.drabenex.kingdoms.ui.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.graphics.ColorUtils;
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
import com.drabenex.kingdoms.ui.OnScreen;
import com.drabenex.kingdoms.ui.factorychannel.ChannelCreateActivity_;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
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

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Profiles against the game-server stand-in: the profile screen shows the user the server holds
 * (the country by its name), with its three tabs, the performance tab their answers, games and
 * achievements with their icons, the channels tab the channels they own (and, on one's own profile, those one moderates); a user signed in with Facebook creates a channel from his own;
 * nothing is drawn over the own profile's header, expanded or scrolled, and its tab titles read.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileScreenTest {

    /**
     * A screen hosting the profile fragment and its tabs, as the game's profile screen does.
     */
    public static class ProfileHost extends BaseFragmentActivity implements UserProfileFragment.Callbacks,
            UserProfileChannelsTab.Callbacks, UserProfileSocialTab.Callbacks, UserProfilePerformanceTab.Callbacks {

        /**
         * Static, so createFragment reads the value the test set before calling buildActivity; it
         * must be set before each build and keeps its value into later tests.
         */
        static long shownUserId;

        @Override
        protected Fragment createFragment() {
            // The fragment is built for shownUserId as it stands when the activity creates it.
            return UserProfileFragment.newFragment(shownUserId);
        }

        /**
         * Every callback below is a no-op, so the host stays on the profile and the tests check
         * only what the fragment and its tabs show.
         */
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

    /**
     * Started before each test and stopped after it.
     */
    private GameServer server;
    private long myId;

    @Before
    public void signIn() throws Exception {
        server = new GameServer();
        // start returns the server's base URL; the property is set before refreshBaseURL so the
        // application can pick it up.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject me = new JsonObject();
        me.addProperty("username", "visitor");
        myId = server.state().addUser(me).get("id").getAsLong();
        // The session opened for myId goes in as "sid=" plus the token, with the username
        // "visitor" that the own-profile tests wait to see.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(myId), myId, "visitor@example.com", "visitor", false,
                null, null, null, false, false, null, null, null);
    }

    @After
    public void stopServer() {
        // The manager is fetched again through getInstance_, and clearing it before the server
        // stops keeps this test's session out of the next one.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        server.stop();
    }

    @Test
    public void showsTheUserTheServerHolds() throws Exception {
        JsonObject rival = new JsonObject();
        rival.addProperty("username", "rival");
        // A country code; the screen is expected to show the country's full name, checked below as
        // "Portugal".
        rival.addProperty("country", "PT");
        // Set before buildActivity, because createFragment reads it during setup.
        ProfileHost.shownUserId = server.state().addUser(rival).get("id").getAsLong();

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ProfileHost host = Robolectric.buildActivity(ProfileHost.class).setup().get();
        TextView name = host.findViewById(R.id.social_name);
        waitUntil(() -> "rival".contentEquals(name.getText()));
        assertEquals("Portugal", ((TextView) host.findViewById(R.id.country)).getText().toString());

        ViewPager tabs = host.findViewById(R.id.viewpager);
        // The three tabs the profile's pager holds.
        assertEquals(3, tabs.getAdapter().getCount());

        // Another player's chat and play buttons each show their own word.
        View chat = OnScreen.withText(host.findViewById(R.id.chat_button), host.getString(R.string.send_message));
        View play = OnScreen.withText(host.findViewById(R.id.play_button), host.getString(R.string.challenge));
        // Both lookups must find a view, and both views must be visible.
        assertTrue(chat != null && chat.isShown() && play != null && play.isShown());
    }

    /**
     * Native graphics makes drawing onto a Canvas produce real pixels, and the qualifiers fix a
     * 360×640dp xhdpi screen, 720×1280 pixels, so the pixel checks run at a known size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theOwnProfileDrawsNothingOverItsHeaderAndReadableTabTitlesInTheGamesFont() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class,
                UserProfileActivity.getIntent(RuntimeEnvironment.getApplication(), myId)).setup().get();
        waitUntil(() -> "visitor".contentEquals(((TextView) profile.findViewById(R.id.social_name)).getText()));

        View toolbar = profile.findViewById(R.id.toolbar);
        // The toolbar sits directly in the CollapsingToolbarLayout, whose title the checks below
        // switch off and on.
        CollapsingToolbarLayout header = (CollapsingToolbarLayout) toolbar.getParent();
        View[] content = {profile.findViewById(R.id.social_name), profile.findViewById(R.id.edit_button)};
        // One pass with the bar expanded, one with it collapsed.
        for (boolean expanded : new boolean[] {true, false}) {
            ((AppBarLayout) profile.findViewById(R.id.app_bar_layout)).setExpanded(expanded, false);
            // Advancing the looper a second lets the work the change posts run before the screen
            // is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Bitmap screen = drawn(profile);
            // Expanded, the name and the edit button look the same without what the toolbar and
            // the header's title draw; scrolled, they don't show through the bar at all.
            boolean titled = header.isTitleEnabled();
            // The header's title stays on only when it was on and the bar is collapsed; when
            // expanded, it is taken out along with the toolbar.
            header.setTitleEnabled(titled && !expanded);
            View[] hidden = expanded ? new View[] {toolbar} : content;
            for (View view : hidden) {
                // Alpha, not visibility, hides the views, so the layout and every view's position
                // stay the same between the two drawings.
                view.setAlpha(0);
            }
            Bitmap other = drawn(profile);
            for (View view : hidden) {
                view.setAlpha(1);
            }
            // The title is put back as it was before the next pass.
            header.setTitleEnabled(titled);
            for (View view : content) {
                // The decor view is drawn from the origin, so a view's window coordinates are its
                // coordinates in the bitmaps.
                Rect area = inWindow(view);
                for (int x = area.left; x < area.right; x++) {
                    for (int y = area.top; y < area.bottom; y++) {
                        assertTrue("expanded " + expanded + " at " + x + "," + y,
                                ColorUtils.calculateContrast(other.getPixel(x, y), screen.getPixel(x, y)) < 1.1);
                    }
                }
            }
        }

        // Each tab's title against the bar: its most distinct pixel.
        Bitmap screen = drawn(profile);
        TabLayout tabs = profile.findViewById(R.id.tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            Rect area = inWindow(OnScreen.withText(tabs.getTabAt(i).view, tabs.getTabAt(i).getText().toString()));
            // The title area's top-left pixel is taken as the bar's colour behind it.
            int bar = screen.getPixel(area.left, area.top);
            double contrast = 0;
            for (int x = area.left; x < area.right; x++) {
                for (int y = area.top; y < area.bottom; y++) {
                    contrast = Math.max(contrast, ColorUtils.calculateContrast(screen.getPixel(x, y), bar));
                }
            }
            // A selected title needs some pixel with contrast of at least 4.5 against the bar, any
            // other title at least 3; identical colours give 1, and white on black gives 21.
            assertTrue(tabs.getTabAt(i).getText() + ": " + contrast, contrast >= (tabs.getTabAt(i).isSelected() ? 4.5 : 3));
        }
    }

    @Test
    public void aFacebookUserCreatesAChannelFromHisProfile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A com.google account is registered with the shadow account manager before the login.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("cloe@example.com", "com.google"));
        FacebookManager facebook = FacebookManager_.getInstance_(RuntimeEnvironment.getApplication());
        // The login is given a bare FragmentActivity built only for this call.
        facebook.login(Robolectric.buildActivity(FragmentActivity.class).setup().get(), null);
        waitUntil(facebook::isSignedIn);
        // This local hides the field: the profile opened is the Facebook-linked user's, whose id
        // socialUsers returns for the login's id and token.
        long myId = LoginDataSource_.getInstance_(RuntimeEnvironment.getApplication())
                .socialUsers(facebook.getID(), facebook.getAccessToken(), null).getId();

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class,
                UserProfileActivity.getIntent(RuntimeEnvironment.getApplication(), myId)).setup().get();
        // The button may not exist until the profile has loaded, so the check is null-safe.
        waitUntil(() -> profile.findViewById(R.id.create_channel) != null && profile.findViewById(R.id.create_channel).isShown());
        profile.findViewById(R.id.create_channel).performClick();

        assertEquals(ChannelCreateActivity_.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Logging out at the end keeps the Facebook session out of later tests.
        facebook.logout();
    }

    @Test
    public void theOwnProfilesInboxOpensTheNewsFeed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The user id from the stored credentials, the same as myId.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class, UserProfileActivity.getIntent(
                RuntimeEnvironment.getApplication(), CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).getUserId())).setup().get();
        waitUntil(() -> "visitor".contentEquals(((TextView) profile.findViewById(R.id.social_name)).getText()));

        // The options menu as the action bar builds it, and its inbox item tapped.
        Menu menu = new MenuBuilder(profile);
        // Creating, preparing and then selecting follows the order the action bar uses, so
        // whatever the prepare step sets on the item is in place; the prepare call gets no view.
        profile.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        profile.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        profile.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.news_feed));
        // The inbox item opens the news feed activity.
        assertEquals(AppboyFeedActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePerformanceAndChannelsTabsShowTheGamesAndChannelsTheServerHolds() throws Exception {
        JsonObject rival = new JsonObject();
        rival.addProperty("username", "rival");
        long rivalId = server.state().addUser(rival).get("id").getAsLong();
        ProfileHost.shownUserId = rivalId;
        // Channel 77 is owned by rival, so it belongs on rival's channels tab.
        channel(77, rivalId, "History");
        JsonObject achievement = new JsonObject();
        achievement.addProperty("id", 7);
        achievement.addProperty("title", "First win");
        achievement.addProperty("status", "OBTAINED");
        JsonArray achievements = new JsonArray();
        achievements.add(achievement);
        // Achievements are stored per user, under rival's id.
        server.state().data("common.achievements").put(rivalId, achievements);
        // The rival won one game with 3 right answers of 4, and lost two, one he never opened.
        endedGame(rivalId, rivalId, 3, 4);
        // The winner id is 1, not rivalId, so this game counts for rival as lost.
        endedGame(rivalId, 1, 0, 2);
        // With 0 answered, endedGame adds no stats for rival, so this is the game he never opened.
        endedGame(rivalId, 1, 0, 0);

        ProfileHost host = Robolectric.buildActivity(ProfileHost.class).setup().get();
        TextView name = host.findViewById(R.id.social_name);
        waitUntil(() -> "rival".contentEquals(name.getText()));
        ViewPager tabs = host.findViewById(R.id.viewpager);

        tabs.setCurrentItem(UserProfileFragment.PERFORMANCE_TAB_INDEX);
        // The correct answers add up to 3 + 0 + 0 = 3; polling on this count waits until the
        // performance data has arrived.
        waitUntil(() -> "3".contentEquals(laidOutText(host, UserProfileFragment.PERFORMANCE_TAB_INDEX, R.id.correct_answer_number)));
        assertEquals("1", laidOutText(host, UserProfileFragment.PERFORMANCE_TAB_INDEX, R.id.won_games_number));
        assertEquals("2", laidOutText(host, UserProfileFragment.PERFORMANCE_TAB_INDEX, R.id.lost_games_number));
        // The one OBTAINED achievement must show with an icon loaded.
        ImageView icon = (ImageView) laidOut(host, UserProfileFragment.PERFORMANCE_TAB_INDEX, R.id.achievement_icon);
        assertTrue(icon.isShown() && icon.getDrawable() != null);
        tabs.setCurrentItem(UserProfileFragment.CHANNELS_TAB_INDEX);
        waitUntil(() -> "History".contentEquals(laidOutText(host, UserProfileFragment.CHANNELS_TAB_INDEX, R.id.channel_name)));

        // One's own profile adds the resigned games: each count lies apart from the others, with a
        // label of its own beside it.
        ProfileHost.shownUserId = myId;
        // A second host is built after shownUserId changes; the first keeps showing rival.
        ProfileHost own = Robolectric.buildActivity(ProfileHost.class).setup().get();
        ViewPager ownTabs = own.findViewById(R.id.viewpager);
        waitUntil(() -> ownTabs.getAdapter() != null);
        ownTabs.setCurrentItem(UserProfileFragment.PERFORMANCE_TAB_INDEX);
        int[] counts = {R.id.won_games_number, R.id.lost_games_number, R.id.resigned_games_number};
        // The resigned count appears only on one's own profile, and the visitor has no games, so
        // it reads 0.
        waitUntil(() -> "0".contentEquals(laidOutText(own, UserProfileFragment.PERFORMANCE_TAB_INDEX, counts[2])));
        Set<String> labels = new HashSet<>();
        for (int id : counts) {
            View count = laidOut(own, UserProfileFragment.PERFORMANCE_TAB_INDEX, id);
            Rect around = inWindow(count);
            // Each count's rectangle grows by 8 pixels on every side; a 100×40 view at (0,0)
            // becomes (-8,-8,108,48), and no other count may touch it.
            around.inset(-8, -8);
            for (int other : counts) {
                assertTrue(other == id || !Rect.intersects(around, inWindow(laidOut(own, UserProfileFragment.PERFORMANCE_TAB_INDEX, other))));
            }
            ViewGroup group = (ViewGroup) count.getParent();
            String label = null;
            // The label is taken to be the first child in the count's parent that has no id and is
            // a TextView; the loop stops once one is found.
            for (int i = 0; i < group.getChildCount() && label == null; i++) {
                if (group.getChildAt(i).getId() == View.NO_ID && group.getChildAt(i) instanceof TextView) {
                    label = ((TextView) group.getChildAt(i)).getText().toString();
                }
            }
            // add returns false for a label already seen, so each count needs a label, and no two
            // counts may share one.
            assertTrue(label + " beside " + count.getResources().getResourceEntryName(id), label != null && labels.add(label));
        }
    }

    @Test
    public void theOwnChannelsTabShowsTheCommunityChannelsTheUserModerates() throws Exception {
        ProfileHost.shownUserId = CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).getUserId();
        // The owner id is 1000 past the shown user's, so the channel isn't the user's own, and
        // is_community marks it as a community channel.
        channel(78, ProfileHost.shownUserId + 1000, "Science").addProperty("is_community", true);
        // The points of a moderator in the channel's community.
        server.state().data("community.reputation").put("78/" + ProfileHost.shownUserId, 500);

        ProfileHost host = Robolectric.buildActivity(ProfileHost.class).setup().get();
        TextView name = host.findViewById(R.id.social_name);
        waitUntil(() -> "visitor".contentEquals(name.getText()));
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(UserProfileFragment.CHANNELS_TAB_INDEX);
        waitUntil(() -> "Science".contentEquals(laidOutText(host, UserProfileFragment.CHANNELS_TAB_INDEX, R.id.channel_name)));
    }

    /**
     * Stores a channel under the given id and owner with one EN localization, and returns its JSON
     * object.
     */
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

    /**
     * Stores an ENDED game with its winner and the player under "user"; per-player stats go under
     * the player's id as a string, and are left out when nothing was answered.
     */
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
     * Lays out the decor view at its current size and draws it into an ARGB_8888 bitmap of the
     * same size.
     */
    private static Bitmap drawn(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap pixels = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(pixels));
        return pixels;
    }

    /**
     * The view's bounds in window coordinates: its location in the window plus its width and
     * height.
     */
    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * An empty string while the view isn't there yet, so a contentEquals check fails and the
     * caller keeps polling.
     */
    private static CharSequence laidOutText(ProfileHost host, int tab, int id) {
        TextView text = (TextView) laidOut(host, tab, id);
        return text != null ? text.getText() : "";
    }

    /**
     * The view with that id on the tab, once the screen is laid out.
     */
    private static View laidOut(ProfileHost host, int tab, int id) {
        // The 4000-pixel height gives room for content that wouldn't fit a normal screen height.
        View screen = host.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 4000);
        ViewPager tabs = host.findViewById(R.id.viewpager);
        // instantiateItem returns the fragment the adapter holds for that position; its view is
        // null until the fragment has created it.
        View page = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tab)).getView();
        return page != null ? page.findViewById(id) : null;
    }

    /**
     * Up to 100 tries, each sleeping 50 ms and then running the main looper's pending work, about
     * 5 seconds in all; a real sleep gives the server time to answer before the final assertion.
     */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
