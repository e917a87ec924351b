/*
 * Exercises the channel profile screen under Robolectric against a new GameServer per test, with a
 * signed-in user whose credentials are stored before each test. Tests seed channels straight into
 * the server's state with addChannel. They open the screen through open(), which waits until the
 * fragment has loaded its localization, and then act on the fragment's fields and callbacks
 * directly. Requests complete off the main thread, so waitUntil alternates short sleeps with
 * main-looper idling. Server state that the test reads or writes while requests may be running is
 * accessed under a lock on the state object.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.ImageType;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInQuestions;
import com.drabenex.kingdoms.ui.channel.profile.community.CommunityChannelRoleListActivity;
import com.drabenex.kingdoms.ui.channel.profile.community.CommunityChannelScoreActivity;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileCommunityTab;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsFragment;
import com.drabenex.kingdoms.ui.dashboard.channels.BaseChannelListItem;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemChannel;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsListRecommendedFragment;
import com.drabenex.kingdoms.ui.dashboard.channels.RecommendedChannelsListAdapter;
import com.drabenex.kingdoms.ui.factory.QuestionsFactoryUtils;
import com.drabenex.tools.nationality.Nationality;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The channel profile as the program opens it (from the hub's recommended channels, or by a channel
 * id as the notifications do), against the game-server stand-in: it shows the channel, follows and
 * unfollows it, offers each viewer the actions of their role, lets the owner change the icon, opens a
 * community channel's roles and points, and closes on a channel that doesn't exist.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelProfileScreenTest {

    /**
     * A new server per test, so channels and follows from one test never reach another.
     */
    private GameServer server;
    private long userId;

    @Before
    public void signIn() throws Exception {
        // The process-wide helper still holds an earlier test's preferences, where a rating may
        // already have taken the first-time rules: this test's viewer has not rated yet.
        ReflectionHelpers.setStaticField(QuestionsFactoryUtils.class, "instance", null);
        // start() returns the URL, which is set as the property and read by refreshBaseURL.
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "player");
        user.addProperty("email", "player@example.com");
        // addUser returns the stored user with the id the server assigned.
        userId = server.state().addUser(user).get("id").getAsLong();
        // The "sid=" session string lets the app's requests act as this user. Nationality is
        // stored as ES, which one test clears again.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "player@example.com", "player", false,
                null, null, null, false, false, null, null, Nationality.ES);
    }

    @After
    public void signOut() throws Exception {
        // Background work is let end first; only then are the credentials cleared and the server
        // stopped.
        SignedInStandIn.letBackgroundTasksEnd();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        server.stop();
    }

    @Test
    public void opensFromTheRecommendedChannels() throws Exception {
        // Owner userId + 1000 is any id other than the viewer's, which makes the viewer a visitor
        // rather than the owner.
        long channelId = addChannel("History", userId + 1000);
        // Marks the popular channels as expired so the hub loads them from this server.
        CanalesDataSource_.getInstance_(RuntimeEnvironment.getApplication()).setPopularChannelsExpired(true);
        DashboardTabsActivity hub = Robolectric.buildActivity(DashboardTabsActivity_.class,
                DashboardTabsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        DashboardTabsFragment tabs = (DashboardTabsFragment) hub.getCurrentFragment();
        // The idle lets the channels page be created before it is fetched by position.
        tabs.scrollToTab(DashboardTabsFragment.TAB_CHANNELS);
        idle();
        ChannelsListRecommendedFragment channels = (ChannelsListRecommendedFragment) tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_CHANNELS);
        // card returns -1 until the adapter holds a channel item.
        waitUntil(() -> card(channels) >= 0);
        // Measured and laid out by hand at 1080x1920 so that view holders are bound and
        // findViewHolderForAdapterPosition finds the card.
        channels.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        channels.recyclerView.layout(0, 0, 1080, 1920);
        channels.recyclerView.findViewHolderForAdapterPosition(card(channels)).itemView.performClick();

        // The click on the card starts the profile activity from the hub, and that intent is
        // opened through open(Intent).
        Intent opened = shadowOf(hub).getNextStartedActivity();
        ChannelProfileFragment profile = open(opened);
        assertEquals(channelId, (long) profile.channel.getId());
        assertEquals("History", ((TextView) profile.getView().findViewById(R.id.channel_name)).getText().toString());
    }

    @Test
    public void showsTheChannelAndFollowsAndUnfollowsIt() throws Exception {
        long channelId = addChannel("History", userId + 1000);
        ChannelProfileFragment profile = open(channelId);

        assertEquals("History", ((TextView) profile.getView().findViewById(R.id.channel_name)).getText().toString());
        // A non-community channel has three tabs. The community test expects a fourth tab at index
        // 3.
        assertEquals(3, profile.viewPager.getAdapter().getCount());
        assertFalse(profile.channel.isFollowing());

        profile.followButton.performClick();
        // isProcessingFollowing clears once the follow request has returned.
        waitUntil(() -> !profile.channel.isProcessingFollowing());
        assertTrue(profile.channel.isFollowing());
        // follows() reads the server's record, which confirms the server side and not only the
        // local flag.
        assertTrue(follows().contains(channelId));

        // Clicking a followed channel only opens a confirmation, so the server still holds the
        // follow until onAccept is called.
        profile.followButton.performClick();
        idle();
        DialogFragment confirmation = (DialogFragment) profile.getFragmentManager().findFragmentByTag("select_action_availability");
        assertTrue(follows().contains(channelId));
        // Calls the fragment's accept callback with the confirmation dialog's arguments, as a tap
        // on its accept button would.
        profile.onAccept(confirmation.getArguments());
        waitUntil(() -> !profile.channel.isProcessingFollowing());
        assertFalse(profile.channel.isFollowing());
        assertFalse(follows().contains(channelId));
    }

    @Test
    public void eachViewerIsOfferedTheActionsOfTheirRole() throws Exception {
        ChannelProfileFragment visitor = open(addChannel("History", userId + 1000));
        Menu menu = menu(visitor);
        assertTrue(menu.findItem(R.id.suggest).isVisible());
        assertTrue(menu.findItem(R.id.rate).isVisible());
        assertTrue(menu.findItem(R.id.report).isVisible());
        assertFalse(menu.findItem(R.id.add_language).isVisible());
        assertFalse(menu.findItem(R.id.disable_channel).isVisible());
        // The titles must be in this order: suggest first, then rate.
        assertEquals(Arrays.asList(visitor.getString(R.string.suggest_question), visitor.getString(R.string.rate_questions)),
                visitor.enabledPermissionTitles);
        // The header's questions button lists the same actions: rating asks for the rules first.
        visitor.getView().findViewById(R.id.suggest_add_button_container).performClick();
        // Item 1 is the second entry, rating, as in the titles list checked above.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        idle();
        assertTrue(visitor.getActivity().getSupportFragmentManager().findFragmentByTag("fragment_accept_reject") != null);

        // A channel owned by the viewer, which gives the owner's menu.
        ChannelProfileFragment owner = open(addChannel("Science", userId));
        menu = menu(owner);
        assertTrue(menu.findItem(R.id.add_language).isVisible());
        assertTrue(menu.findItem(R.id.delete_language).isVisible());
        assertTrue(menu.findItem(R.id.disable_channel).isVisible());
        assertTrue(menu.findItem(R.id.channel_reports).isVisible());
        assertFalse(menu.findItem(R.id.report).isVisible());
    }

    @Test
    public void theOwnerChangesTheChannelsIcon() throws Exception {
        long channelId = addChannel("Science", userId);
        ChannelProfileFragment owner = open(channelId);
        // A temporary file of three bytes is passed as the picked image. imageType is set first so
        // onImageRecived treats the file as the channel icon.
        File icon = File.createTempFile("icon", ".png");
        Files.write(icon.toPath(), new byte[]{1, 2, 3});
        owner.imageType = ImageType.CHANNEL_ICON;
        owner.onImageRecived(icon);
        // First waits for the server to store an image, then for the channel's JSON to contain
        // that image's key, which shows the channel was updated with it.
        waitUntil(() -> !server.state().data("images").isEmpty());
        String hash = (String) server.state().data("images").keySet().iterator().next();
        waitUntil(() -> server.state().data("channels").get(channelId).toString().contains(hash));
    }

    @Test
    public void aCommunityChannelsTabOpensItsRolesAndPoints() throws Exception {
        long channelId = addChannel("History", userId + 1000);
        // Flags the channel as a community channel before the screen loads, which adds the fourth
        // tab.
        synchronized (server.state()) {
            ((JsonObject) server.state().data("channels").get(channelId)).addProperty("is_community", true);
        }
        ChannelProfileFragment profile = open(channelId);
        ChannelTabsAdapter tabs = (ChannelTabsAdapter) profile.viewPager.getAdapter();
        assertEquals(3, tabs.getCommunityTabIndex());
        profile.viewPager.setCurrentItem(3, false);
        idle();
        ChannelProfileCommunityTab community = (ChannelProfileCommunityTab) tabs.getFragmentAt(3);

        // The tab's callbacks are called directly. Each one starts a list activity, which
        // startedList builds and waits on.
        community.onGoToRolePrivileges(CommunityRoleType.MODERATOR);
        ListView roles = startedList(profile);
        // A single row is expected: it starts with the moderator's role name and lists the
        // translate-question permission.
        assertEquals(1, roles.getAdapter().getCount());
        String moderator = (String) roles.getAdapter().getItem(0);
        assertTrue(moderator.startsWith(profile.getString(CommunityRoleType.MODERATOR.getRoleNameResId())));
        assertTrue(moderator.contains(profile.getString(CommunityPermissionType.TRANSLATE_QUESTION.getPrivilegeNameResId())));

        community.onGoToScoreList();
        assertTrue(startedList(profile).getAdapter().getCount() > 0);
    }

    @Test
    public void aChannelThatDoesNotExistClosesTheScreen() throws Exception {
        // 999999 is an id this test never added, so the screen is expected to finish by itself.
        ChannelProfileActivity activity = Robolectric.buildActivity(ChannelProfileActivity_.class,
                ChannelProfileActivity.getIntent(RuntimeEnvironment.getApplication(), 999999L)).setup().get();
        waitUntil(activity::isFinishing);
    }

    @Test
    public void aUserWhoHasNotGivenACountryYetSeesTheWholeWorldsQuestions() throws Exception {
        long channelId = addChannel("History", userId + 1000);
        // The channel's questions are for Spain and (as each region offered) the whole world.
        StandInQuestions.add(server, channelId, "EN", "Capital of Spain?", "Madrid", "Toledo")
                .getAsJsonArray("countries").set(0, new JsonPrimitive("ES"));
        // Clears the nationality stored in signIn, so the viewer has no country.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeNationality(null);
        assertEquals(Country.GX, open(channelId).country);
    }

    private ChannelProfileFragment open(long channelId) throws InterruptedException {
        return open(ChannelProfileActivity.getIntent(RuntimeEnvironment.getApplication(), channelId));
    }

    private ChannelProfileFragment open(Intent intent) throws InterruptedException {
        ChannelProfileActivity activity = Robolectric.buildActivity(ChannelProfileActivity_.class, intent).setup().get();
        ChannelProfileFragment profile = (ChannelProfileFragment) activity.getCurrentFragment();
        // localization is set once the channel has loaded, so a returned fragment already has its
        // channel data.
        waitUntil(() -> profile.localization != null);
        return profile;
    }

    private static ListView startedList(ChannelProfileFragment profile) throws InterruptedException {
        Intent intent = shadowOf(profile.getActivity()).getNextStartedActivity();
        // Chooses the activity class from the started component's name. Any name not ending in
        // ScoreActivity is built as the role list.
        Class<? extends Activity> screen = intent.getComponent().getClassName().endsWith("ScoreActivity")
                ? CommunityChannelScoreActivity.class : CommunityChannelRoleListActivity.class;
        ListView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.community_list);
        // Waits until the list's adapter has rows, because the activity loads them from the
        // server.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private static int card(ChannelsListRecommendedFragment channels) {
        // A null adapter gives an empty list, and so -1. Otherwise the result is the index of the
        // first channel item, with other item types skipped.
        List<BaseChannelListItem> items = channels.adapter != null ? ((RecommendedChannelsListAdapter) channels.adapter).getChannels() : new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ChannelListItemChannel) {
                return i;
            }
        }
        return -1;
    }

    private static Menu menu(ChannelProfileFragment profile) {
        return ((Toolbar) profile.getView().findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * With no entry for the user, the user follows nothing, so an empty set is returned.
     */
    private Set<?> follows() {
        synchronized (server.state()) {
            Object follows = server.state().data("follows").get(userId);
            return follows != null ? (Set<?>) follows : new HashSet<>();
        }
    }

    /**
     * Builds the smallest channel JSON the screen loads. It has a server-assigned id, the
     * lower-cased name as domain, EN as the default language, and one EN localization carrying the
     * name.
     */
    private long addChannel(String name, long ownerId) {
        JsonObject channel = new JsonObject();
        long id = server.state().newId();
        channel.addProperty("id", id);
        channel.addProperty("domain", name.toLowerCase());
        channel.addProperty("default_language", "EN");
        channel.addProperty("owner_id", ownerId);
        JsonObject localization = new JsonObject();
        localization.addProperty("name", name);
        localization.addProperty("language", "EN");
        JsonArray languages = new JsonArray();
        languages.add(localization);
        channel.add("languages", languages);
        // The insert is made under the state lock, like every other write here, because the server
        // reads this map while serving requests.
        synchronized (server.state()) {
            server.state().data("channels").put(id, channel);
        }
        return id;
    }

    private static void idle() {
        // Advances the main looper by 20 ms, which runs tasks due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 800 passes of a 25 ms sleep and a 20 ms idle, about 20 seconds of sleep in all.
        // If the condition still fails, the final assertion reports "timed out".
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
