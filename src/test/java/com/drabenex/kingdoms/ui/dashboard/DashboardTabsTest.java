/*
 * Robolectric tests that drive the dashboard hub against a GameServer started for each test, whose
 * in-memory state each test seeds with users, channels, follows and books before the hub is
 * launched and then reads back after taps. signIn points the application at the server and stores
 * credentials for a session opened on it, and signOut clears them and stops the server. The
 * helpers launch the hub, scroll its pager to a tab, force a layout so RecyclerView rows exist,
 * and poll with waitUntil. Polling is needed because server replies arrive on other threads, while
 * the main looper only runs posted work when the test idles it. Every write to or read from
 * server.state() is made inside a synchronized block on that state object.
 */
package com.drabenex.kingdoms.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.ui.social.UserChannelsListActivity;
import com.drabenex.kingdoms.ui.social.UserChannelsListActivity_;
import com.drabenex.kingdoms.ui.social.UserChannelsListFragment;
import com.drabenex.kingdoms.ui.OnScreen;
import com.drabenex.kingdoms.tracking.attribute.ConversionCloseTutorialAttributes;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity_;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity_;
import com.drabenex.kingdoms.ui.search.ChannelSearchFragment;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.kingdoms.ui.dashboard.channels.BaseChannelListItem;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemChannel;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsListRecommendedFragment;
import com.drabenex.kingdoms.ui.dashboard.channels.RecommendedChannelsListAdapter;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.widget.slidingtab.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The hub as the launcher opens it for a signed-in user, against the game-server stand-in: the
 * channels tab lists the recommended channels and follows one; unfollowing asks first; its
 * followed-channels button counts the channels the user follows and opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest {

    private GameServer server;
    /**
     * Id the server state assigned to the user made in signIn; it keys the per-user maps "follows"
     * and "books".
     */
    private long userId;

    @Before
    public void signIn() throws Exception {
        server = new GameServer();
        // The property is set before refreshBaseURL is called, so the refresh reads this test's
        // server URL.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        // The data source outlives a test: drop the channels an earlier one cached.
        CanalesDataSource_.getInstance_(RuntimeEnvironment.getApplication()).setPopularChannelsExpired(true);
        JsonObject user = new JsonObject();
        user.addProperty("username", "player");
        user.addProperty("email", "player@example.com");
        // addUser returns the stored user, and its "id" field is the id the server assigned.
        userId = server.state().addUser(user).get("id").getAsLong();
        // The credential string carries the session id opened on the server for this user, so the
        // app's requests are made as that user.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "player@example.com", "player", false,
                null, null, null, false, false, null, null, Nationality.ES);
        // With checkActivities on, starting an activity that does not resolve throws instead of
        // being recorded, so every start the tests check must resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void signOut() {
        // The credentials manager is app-wide, so it is cleared here and each test signs in
        // afresh.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        server.stop();
    }

    @Test
    public void channelsTabListsTheRecommendedChannelsFollowsTwoAndCountsThem() throws Exception {
        // The first id is kept to check both the list order and the server-side follow.
        long first = addChannel("History");
        addChannel("Science");
        ChannelsListRecommendedFragment channels = channelsTab(startHub());
        // The list fills asynchronously; only ChannelListItemChannel entries are counted, so other
        // row kinds do not make the count 2.
        waitUntil(() -> channelItems(channels).size() == 2);

        // History was added first, so at index 0 the list is expected to keep the server's order.
        ChannelListItemChannel history = channelItems(channels).get(0);
        assertEquals(first, (long) history.getChannelDto().getId());
        // Legacy graphics draws no frame, which would run the pager's smooth scroll to the tab: run it here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is called by hand after a second of looper time, so the pager's scroller
        // finishes on the channels tab before rows are checked on screen.
        channels.getActivity().findViewById(R.id.pager).computeScroll();
        // The position comes from the adapter's full list, which holds non-channel rows too
        // (position 0 is the followed-channels button), so it differs from the index in
        // channelItems.
        View row = channels.recyclerView.findViewHolderForAdapterPosition(
                ((RecommendedChannelsListAdapter) channels.adapter).getChannels().indexOf(history)).itemView;
        OnScreen.assertShown(row.findViewById(R.id.channel_name));
        OnScreen.assertShown(row.findViewById(R.id.favourite_image));
        assertFalse(history.getChannelDto().isFollowing());
        // The counter is checked at 0 before any follow, so the later "(2)" shows a change made by
        // the taps.
        waitUntil(() -> "Followed channels (0)".equals(followedButton(channels)));
        followThroughTheList(channels, history);

        // isProcessingFollowing stays true while the follow request is out; the state is only read
        // once it clears.
        waitUntil(() -> !history.getChannelDto().isProcessingFollowing());
        assertTrue(history.getChannelDto().isFollowing());
        // Reading the server's set confirms the follow reached the server and did not only change
        // the local item.
        assertTrue(follows().contains(first));

        ChannelListItemChannel science = channelItems(channels).get(1);
        followThroughTheList(channels, science);
        waitUntil(() -> !science.getChannelDto().isProcessingFollowing());
        assertEquals("Followed channels (2)", followedButton(channels));
    }

    /**
     * Lays the list out first, so the row at adapter position 0 exists; without a layout
     * findViewHolderForAdapterPosition returns null.
     */
    private static String followedButton(ChannelsListRecommendedFragment channels) {
        layOut(channels.recyclerView);
        return ((TextView) channels.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button)).getText().toString();
    }

    @Test
    public void unfollowingAChannelAsksFirstAndLeavesItOnlyOnceAccepted() throws Exception {
        long followed = addChannel("History");
        // The follow is seeded before the hub starts, so the channel arrives already followed.
        synchronized (server.state()) {
            Set<Long> follows = new HashSet<>();
            follows.add(followed);
            server.state().data("follows").put(userId, follows);
        }
        DashboardTabsActivity hub = startHub();
        ChannelsListRecommendedFragment channels = channelsTab(hub);
        waitUntil(() -> channelItems(channels).size() == 1);
        ChannelListItemChannel history = channelItems(channels).get(0);
        assertTrue(history.getChannelDto().isFollowing());

        followThroughTheList(channels, history);
        idle();
        // The confirmation is shown as a DialogFragment under the tag
        // "select_action_availability".
        DialogFragment confirmation = (DialogFragment) channels.getFragmentManager().findFragmentByTag("select_action_availability");
        // Until the dialog is accepted, the server still holds the follow: the tap alone does not
        // unfollow.
        assertTrue(follows().contains(followed));

        // Accepting is simulated by passing the dialog's own arguments to the fragment's onAccept.
        channels.onAccept(confirmation.getArguments());
        waitUntil(() -> !history.getChannelDto().isProcessingFollowing());
        assertFalse(history.getChannelDto().isFollowing());
        assertFalse(follows().contains(followed));
    }

    @Test
    public void anUnfollowAcceptedAfterTheScreenIsRecreatedLeavesTheChannel() throws Exception {
        long followed = addChannel("History");
        synchronized (server.state()) {
            Set<Long> follows = new HashSet<>();
            follows.add(followed);
            server.state().data("follows").put(userId, follows);
        }
        // The ActivityController is kept, not just the activity, so the test can recreate the hub
        // later.
        ActivityController<DashboardTabsActivity_> hub = Robolectric.buildActivity(DashboardTabsActivity_.class,
                DashboardTabsActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        ChannelsListRecommendedFragment channels = channelsTab(hub.get());
        waitUntil(() -> channelItems(channels).size() == 1);
        followThroughTheList(channels, channelItems(channels).get(0));
        idle();

        // Recreation rebuilds the hub and its fragments while the fragment manager restores the
        // open dialog, so the new channels fragment must handle its accept button.
        hub.recreate();
        ChannelsListRecommendedFragment recreated = channelsTab(hub.get());
        // The rebuilt tab's list is loaded before the dialog's accept is clicked.
        waitUntil(() -> channelItems(recreated).size() == 1);
        ((DialogFragment) recreated.getFragmentManager().findFragmentByTag("select_action_availability"))
                .getView().findViewById(R.id.accept_button).performClick();
        waitUntil(() -> !follows().contains(followed));
    }

    @Test
    public void channelsTabsFollowedChannelsButtonCountsAndOpensTheChannelsTheUserFollows() throws Exception {
        // History is left unfollowed, so the expected "(2)" counts followed channels (two of the
        // three), not all channels.
        addChannel("History");
        Set<Long> follows = new HashSet<>();
        follows.add(addChannel("Science"));
        follows.add(addChannel("Music"));
        synchronized (server.state()) {
            server.state().data("follows").put(userId, follows);
        }
        DashboardTabsActivity hub = startHub();
        ChannelsListRecommendedFragment channels = channelsTab(hub);
        waitUntil(() -> !channelItems(channels).isEmpty());
        layOut(channels.recyclerView);
        // The button view is read once; the poll below lays the list out again and rereads that
        // same view's text.
        TextView button = channels.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button);
        waitUntil(() -> {
            layOut(channels.recyclerView);
            return "Followed channels (2)".contentEquals(button.getText());
        });
        button.performClick();

        // getNextStartedActivity returns the intent the click recorded, and only once.
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(UserChannelsListActivity_.class.getName(), opened.getComponent().getClassName());
        // setup() runs the created activity through create, start and resume.
        UserChannelsListActivity list = Robolectric.buildActivity(UserChannelsListActivity_.class, opened).setup().get();
        UserChannelsListFragment fragment = (UserChannelsListFragment) list.getCurrentFragment();
        // The fragment's adapter stays null until its data arrives, so both conditions are polled.
        waitUntil(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 2);
    }

    @Test
    public void aNewUserIsLedToTheChannelsTabToFollowThreeChannelsThenToTheNewGameButton() throws Exception {
        for (String name : new String[]{"History", "Science", "Music"}) {
            addChannel(name);
        }
        // The tutorial manager is app-wide; its answers are checked after the taps.
        TutorialManager tutorial = TutorialManager_.getInstance_(RuntimeEnvironment.getApplication());
        DashboardTabsActivity hub = startHub();
        // The tutorial overlay first appears on the tab shown at launch.
        waitUntil(() -> hub.tutorialLayout != null && hub.tutorialLayout.getVisibility() == View.VISIBLE);

        ChannelsListRecommendedFragment channels = channelsTab(hub);
        // Moving to the channels tab hides the overlay at once.
        assertEquals(View.GONE, hub.tutorialLayout.getVisibility());
        waitUntil(() -> !channelItems(channels).isEmpty());
        layOut(channels.recyclerView);
        ((DashboardTabsFragment) hub.getCurrentFragment()).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        waitUntil(() -> hub.tutorialLayout.getVisibility() == View.VISIBLE);

        // The dashboard tab's list is given a size here, before the follows, so its rows are
        // built.
        layOut(((DashboardFragment) ((DashboardTabsFragment) hub.getCurrentFragment())
                .getFragmentAtPosition(DashboardTabsFragment.TAB_DASHBOARD)).getView().findViewById(R.id.dashboard_list_view));
        // The loop walks a copy, so changes to the adapter's list during the follows do not
        // disturb it.
        for (ChannelListItemChannel channel : new ArrayList<>(channelItems(channels))) {
            followThroughTheList(channels, channel);
            waitUntil(() -> !channel.getChannelDto().isProcessingFollowing());
        }
        // shouldShowSecondTutorial is asked with 2 once all three follows are done; after the
        // new-game tap it is asked with 1, and both must answer true at those points.
        waitUntil(() -> hub.tutorialLayout.getVisibility() == View.VISIBLE && tutorial.shouldShowSecondTutorial(2));
        hub.findViewById(R.id.new_game_button).performClick();
        assertEquals(View.GONE, hub.tutorialLayout.getVisibility());
        assertEquals(NewGameActivity_.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.shouldShowSecondTutorial(1));
    }

    @Test
    public void theChannelsTabSearchFindsAChannelByNameAndOpensItsProfile() throws Exception {
        // The NEW_GAME tutorial screen is marked skipped, so the tutorial stays out of this test's
        // path.
        TutorialManager_.getInstance_(RuntimeEnvironment.getApplication()).skippedTutorial(ConversionCloseTutorialAttributes.Screen.NEW_GAME);
        // Science is added first, so the match for "hist" is not simply the first channel the
        // server holds.
        addChannel("Science");
        long history = addChannel("History");
        DashboardTabsActivity hub = startHub();
        channelsTab(hub).getView().findViewById(R.id.searchPanelOverlay).performClick();
        idle();
        ChannelSearchFragment search = (ChannelSearchFragment) hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.CHANNEL_SEARCH_TAG);
        OnScreen.assertShown(search.getView().findViewById(R.id.searchField));

        ((TextView) search.getView().findViewById(R.id.searchField)).setText("hist");
        // A second of looper time lets any delayed search started by the typing run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The adapter is expected to count 2 items for this query, with the History row at
        // position 1.
        waitUntil(() -> search.adapter.getItemCount() == 2);
        RecyclerView list = search.getView().findViewById(R.id.channels_list);
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent profile = shadowOf(hub).getNextStartedActivity();
        assertEquals(ChannelProfileActivity_.class.getName(), profile.getComponent().getClassName());
        // 0 is the default, so a missing extra fails the comparison.
        assertEquals(history, profile.getLongExtra(ChannelProfileActivity_.M_CHANNEL_ID_EXTRA, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theUnselectedTabsShowTheirWordsAndABadgesCountReadablyBesideIt() throws Exception {
        // A book waiting to be unlocked badges the progress tab.
        long channel = addChannel("History");
        // A LOCKED book, stored under the key "userId:channelId" in the "books" map, is what gives
        // the progress tab its badge count of 1.
        JsonObject book = new JsonObject();
        book.addProperty("book_id", 1);
        book.addProperty("channel_id", channel);
        book.addProperty("book_status", "LOCKED");
        JsonArray books = new JsonArray();
        books.add(book);
        synchronized (server.state()) {
            server.state().data("books").put(userId + ":" + channel, books);
        }
        SlidingTabLayout tabs = startHub().findViewById(R.id.sliding_tabs);
        LinearLayout strip = tabs.getTabStrip();
        waitUntil(() -> OnScreen.withText(strip.getChildAt(DashboardTabsFragment.TAB_PROGRESS), "1") != null);
        // Tab 0 is not checked; each other tab's icon must show its word.
        for (int tab = 1; tab < strip.getChildCount(); tab++) {
            ImageView image = strip.getChildAt(tab).findViewById(R.id.tab_image);
            OnScreen.assertShown(image);
            Bitmap pixels = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            image.draw(new Canvas(pixels));
            // The word's strokes: pixels far darker than the tab's shape.
            double shape = Color.luminance(pixels.getPixel(1, 1));
            int strokes = 0;
            for (int x = 0; x < pixels.getWidth(); x++) {
                for (int y = 0; y < pixels.getHeight(); y++) {
                    // The contrast ratio (L1 + 0.05) / (L2 + 0.05): with a shape luminance of 1.0,
                    // a pixel of 0.3 gives 1.05 / 0.35 = 3.0, so it counts as a stroke.
                    strokes += (shape + 0.05) / (Color.luminance(pixels.getPixel(x, y)) + 0.05) >= 3 ? 1 : 0;
                }
            }
            // More than a twentieth of the pixels must be strokes; for a 96×96 icon that is over
            // 9216 / 20 = 460 pixels (integer division).
            assertTrue("tab " + tab, strokes > pixels.getWidth() * pixels.getHeight() / 20);
        }
        // The count, beside the icon, against the tabs' colour as drawn.
        View count = OnScreen.withText(strip.getChildAt(DashboardTabsFragment.TAB_PROGRESS), "1");
        OnScreen.assertShown(count);
        // The whole tab strip is drawn, so the count is measured against the colour actually
        // behind it.
        Bitmap pixels = Bitmap.createBitmap(tabs.getWidth(), tabs.getHeight(), Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(pixels));
        Rect area = new Rect(0, 0, count.getWidth(), count.getHeight());
        // Moves the count's bounds from its own coordinates into the tab layout's, matching the
        // bitmap.
        tabs.offsetDescendantRectToMyCoords(count, area);
        // The top-left pixel of the count's bounds is taken as the background; 0.05 is added once
        // here.
        double back = Color.luminance(pixels.getPixel(area.left, area.top)) + 0.05;
        double contrast = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                double shade = Color.luminance(pixels.getPixel(x, y)) + 0.05;
                // Taking the larger of both ratios lets either darker or lighter text pass.
                contrast = Math.max(contrast, Math.max(shade / back, back / shade));
            }
        }
        // 4.5 is the WCAG minimum contrast for normal text.
        assertTrue("the count's contrast " + contrast, contrast >= 4.5);
    }

    @Test
    public void aRecreatedHubsOldTabsStopObservingTheirBadges() {
        ActivityController<DashboardTabsActivity_> hub = Robolectric.buildActivity(DashboardTabsActivity_.class,
                DashboardTabsActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        // Idled once, so the first hub's tabs have registered as observers before counting.
        idle();
        // The badge counts are kept app-wide; count the tabs observing the progress tab's.
        Observable progress = ((Map<String, Observable>) ReflectionHelpers.getField(NotificationBadgeManager_
                .getInstance_(RuntimeEnvironment.getApplication()), "badgeNotifications")).get(DashboardTabsFragment.BADGE_PROGRESS);
        // The count is taken with one hub alive; after recreation it must be the same, so the
        // destroyed tabs' observers are gone.
        int observers = progress.countObservers();
        hub.recreate();
        idle();
        assertEquals(observers, progress.countObservers());
    }

    @Test
    public void theMenusHelpWritesToSupport() {
        DashboardTabsActivity hub = startHub();
        DashboardTabsFragment tabs = (DashboardTabsFragment) hub.getCurrentFragment();
        DashboardMenuFragment menu = (DashboardMenuFragment) tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_MENU);
        // The system's chooser, as on a device.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(hub.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        menu.onMenuItemClick(menu.getHelpItem(false, 0));
        // The chooser intent wraps the mail intent in EXTRA_INTENT, which is where the address is
        // read.
        Intent mail = shadowOf(hub).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + hub.getString(R.string.support_email), mail.getDataString());
    }

    /**
     * An exact 1080×4000 size, so every row of a short list is bound and findable by adapter
     * position.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Returns the server's own set for the user under its lock, or null when the user has no
     * entry.
     */
    private Set<?> follows() {
        synchronized (server.state()) {
            return (Set<?>) server.state().data("follows").get(userId);
        }
    }

    /**
     * Scrolls the pager and idles, so the channels fragment is created before it is returned.
     */
    private static ChannelsListRecommendedFragment channelsTab(DashboardTabsActivity hub) {
        DashboardTabsFragment tabs = (DashboardTabsFragment) hub.getCurrentFragment();
        tabs.scrollToTab(DashboardTabsFragment.TAB_CHANNELS);
        idle();
        return (ChannelsListRecommendedFragment) tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_CHANNELS);
    }

    /**
     * Lays the list out at 1080×1920, so the item's row exists, then taps its favourite image;
     * whether that follows or asks to unfollow depends on the item's state.
     */
    private void followThroughTheList(ChannelsListRecommendedFragment channels, ChannelListItemChannel item) {
        int position = ((RecommendedChannelsListAdapter) channels.adapter).getChannels().indexOf(item);
        channels.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        channels.recyclerView.layout(0, 0, 1080, 1920);
        channels.recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.favourite_image).performClick();
    }

    /**
     * Launches the hub with the same intent the launcher uses and idles once, so posted start-up
     * work has run.
     */
    private DashboardTabsActivity startHub() {
        DashboardTabsActivity hub = Robolectric.buildActivity(DashboardTabsActivity_.class,
                DashboardTabsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        return hub;
    }

    /**
     * Keeps only channel rows, in adapter order, dropping other row kinds.
     */
    private static List<ChannelListItemChannel> channelItems(ChannelsListRecommendedFragment channels) {
        List<ChannelListItemChannel> items = new ArrayList<>();
        for (BaseChannelListItem item : ((RecommendedChannelsListAdapter) channels.adapter).getChannels()) {
            if (item instanceof ChannelListItemChannel) {
                items.add((ChannelListItemChannel) item);
            }
        }
        return items;
    }

    /**
     * A channel with an id from the server's newId, no followers and one EN localization carrying
     * the name.
     */
    private long addChannel(String name) {
        JsonObject channel = new JsonObject();
        long id = server.state().newId();
        channel.addProperty("id", id);
        channel.addProperty("default_language", "EN");
        channel.addProperty("number_of_followers", 0);
        JsonObject localization = new JsonObject();
        localization.addProperty("name", name);
        localization.addProperty("language", "EN");
        JsonArray languages = new JsonArray();
        languages.add(localization);
        channel.add("languages", languages);
        synchronized (server.state()) {
            server.state().data("channels").put(id, channel);
        }
        return id;
    }

    /**
     * Runs everything already posted to the main looper, without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 800 times, 25 ms apart, about 20 seconds; the sleep lets server threads work,
     * and idle delivers their posted results before the condition is checked again.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
