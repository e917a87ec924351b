/*
 * Drives ChannelProfileActivity under Robolectric against a local GameServer whose state each test
 * seeds directly with users, a channel with fixed question counts, games, books or community
 * reputation. Each test opens the profile, switches tabs through
 * ChannelProfileFragment.onTabSelected where needed, waits with waitUntil for rows or counts
 * loaded over the network, and checks the rendered text and the activity a click starts. waitUntil
 * alternates sleeping with idling the main looper, so results posted from background requests
 * reach the views. rows forces a RecyclerView layout so that its children exist to be read. A
 * fresh server and signed-in user are set up before each test and torn down after it.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInQuestions;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity_;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileFragment;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemCountry;
import com.drabenex.kingdoms.ui.factorychannel.accepted.AcceptListActivity_;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity_;
import com.drabenex.kingdoms.ui.social.UserProfileActivity_;
import com.drabenex.kingdoms.views.ChannelProfileUserProgressItemView;
import com.drabenex.kingdoms.views.ChannelRankingItemView;
import com.drabenex.tools.nationality.Nationality;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The channel profile's tabs as ChannelProfileActivity shows them, against the game-server
 * stand-in: the weekly ranking, the question counts of the quality tab (in a region picked on
 * another tab too) and who may open their lists, the user's progress above the ranking, and the
 * community ranking, whose play starts a game in the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelProfileTabsTest {

    /**
     * Started anew for each test in signIn; its state() holds the JSON data the app reads through
     * the server URL.
     */
    private GameServer server;
    /**
     * Id of the signed-in user named "player", and the channel owner in tests that pass it to
     * addChannel.
     */
    private long userId;

    /**
     * The server is started and the app pointed at it before credentials are stored, so the stored
     * session, opened in this server's state, belongs to the server the app calls.
     */
    @Before
    public void signIn() throws Exception {
        server = new GameServer();
        // The URL returned by start() is put in the system property first, so that refreshBaseURL
        // on the next line can pick up this server.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        userId = addUser("player");
        // The session id from openSession is stored as a "sid=" string together with the same
        // userId, so requests run as the user just added.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "player@example.com", "player", false,
                null, null, null, false, false, null, null, Nationality.AR);
    }

    @After
    public void signOut() throws Exception {
        // Background tasks are let end first, before the credentials are cleaned and the server is
        // stopped.
        SignedInStandIn.letBackgroundTasksEnd();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        server.stop();
    }

    @Test
    public void rankingTabListsTheWeeksPlayersByCorrectAnswersAndOpensTheirProfile() throws Exception {
        // Owner 0 means no owner, so the signed-in user views the ranking as a non-owner.
        long channel = addChannel(0);
        long rival = addUser("rival");
        // One ended English game: player 3 correct answers, rival 5, so the rival must rank first.
        addGame(channel, userId, 3, rival, 5);
        ChannelProfileActivity profile = open(channel);
        ChannelProfileRankingTab ranking = tab(profile, ChannelProfileRankingTab.class);

        // Rows appear only after the ranking request returns; two rows, one per player of the
        // game.
        waitUntil(() -> rows(ranking, ChannelRankingItemView.class).size() == 2);
        List<ChannelRankingItemView> rows = rows(ranking, ChannelRankingItemView.class);
        assertEquals("rival", text(rows.get(0), R.id.ranking_name));
        assertEquals("5", text(rows.get(0), R.id.ranking_score));
        assertEquals("player", text(rows.get(1), R.id.ranking_name));
        assertEquals("3", text(rows.get(1), R.id.ranking_score));

        // The click's result is read from the shadow's queue of started activities rather than by
        // launching the activity.
        rows.get(0).findViewById(R.id.ranking_row).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserProfileActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void qualityTabCountsTheQuestionsOfTheRegionOrOfTheChannel() throws Exception {
        // Here the signed-in user owns the channel.
        long channel = addChannel(userId);
        ChannelProfileQualityInfoTab quality = qualityTab(open(channel));

        // Spinner position 0 counts English for the whole world: the 5 approved, 2 in-revision and
        // 1 rejected questions that addChannel stored.
        assertEquals("5", quality.mApprovedTextView.getText().toString());
        assertEquals("2", quality.mSuggestedTextView.getText().toString());
        assertEquals("1", quality.mRejectedTextView.getText().toString());

        // The listener is called directly for position 1 (view null, id 1), as a user selection
        // would; the counts become sums over both languages: 5+4=9, 2+2=4, 1+2=3.
        quality.mSpinner.getOnItemSelectedListener().onItemSelected(quality.mSpinner, null, 1, 1);
        assertEquals("9", quality.mApprovedTextView.getText().toString());
        assertEquals("4", quality.mSuggestedTextView.getText().toString());
        assertEquals("3", quality.mRejectedTextView.getText().toString());
    }

    @Test
    public void aRegionPickedOnTheInfoTabShowsOnTheQuestionsTabOpenedBefore() throws Exception {
        long channel = addChannel(0);
        // Adds one more English question and sets its first country to FR, so France counts 5
        // world-wide questions plus this one, the 6 expected below.
        StandInQuestions.add(server, channel, "EN", "Capital of France?", "Paris", "Lyon")
                .getAsJsonArray("countries").set(0, new JsonPrimitive("FR"));
        ChannelProfileActivity profile = open(channel);
        // Before any region is picked, the quality tab shows English for the whole world.
        assertEquals("English (Global)", qualityTab(profile).mSpinner.getSelectedItem());

        ((ChannelProfileFragment) profile.getCurrentFragment()).onTabSelected(0);
        // Tab 0 carries the bar's country button; idling lets the tab switch finish before the
        // click.
        idle();
        profile.findViewById(R.id.bar_country_button).performClick();
        // The picker dialog's content holds the region ListView as its first child.
        ListView regions = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Every position is checked and France's row clicked; the loop has no break, so the
        // remaining rows are still checked.
        for (int i = 0; i < regions.getCount(); i++) {
            if (((PickerItemCountry) regions.getItemAtPosition(i)).getCountry() == Country.FR) {
                regions.performItemClick(null, i, i);
            }
        }
        // The quality tab is selected again after the pick and must show the region chosen on tab
        // 0.
        ChannelProfileQualityInfoTab quality = qualityTab(profile);
        assertEquals("English (France)", quality.mSpinner.getSelectedItem());
        assertEquals("6", quality.mApprovedTextView.getText().toString());
    }

    @Test
    public void onlyARoleThatMaySeePublishedQuestionsOpensTheirList() throws Exception {
        // A channel with no owner, viewed by the signed-in user.
        ChannelProfileActivity visitor = open(addChannel(0));
        ChannelProfileQualityInfoTab quality = qualityTab(visitor);
        visitor.findViewById(R.id.approved_container).performClick();
        // Without a role that may see published questions, the click starts nothing.
        assertNull(shadowOf(visitor).getNextStartedActivity());

        ChannelProfileActivity owner = open(addChannel(userId));
        // Called only for its side effects: selecting the quality tab and waiting for its counts
        // before the click.
        qualityTab(owner);
        owner.findViewById(R.id.approved_container).performClick();
        Intent next = shadowOf(owner).getNextStartedActivity();
        assertEquals(AcceptListActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userProgressTabShowsTheBooksWonAboveTheRanking() throws Exception {
        long channel = addChannel(0);
        // Player 4, rival 1, so the player tops the ranking shown under the progress row.
        addGame(channel, userId, 4, addUser("rival"), 1);
        // One won book with status UNLOCKED, stored below under the key "userId:channelId" in the
        // server's books data.
        JsonArray won = new JsonArray();
        JsonObject book = new JsonObject();
        book.addProperty("book_id", 1);
        book.addProperty("book_status", "UNLOCKED");
        won.add(book);
        // The write is made while holding the state's lock, as the channel and game writes are.
        synchronized (server.state()) {
            server.state().data("books").put(userId + ":" + channel, won);
        }
        ChannelProfileActivity profile = open(channel);
        // The ChannelDto the ranking tab loaded is reused to build the progress tab, which is
        // added to the activity's content view with commitNow so its view exists at once.
        ChannelDto channelDto = tab(profile, ChannelProfileRankingTab.class).mChannel;
        ChannelProfileUserProgressTab progress = ChannelProfileUserProgressTab.newFragment(channelDto, Language.EN, Country.GX);
        profile.getSupportFragmentManager().beginTransaction().add(android.R.id.content, progress).commitNow();

        // ChannelProfileUserProgressTab is passed to rows as a ChannelProfileRankingTab, so its
        // one RecyclerView holds the progress row and the two ranking rows.
        waitUntil(() -> rows(progress, ChannelProfileUserProgressItemView.class).size() == 1
                && rows(progress, ChannelRankingItemView.class).size() == 2);
        ChannelProfileUserProgressItemView books = rows(progress, ChannelProfileUserProgressItemView.class).get(0);
        // The books_won string formatted with 1, for the one book stored above.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.profile_tab_books_won, 1),
                text(books, R.id.user_progress_books));
        assertEquals("player", text(rows(progress, ChannelRankingItemView.class).get(0), R.id.ranking_name));

        // Unlocking from the progress row must finish the profile activity.
        books.findViewById(R.id.user_progress_unlock_button).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void userProgressTabsFirstRankingRowCarriesTheCorrectAnswersHeader() throws Exception {
        long channel = addChannel(0);
        addGame(channel, userId, 4, addUser("rival"), 1);
        ChannelProfileActivity profile = open(channel);
        ChannelProfileUserProgressTab progress = ChannelProfileUserProgressTab.newFragment(
                tab(profile, ChannelProfileRankingTab.class).mChannel, Language.EN, Country.GX);
        profile.getSupportFragmentManager().beginTransaction().add(android.R.id.content, progress).commitNow();

        // Only the ranking rows are read; the player, with 4 correct answers, is first.
        waitUntil(() -> rows(progress, ChannelRankingItemView.class).size() == 2);
        List<ChannelRankingItemView> rows = rows(progress, ChannelRankingItemView.class);
        // Only the first ranking row shows the correct-answers header; the rest hide it with GONE.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.ranking_header).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.ranking_header).getVisibility());
    }

    @Test
    public void communityTabListsTheCommunityRankingAndPlaysAgainstAPlayer() throws Exception {
        long channel = addChannel(0);
        long author = addUser("author");
        // The stored channel is made a community channel in which the user has NO_ROLE, and the
        // author gets reputation 12 under the key "channelId/authorId".
        synchronized (server.state()) {
            JsonObject stored = (JsonObject) server.state().data("channels").get(channel);
            stored.addProperty("is_community", true);
            JsonObject role = new JsonObject();
            role.addProperty("role", "NO_ROLE");
            stored.add("community_role", role);
            server.state().data("community.reputation").put(channel + "/" + author, 12);
        }
        ChannelProfileActivity profile = open(channel);
        ((ChannelProfileFragment) profile.getCurrentFragment()).onTabSelected(3);
        // Tab 3 is the community tab; idling lets the switch complete before the tab is looked up.
        idle();
        ChannelProfileCommunityTab community = tab(profile, ChannelProfileCommunityTab.class);

        // Exactly one row is expected, the author's, with the reputation as the score.
        waitUntil(() -> rows(community.mRecyclerView, ChannelRankingItemView.class).size() == 1);
        ChannelRankingItemView row = rows(community.mRecyclerView, ChannelRankingItemView.class).get(0);
        assertEquals("author", text(row, R.id.ranking_name));
        assertEquals("12", text(row, R.id.ranking_score));

        // The row's menu opens a PopupMenu; its play item is triggered through the shadow's latest
        // menu instead of a touch.
        row.findViewById(R.id.ranking_menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.ranking_menu_play, 0);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(NewGameActivity_.class.getName(), next.getComponent().getClassName());

        // The hub has loaded the dashboard (and with it the lives) before.
        GameDataSource games = GameDataSource_.getInstance_(RuntimeEnvironment.getApplication());
        games.setUpdateDashboard();
        games.getDashboard();
        // NewGameActivity_ is built from the intent the profile started, so it carries this
        // channel.
        NewGameActivity newGame = Robolectric.buildActivity(NewGameActivity_.class, next).setup().get();
        newGame.findViewById(R.id.play_now_button).performClick();
        // Peeking does not consume the intent, so getNextStartedActivity below still returns it.
        waitUntil(() -> shadowOf(newGame).peekNextStartedActivity() != null);
        // The GameDto travels as a Parceler parcel under EXTRA_GAME; playing from a community row
        // must give a SINGLE game in this channel.
        GameDto game = Parcels.unwrap(shadowOf(newGame).getNextStartedActivity().getParcelableExtra(GameActivity.EXTRA_GAME));
        assertEquals(GameType.SINGLE, game.getGameType());
        assertEquals(channel, (long) game.getChannel().getId());
    }

    /**
     * Builds the profile from its own getIntent and waits until ChannelProfileFragment is current
     * and has created its tab fragments, on which every tab lookup depends.
     */
    private ChannelProfileActivity open(long channelId) throws InterruptedException {
        ChannelProfileActivity profile = Robolectric.buildActivity(ChannelProfileActivity_.class,
                ChannelProfileActivity.getIntent(RuntimeEnvironment.getApplication(), channelId)).setup().get();
        waitUntil(() -> profile.getCurrentFragment() instanceof ChannelProfileFragment
                && !profile.getCurrentFragment().getChildFragmentManager().getFragments().isEmpty());
        return profile;
    }

    /**
     * Tab 2 is the quality tab; this returns once mApprovedTextView is bound and holds text, so
     * the counts can be read.
     */
    private static ChannelProfileQualityInfoTab qualityTab(ChannelProfileActivity profile) throws InterruptedException {
        ((ChannelProfileFragment) profile.getCurrentFragment()).onTabSelected(2);
        idle();
        ChannelProfileQualityInfoTab quality = tab(profile, ChannelProfileQualityInfoTab.class);
        waitUntil(() -> quality.mApprovedTextView != null && quality.mApprovedTextView.length() > 0);
        return quality;
    }

    /**
     * Polls the current fragment's children for the first one of the given type whose view has
     * been created; the list carries the match out of the lambda, which cannot assign a local.
     */
    private static <T extends Fragment> T tab(ChannelProfileActivity profile, Class<T> type) throws InterruptedException {
        List<T> found = new ArrayList<>();
        waitUntil(() -> {
            for (Fragment fragment : profile.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found.add(type.cast(fragment));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /**
     * The rows of a tab's list of the given view type, as laid out on a phone screen.
     */
    private static <V extends View> List<V> rows(ChannelProfileRankingTab tab, Class<V> type) {
        return rows(tab.mRecyclerView, type);
    }

    private static <V extends View> List<V> rows(RecyclerView list, Class<V> type) {
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1080 by 1920 first; only the children attached in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<V> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Filtering by type separates progress rows from ranking rows held in the same list.
            if (type.isInstance(list.getChildAt(i))) {
                rows.add(type.cast(list.getChildAt(i)));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private long addUser(String name) {
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("email", name + "@example.com");
        // The id comes from the JSON that the server state returns for the added user.
        return server.state().addUser(user).get("id").getAsLong();
    }

    /**
     * An English channel (owned by ownerId, 0 for none) with 5 published, 2 suggested and 1
     * disabled questions in English (for the whole world) and 4, 2 and 2 in Spanish.
     */
    private long addChannel(long ownerId) {
        // The app reads this shape: default language EN, one EN localization named History, and EN
        // as the only available language.
        JsonObject channel = new JsonObject();
        long id = server.state().newId();
        channel.addProperty("id", id);
        channel.addProperty("domain", "channel-" + id);
        channel.addProperty("default_language", "EN");
        channel.addProperty("number_of_followers", 0);
        channel.addProperty("owner_id", ownerId);
        JsonObject localization = new JsonObject();
        localization.addProperty("name", "History");
        localization.addProperty("language", "EN");
        localization.addProperty("domain", "channel-" + id);
        localization.addProperty("is_default_language", true);
        JsonArray languages = new JsonArray();
        languages.add(localization);
        channel.add("languages", languages);
        JsonArray available = new JsonArray();
        available.add("EN");
        channel.add("available_languages", available);
        synchronized (server.state()) {
            server.state().data("channels").put(id, channel);
            // Rows are languages (EN, ES) and columns statuses; APPROVED questions go to
            // questions, the others to suggested_questions, 8 English and 8 Spanish questions in
            // all.
            int[][] counts = {{5, 2, 1}, {4, 2, 2}};
            String[] statuses = {"APPROVED", "IN_REVISION", "REJECTED"};
            for (int language = 0; language < 2; language++) {
                for (int status = 0; status < 3; status++) {
                    for (int i = 0; i < counts[language][status]; i++) {
                        JsonObject question = new JsonObject();
                        long questionId = server.state().newId();
                        question.addProperty("id", questionId);
                        // Each question points to its channel only by id.
                        question.add("channel", new JsonObject());
                        question.getAsJsonObject("channel").addProperty("id", id);
                        question.addProperty("language", language == 0 ? "EN" : "ES");
                        question.addProperty("status", statuses[status]);
                        server.state().data(status == 0 ? "questions" : "suggested_questions").put(questionId, question);
                    }
                }
            }
        }
        return id;
    }

    /**
     * A game of the channel in English where each player answered right as often as given.
     */
    private void addGame(long channelId, long first, int firstCorrect, long second, int secondCorrect) {
        // Each player is stored twice: as user or opponent, and in players keyed by the id as
        // text.
        JsonObject game = new JsonObject();
        long id = server.state().newId();
        game.addProperty("id", id);
        game.addProperty("language", "EN");
        game.addProperty("status", "ENDED");
        JsonObject channel = new JsonObject();
        channel.addProperty("id", channelId);
        game.add("channel", channel);
        game.add("user", player(first, firstCorrect));
        game.add("opponent", player(second, secondCorrect));
        JsonObject players = new JsonObject();
        players.add(String.valueOf(first), player(first, firstCorrect));
        players.add(String.valueOf(second), player(second, secondCorrect));
        game.add("players", players);
        synchronized (server.state()) {
            server.state().data("games").put(id, game);
        }
    }

    private static JsonObject player(long id, int correct) {
        JsonObject player = new JsonObject();
        player.addProperty("id", id);
        player.addProperty("correct_answers", correct);
        return player;
    }

    /**
     * Runs everything queued on the main looper, including results posted from background work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 800 tries 25 ms apart, about 20 seconds; the condition is asked once more for
        // the assertion, so a success on the last try still passes.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
