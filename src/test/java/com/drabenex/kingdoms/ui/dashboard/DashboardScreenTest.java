/*
 * Robolectric tests that drive the dashboard hub against the server held by SignedInStandIn,
 * checking what the hub shows and what its taps change on that server. Each test first seeds
 * server data (wallet, games, questions, channels, settings), usually holding the state() monitor
 * while it edits, and then builds the hub through startHub or track. Helpers such as waitForRow,
 * featuredRow and waitForView poll through SignedInStandIn.waitUntil and force a measure and
 * layout on the games list on each try, so rows exist to be found. The GameDataSource obtained
 * through getInstance_ is what the hub reads, so setUpdateDashboard is called after each seeding
 * step to have the next hub refetch. After each test, every tracked controller is torn down before
 * the server stops.
 */
package com.drabenex.kingdoms.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appboy.Appboy;
import com.appboy.models.cards.Card;
import com.appboy.ui.activities.AppboyFeedActivity;
import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.apprater.AppRaterManager_;
import com.drabenex.gamescommon.dashboard.setcountry.CountryItem;
import com.drabenex.gamescommon.dashboard.tabs.BadgeView;
import com.drabenex.gamescommon.dashboard.setcountry.DashboardSelectCountryFragment;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.shop.ShopActivity_;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;
import com.drabenex.kingdoms.tracking.attribute.ConversionCloseTutorialAttributes;
import com.drabenex.kingdoms.ui.OnScreen;
import com.drabenex.kingdoms.ui.factory.report.ReportQuestionActivity_;
import com.drabenex.kingdoms.ui.game.challenge.ChallengeActivity;
import com.drabenex.kingdoms.ui.game.challenge.question.ChallengeQuestionFragment;
import com.drabenex.kingdoms.ui.search.ChannelSearchFragment;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.widget.slidingtab.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.parceler.Parcels;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The hub's games tab for a signed-in user, against the game-server stand-in: it shows the games
 * and coins the stand-in holds; a game opens on its board, a game waiting for the user's answer
 * opens the accept-game screen (also from its notification), whose reject turns it down on the
 * server and, also in a hub made anew, leaves the games tab's pending row; a won game's reward,
 * shown in the reward dialog, reaches the wallet with its Collect; the featured channels are the
 * ones the server suggests, with their images, and their follow (one request for a double tap)
 * and unfollow reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardScreenTest {

    /**
     * Made anew for each test in signIn; the tests read and change its server's state() directly.
     */
    private SignedInStandIn standIn;
    /**
     * The signed-in "player"; gameStartedBy also uses it as the opponent of the rival's game and
     * to reopen the player's session.
     */
    private long userId;
    /**
     * Every controller built through track, so stop() can tear all of them down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The same data source accessor the app uses, so new games and refresh flags set here are what
     * the hub reads.
     */
    private final GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());

    @Before
    public void signIn() throws Exception {
        // signIn returns the new user's id, kept as userId for wallets, games and follows.
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
        // Makes Robolectric fail an activity start whose target is not declared in the manifest,
        // so a started intent must name a real screen.
        shadowOf(SignedInStandIn.app()).checkActivities(true);
    }

    @After
    public void stop() {
        // A resumed games tab would go on taking the pushes of later tests.
        for (ActivityController<?> screen : screens) {
            // setup() left each controller resumed, so it is paused, stopped and destroyed in
            // lifecycle order.
            screen.pause().stop().destroy();
        }
        // Runs after the screens are destroyed, so none of them still sends requests to the
        // stopped server.
        standIn.stop();
    }

    @Test
    public void theGamesTabShowsTheGamesAndCoinsTheServerHoldsAndAGameOpensOnItsBoard() throws Exception {
        // Set before the hub starts, so its first dashboard fetch carries 40 coins, which the nav
        // bar shows.
        standIn.wallet(userId).addProperty("coins", 40);
        long gameId = gameStartedBy("rival");
        // Two games on the player's turn (the rivals played theirs): the list sorts them by the
        // player's own answers in each.
        long other = gameStartedBy("second");
        // Held while the game maps are changed, so the edit of both games is done as one step.
        synchronized (standIn.server.state()) {
            for (long id : new long[]{gameId, other}) {
                ((JsonObject) standIn.server.state().data("games").get(id)).addProperty("my_turn", false);
            }
        }
        // Started only after the games exist, so its first load already lists them.
        DashboardTabsActivity hub = startHub();

        // Once this row shows, the dashboard has loaded, so the coins read next come from that
        // load.
        View row = waitForRow(hub, "rival");
        assertEquals("40", ((TextView) gamesTab(hub).getView().findViewById(R.id.secondary_nav_bar).findViewById(R.id.coins_textview)).getText().toString());

        row.performClick();
        // getNextStartedActivity pops the intent the click recorded; Robolectric does not open the
        // screen itself, so the test builds GameActivity from that intent.
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        GameActivity game = track(Robolectric.buildActivity(GameActivity.class, opened)).setup().get();
        // The game is passed as a Parceler-wrapped extra; unwrapping it shows the clicked row
        // carried the rival's game id.
        assertEquals(gameId, ((GameDto) Parcels.unwrap(opened.getParcelableExtra(GameActivity.EXTRA_GAME))).getId());
        // The board fragment comes in after setup() returns, so the test polls for it.
        SignedInStandIn.waitUntil(() -> game.getCurrentFragment() instanceof GameBoardFragment);
        assertEquals("rival", ((TextView) game.findViewById(R.id.opponent_name)).getText().toString());
    }

    @Test
    public void aGameWaitingForTheUsersAnswerOpensTheAcceptScreenAndRejectTurnsItDown() throws Exception {
        long gameId = gameWaitingForThePlayer();
        DashboardTabsActivity hub = startHub();

        // A pending game's row opens a fragment inside the hub instead of starting an activity.
        waitForRow(hub, "rival").performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG) != null);
        // Nothing was started, proving the accept screen did not go through GameActivity.
        assertNull(shadowOf(hub).getNextStartedActivity());
        DashboardAcceptGameFragment accept = (DashboardAcceptGameFragment) hub.getSupportFragmentManager()
                .findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG);
        assertEquals("rival", ((TextView) accept.getView().findViewById(R.id.accept_game_opponent)).getText().toString());

        accept.getView().findViewById(R.id.reject_button).performClick();
        // The accept fragment leaves the hub once the reject request has gone through.
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG) == null);
        synchronized (standIn.server.state()) {
            // Read under the lock, as the status is changed by the server's handling of the
            // reject.
            assertEquals("REJECTED", ((JsonObject) standIn.server.state().data("games").get(gameId)).get("status").getAsString());
        }
    }

    @Test
    public void aGameRejectedAfterTheHubIsMadeAnewLeavesItsPendingRowInTheGamesTab() throws Exception {
        gameWaitingForThePlayer();
        // The controller is kept (and tracked) so it can be recreated; tracking it once is enough,
        // as recreate keeps the same controller.
        ActivityController<DashboardTabsActivity_> screen = track(Robolectric.buildActivity(DashboardTabsActivity_.class,
                DashboardTabsActivity.getIntent(SignedInStandIn.app()))).setup();
        // Lets the first hub load its list before it is recreated.
        waitForRow(screen.get(), "rival");
        // A rotation: the hub is destroyed without finishing and made anew, its pages restored.
        DashboardTabsActivity hub = screen.recreate().get();

        // The row is found again in the new hub; the old hub's views are gone.
        waitForRow(hub, "rival").performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG) != null);
        ((DashboardAcceptGameFragment) hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG))
                .getView().findViewById(R.id.reject_button).performClick();
        // Taken from resources, so the check follows the string the status row actually uses.
        String pending = hub.getString(R.string.pending_approval);
        // waitForRow runs inside each poll, so a row rebound after the reject is found again; the
        // loop ends when its status no longer begins with the pending text.
        SignedInStandIn.waitUntil(() -> !((TextView) waitForRow(hub, "rival").findViewById(R.id.dashboard_game_status))
                .getText().toString().startsWith(pending));
    }

    @Test
    public void aNewGameNotificationsTapOpensTheAcceptScreenOfItsGame() throws Exception {
        long gameId = gameWaitingForThePlayer();
        // The action value and game id are the extras the hub reads from a new-game notification's
        // intent; the hub is built straight from it, with no row tap.
        Intent tap = DashboardTabsActivity.getIntent(SignedInStandIn.app()).putExtra("action", 2).putExtra("gameId", gameId);
        DashboardTabsActivity hub = track(Robolectric.buildActivity(DashboardTabsActivity_.class, tap)).setup().get();

        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG) != null);
        DashboardAcceptGameFragment accept = (DashboardAcceptGameFragment) hub.getSupportFragmentManager()
                .findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG);
        // The fragment's game field holds the game the intent named.
        assertEquals(gameId, accept.game.getId());
    }

    @Test
    public void aUserWithNoCountryPicksOneAndItIsKeptOnTheServerAndTheDevice() throws Exception {
        // This user's dashboard, not the one an earlier test left cached.
        games.setUpdateDashboard();
        // No country was stored for this user, so the hub shows the picker first.
        DashboardTabsActivity hub = startHub();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.SELECT_COUNTRY_TAG) != null);
        DashboardSelectCountryFragment picker = (DashboardSelectCountryFragment) hub.getSupportFragmentManager()
                .findFragmentByTag(DashboardTabsActivity.SELECT_COUNTRY_TAG);
        // Runs the main-thread work queued while the picker started, so its views are in place
        // before being checked.
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.assertShown(picker.getView().findViewById(R.id.set_country_chooser));
        OnScreen.assertShown(picker.getView().findViewById(R.id.set_country_confirm_button));

        // Calls the picker's selection callback directly instead of driving the country list.
        picker.onCountrySelected(new CountryItem("Portugal", Nationality.PT));
        picker.getView().findViewById(R.id.set_country_confirm_button).performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.SELECT_COUNTRY_TAG) == null);
        // The choice is kept on the device, in the credentials store...
        assertEquals(Nationality.PT, CredentialsManager_.getInstance_(SignedInStandIn.app()).getNationality());
        // ...and on the server, as the country code "PT" of the player's user record.
        assertEquals("PT", standIn.server.state().user(userId).get("country").getAsString());
    }

    @Test
    public void theInboxAndAFeedPushOpenTheNewsFeedWithItsCards() throws Exception {
        // A stored country keeps the picker from covering the hub.
        withCountry();
        // Two unread cards, so the menu tab's badge is expected to read "2".
        Appboy.getInstance(SignedInStandIn.app()).addFeedCard(new Card("c1", "Weekly event", "Play this week's channel"));
        Appboy.getInstance(SignedInStandIn.app()).addFeedCard(new Card("c2", "New channel", "Try the new channel"));
        DashboardTabsActivity hub = startHub();
        View navBar = gamesTab(hub).getView().findViewById(R.id.secondary_nav_bar);
        // The nav bar's badge turns visible once the hub has counted the cards.
        SignedInStandIn.waitUntil(() -> navBar.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
        // The menu tab's badge is the profile's: the unread cards count in it.
        View menuTab = ((SlidingTabLayout) hub.findViewById(R.id.sliding_tabs)).getTabStrip().getChildAt(DashboardTabsFragment.TAB_MENU);
        // getText returns a CharSequence, so contentEquals compares it with the expected string.
        SignedInStandIn.waitUntil(() -> "2".contentEquals(badgeIn(menuTab).getText()));

        navBar.findViewById(R.id.inbox_layout).performClick();
        // The inbox tap starts the feed activity, which is then built from that intent to see its
        // cards.
        Intent feed = shadowOf(hub).getNextStartedActivity();
        AppboyFeedActivity feedScreen = track(Robolectric.buildActivity(AppboyFeedActivity.class, feed)).setup().get();
        ListView cards = (ListView) ((ViewGroup) feedScreen.findViewById(android.R.id.content)).getChildAt(0);
        // Each list item is the card's title and description joined by a newline, in the order the
        // cards were added.
        assertEquals("Weekly event\nPlay this week's channel", cards.getAdapter().getItem(0));

        Intent push = DashboardTabsActivity.getIntent(SignedInStandIn.app()).putExtra("destination", "feed");
        // A hub started from this extra goes straight on to the feed without any tap.
        DashboardTabsActivity fromPush = track(Robolectric.buildActivity(DashboardTabsActivity_.class, push)).setup().get();
        assertEquals(AppboyFeedActivity.class.getName(), shadowOf(fromPush).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChallengeButtonPlaysEachQuestionOfTheChannelTheUserPicksForItsCoins() throws Exception {
        // Exactly what the challenge takes: 20 before, 0 once it starts.
        standIn.wallet(userId).addProperty("coins", 20);
        ChallengeActivity challenge = challengeOn(historyQuestion(701, "Who built the pyramids?", 0), historyQuestion(702, "Who built Rome?", 1));

        SignedInStandIn.waitUntil(() -> challenge.getCurrentFragment() instanceof ChallengeQuestionFragment);
        assertEquals("History", ((TextView) challenge.findViewById(R.id.question_header_text_view)).getText().toString());
        // The charge is on the server once the first question shows.
        assertEquals(0, standIn.wallet(userId).get("coins").getAsInt());
        // Both questions, the last one too, answered right: each answer goes with its own question,
        // and the server pays both.
        for (int i = 0; i < 2; i++) {
            // Chooses the right answer for the question on screen: if "Who built Rome?" is absent,
            // the pyramids question is showing and index 0 is right; otherwise index 1.
            answerAndContinue(challenge, OnScreen.withText(challenge.getWindow().getDecorView(), "Who built Rome?") == null ? 0 : 1);
        }
        SignedInStandIn.waitUntil(challenge::isFinishing);
        // From 0 after the charge, 20 at the end is what the server paid for the two right
        // answers.
        assertEquals(20, standIn.wallet(userId).get("coins").getAsInt());
    }

    @Test
    public void aChallengeQuestionIsReportedInTheDevicesLanguage() throws Exception {
        // Enough coins that the challenge goes past the shop and shows its question.
        standIn.wallet(userId).addProperty("coins", 20);
        ChallengeActivity challenge = challengeOn(historyQuestion(701, "Who built the pyramids?", 0));
        SignedInStandIn.waitUntil(() -> challenge.getCurrentFragment() instanceof ChallengeQuestionFragment);

        challenge.getCurrentFragment().getView().findViewById(R.id.report_question_textview).performClick();

        Intent report = shadowOf(challenge).getNextStartedActivity();
        assertEquals(ReportQuestionActivity_.class.getName(), report.getComponent().getClassName());
        // The report screen gets the language as an extra; here it must be "EN".
        assertEquals("EN", report.getStringExtra(ReportQuestionActivity_.M_LANGUAGE_EXTRA));
    }

    /**
     * Taps the question's answer, then (once the result has shown) Continue.
     */
    private static void answerAndContinue(ChallengeActivity challenge, int answer) throws Exception {
        // Kept so the wait below can tell when a different fragment replaces this one.
        Fragment question = challenge.getCurrentFragment();
        ViewGroup answers = question.getView().findViewById(R.id.answers_container);
        // Answer buttons sit at odd child indexes of the container: answer 0 at child 1, answer 1
        // at child 3.
        answers.getChildAt(2 * answer + 1).findViewById(R.id.answer_button).performClick();
        // Moves the main looper's clock three seconds ahead so the shown result gives way to the
        // Continue button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        question.getView().findViewById(R.id.button_continue).performClick();
        // After the last question the activity finishes instead of showing a new fragment, so
        // either ends the wait.
        SignedInStandIn.waitUntil(() -> challenge.getCurrentFragment() != question || challenge.isFinishing());
    }

    @Test
    public void aChallengeWithTooFewCoinsOpensTheShop() throws Exception {
        // No coins are added here, so starting the challenge leads to the shop.
        ChallengeActivity challenge = challengeOn(historyQuestion(701, "Who built the pyramids?", 0));

        // peek leaves the intent in place for getNextStartedActivity on the next line.
        SignedInStandIn.waitUntil(() -> shadowOf(challenge).peekNextStartedActivity() != null);
        assertEquals(ShopActivity_.class.getName(), shadowOf(challenge).getNextStartedActivity().getComponent().getClassName());
        // The question was never shown.
        assertFalse(challenge.getCurrentFragment() instanceof ChallengeQuestionFragment);
    }

    /**
     * The hub's challenge button, then the channel of the questions picked from the search.
     */
    private ChallengeActivity challengeOn(JsonObject... questions) throws Exception {
        withCountry();
        for (JsonObject question : questions) {
            // Each question is stored under its own id.
            standIn.server.state().data("questions").put(question.get("id").getAsLong(), question);
            // Every question from historyQuestion carries the same channel 70, so each pass stores
            // that same channel.
            standIn.server.state().data("channels").put(70L, question.getAsJsonObject("channel"));
        }
        DashboardTabsActivity hub = startHub();

        // The challenge button is an item of the games list, so it is waited for like a row.
        waitForView(hub, R.id.challenge_button).performClick();
        ChallengeActivity challenge = track(Robolectric.buildActivity(ChallengeActivity.class, shadowOf(hub).getNextStartedActivity())).setup().get();
        // The challenge activity opens on the channel search.
        ChannelSearchFragment search = (ChannelSearchFragment) challenge.getCurrentFragment();
        ((TextView) search.getView().findViewById(R.id.searchField)).setText("hist");
        // Moves the clock one second so time-based work started by typing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The search for "hist" is expected to return two channels.
        SignedInStandIn.waitUntil(() -> search.adapter.getItemCount() == 2);
        RecyclerView list = search.getView().findViewById(R.id.channels_list);
        // Without a measure and layout the list has no view holders to find.
        layOut(list);
        // The item at adapter position 1 is picked; its questions are the ones this test seeds.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return challenge;
    }

    /**
     * A question of the History channel (id 70) whose right answer is the one at that index.
     */
    private static JsonObject historyQuestion(long id, String text, int correctAnswer) {
        // The answers are always the same four, so correctAnswer 0 is "Egyptians" and 1 is
        // "Romans".
        JsonObject question = new JsonObject();
        question.addProperty("id", id);
        question.addProperty("text", text);
        question.addProperty("correct_answer", correctAnswer);
        JsonArray answers = new JsonArray();
        for (String answer : new String[]{"Egyptians", "Romans", "Greeks", "Vikings"}) {
            answers.add(answer);
        }
        question.add("answers", answers);
        JsonObject channel = new JsonObject();
        channel.addProperty("id", 70);
        // Gson keeps the added object itself, so the properties set on channel after this still
        // end up in the question.
        question.add("channel", channel);
        channel.addProperty("default_language", "EN");
        JsonObject localization = new JsonObject();
        localization.addProperty("name", "History");
        localization.addProperty("language", "EN");
        JsonArray languages = new JsonArray();
        languages.add(localization);
        // One localization, in English, named "History", which the question header shows.
        channel.add("languages", languages);
        return question;
    }

    @Test
    public void theRaterAsksOnceItIsDueAndAnAcceptedRatingIsNotAskedAgain() throws Exception {
        withCountry();
        // Marks that tutorial screen as skipped before the hub starts.
        TutorialManager_.getInstance_(SignedInStandIn.app()).skippedTutorial(ConversionCloseTutorialAttributes.Screen.NEW_GAME);
        // Six visits over four days; the hub's is the seventh.
        // Kept where the rater reads them (its context is the application it was first made in).
        Context rater = ReflectionHelpers.getField(AppRaterManager_.getInstance_(SignedInStandIn.app()), "appContext");
        // Mode 0 is private; commit writes at once, so the values are there when the hub starts
        // and counts its own visit.
        rater.getSharedPreferences("app_rater", 0).edit().putInt("launch_count", 6)
                .putLong("first_launch", System.currentTimeMillis() - 4 * DateUtils.DAY_IN_MILLIS).commit();
        DashboardTabsActivity hub = startHub();
        // The rater dialog is a fragment of the hub, added once the hub decides a rating is due.
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.APP_RATER_TAG) != null);

        hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.APP_RATER_TAG).getView().findViewById(R.id.accept_button).performClick();
        // Accepting stores the rated flag in the shared preferences, which is what stops later
        // prompts.
        assertTrue(DrabenexGamesPreferences_.getInstance_(SignedInStandIn.app()).getBoolean("has_rated_kingdoms", false));
    }

    @Test
    public void aDashboardAskingForANewerVersionShowsTheForceUpdateDialog() throws Exception {
        withCountry();
        // A settings value the dashboard passes on; the hub answers it with a dialog tagged
        // "force_update_dialog".
        standIn.server.state().data("settings").put("version_status", "UPDATE_REQUIRED");
        DashboardTabsActivity hub = startHub();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("force_update_dialog") != null);
    }

    @Test
    public void collectingAWonGamesRewardPutsItInTheWallet() throws Exception {
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        long gameId = gameStartedBy("rival");
        // The live object in the server's wallet, so the wait below sees the server's own change
        // to it.
        JsonObject lives = standIn.wallet(userId).getAsJsonObject("lives");
        lives.addProperty("quantity", 3);
        // Puts the player in this test group before the hub loads.
        standIn.server.state().user(userId).addProperty("abtesting", "AB011-PICKREWARD");
        DashboardTabsActivity hub = startHub();
        // The hub first loads the game while it is still going on.
        waitForRow(hub, "rival");
        synchronized (standIn.server.state()) {
            // Ended with the player as winner and a reward of 25 coins, so the next load has a
            // reward to collect.
            JsonObject game = (JsonObject) standIn.server.state().data("games").get(gameId);
            game.addProperty("status", "ENDED");
            game.addProperty("winner", userId);
            JsonObject stats = game.getAsJsonObject("players").getAsJsonObject(String.valueOf(userId));
            stats.addProperty("question_answers", 3);
            stats.addProperty("coins_reward", 25);
        }

        // The reward dialog's stars fall again and again: frames wait for the clock, which stands still.
        ShadowChoreographer.setPaused(true);
        // A second load is needed, as the first one saw the game still going on.
        gamesTab(hub).loadData(); // what a pull on the list does
        FragmentManager tabs = gamesTab(hub).getFragmentManager();
        // (A still clock holds the dialog's transaction back too.)
        SignedInStandIn.waitUntil(() -> !tabs.executePendingTransactions() && tabs.findFragmentByTag("collect_reward_dialog") != null);
        tabs.findFragmentByTag("collect_reward_dialog").getView().findViewById(R.id.accept_button).performClick();
        // Collecting adds one life to the 3 set above, so 4 shows the server took the reward.
        SignedInStandIn.waitUntil(() -> lives.get("quantity").getAsInt() == 4);
        // The 25 coins_reward set on the game, as the wallet held none before.
        assertEquals(25, standIn.wallet(userId).get("coins").getAsInt());
        // The games tab shows the wallet as the server now holds it (the dialog is gone: the
        // clock goes on, and with it the frames that hold the screen's messages back).
        TextView coins = gamesTab(hub).getView().findViewById(R.id.secondary_nav_bar).findViewById(R.id.coins_textview);
        SignedInStandIn.waitUntil(() -> {
            // Each poll moves the main looper's clock 100 ms, so held-back messages run and the
            // nav bar can update.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "25".contentEquals(coins.getText());
        });
    }

    @Test
    public void theFeaturedChannelsAreTheServersSuggestionsAndTheirFollowAndUnfollowReachTheServer() throws Exception {
        withCountry();
        // History has the most followers, then Science and Music; only History gets an image file,
        // the others none.
        long history = addChannel("History", 3, iconFile());
        addChannel("Science", 2, null);
        addChannel("Music", 1, null);
        // The data source outlives a test: a new one, as at the app's start, not holding the
        // featured list an earlier test fetched.
        ReflectionHelpers.setStaticField(CanalesDataSource_.class, "instance_", null);
        DashboardTabsActivity hub = startHub();
        for (String name : new String[]{"History", "Science", "Music"}) {
            // Each suggested channel must show with its toggle reading "follow".
            featuredRow(hub, name, R.string.follow);
        }
        SignedInStandIn.waitUntil(() -> {
            ImageView image = featuredRow(hub, "History", R.string.follow).findViewById(R.id.featured_channel_image);
            return image.getDrawable() != null
                    && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.channel_cover_placeholder;
        });

        // The user's follows on the stand-in count the follow requests (each adds to them).
        AtomicInteger followRequests = new AtomicInteger();
        synchronized (standIn.server.state()) {
            // Replaces the player's follows with a set that counts each add, kept under the lock
            // like the server's other data.
            standIn.server.state().data("follows").put(userId, new HashSet<Long>() {
                @Override
                public boolean add(Long channel) {
                    followRequests.incrementAndGet();
                    return super.add(channel);
                }
            });
        }
        // Two quick taps: the second comes before the first's answer reaches the main looper.
        View follow = featuredRow(hub, "History", R.string.follow).findViewById(R.id.featured_channel_follow);
        follow.performClick();
        follow.performClick();
        // Waits for the first add; letBackgroundTasksEnd then lets any further request finish
        // before the count is checked.
        SignedInStandIn.waitUntil(() -> followRequests.get() > 0);
        SignedInStandIn.letBackgroundTasksEnd();
        // One request for the two taps.
        assertEquals(1, followRequests.get());
        // The row now reads "following"; tapping it asks for a confirmation first.
        featuredRow(hub, "History", R.string.following).findViewById(R.id.featured_channel_follow).performClick();
        // Before the confirmation, the follow still stands on the server.
        assertTrue(follows(history));
        FragmentManager tabs = gamesTab(hub).getFragmentManager();
        SignedInStandIn.waitUntil(() -> tabs.findFragmentByTag("select_action_availability") != null);
        tabs.findFragmentByTag("select_action_availability").getView().findViewById(R.id.accept_button).performClick();
        // The toggle back on "follow" shows the unfollow has gone through before the server is
        // checked.
        featuredRow(hub, "History", R.string.follow);
        assertFalse(follows(history));
    }

    /**
     * A channel the stand-in suggests (the most followed first), with its icon and cover from
     * that file.
     */
    private long addChannel(String name, int followers, File image) {
        JsonObject channel = new JsonObject();
        // A fresh id from the server state, so channels never collide.
        long id = standIn.server.state().newId();
        channel.addProperty("id", id);
        channel.addProperty("default_language", "EN");
        channel.addProperty("number_of_followers", followers);
        JsonObject localization = new JsonObject();
        localization.addProperty("name", name);
        localization.addProperty("language", "EN");
        if (image != null) {
            JsonObject url = new JsonObject();
            // The image is given as its folder with a trailing slash plus the file name, so the
            // two joined make the file's path.
            url.addProperty("url", image.getParent() + "/");
            url.addProperty("image", image.getName());
            localization.add("icon", url);
            // Both icon and cover point to the same file object.
            localization.add("image", url);
        }
        JsonArray languages = new JsonArray();
        languages.add(localization);
        channel.add("languages", languages);
        // Stored under the lock, as the app may be reading channels meanwhile.
        synchronized (standIn.server.state()) {
            standIn.server.state().data("channels").put(id, channel);
        }
        return id;
    }

    private static File iconFile() throws Exception {
        // Each call makes a new temporary file, removed when the JVM exits.
        File png = File.createTempFile("icon", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 blank bitmap written as PNG, enough to be decoded as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private boolean follows(long channel) {
        synchronized (standIn.server.state()) {
            // Reads the set put for the player, under the same lock as the edits.
            return ((Set<?>) standIn.server.state().data("follows").get(userId)).contains(channel);
        }
    }

    /**
     * The games list's featured row of that channel, once it shows with its follow toggle
     * reading that text.
     */
    private static View featuredRow(DashboardTabsActivity hub, String channel, int follow) throws Exception {
        // A one-element array, as the lambda cannot assign a local variable.
        View[] row = new View[1];
        SignedInStandIn.waitUntil(() -> {
            RecyclerView list = gamesTab(hub).getView().findViewById(R.id.dashboard_list_view);
            // Laid out on each poll so rows bound since the last try are children to search.
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewGroup rows = list.getChildAt(i).findViewById(R.id.featured_channels_list);
                // Rows with no featured list give null and are skipped.
                for (int j = 0; rows != null && j < rows.getChildCount(); j++) {
                    View shown = rows.getChildAt(j);
                    // Both name and toggle text must match, so asking for "following" also waits
                    // for the change of state.
                    if (channel.contentEquals(((TextView) shown.findViewById(R.id.featured_channel_name)).getText())
                            && hub.getString(follow).contentEquals(((TextView) shown.findViewById(R.id.featured_channel_follow)).getText())) {
                        row[0] = shown;
                        return true;
                    }
                }
            }
            return false;
        });
        return row[0];
    }

    /**
     * A game the rival has started against the player and played the first turn of: it waits for
     * the player to accept it.
     */
    private long gameWaitingForThePlayer() {
        long gameId = gameStartedBy("rival");
        synchronized (standIn.server.state()) {
            JsonObject game = (JsonObject) standIn.server.state().data("games").get(gameId);
            // The server status an accept screen is opened for; my_turn false leaves the turn with
            // the player's answer, not the game.
            game.addProperty("status", "PENDING_APPROVAL");
            game.addProperty("my_turn", false);
        }
        return gameId;
    }

    /**
     * A game the other user starts against the signed-in one, as that user's app makes it.
     */
    private long gameStartedBy(String username) {
        // Switches the session to the rival, so the game is made as the rival's app would make it.
        standIn.signIn(username);
        games.setUpdateDashboard();
        // Fetches a fresh dashboard as the rival before the game is requested.
        games.getDashboard();
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.SPECIFIC);
        UserDTO opponent = new UserDTO();
        opponent.setId(userId);
        request.setOpponent(opponent);
        // A single game against the player, chosen as a specific opponent by id.
        long gameId = games.newGame(request, false).getId();
        // Back to the player, whose country is known (else the hub asks for it first).
        CredentialsManager_.getInstance_(SignedInStandIn.app()).storeCredentials("sid=" + standIn.server.state().openSession(userId),
                userId, null, "player", false, null, null, null, false, false, null, null, Nationality.ES);
        // The hub's next load then fetches the player's own dashboard.
        games.setUpdateDashboard();
        return gameId;
    }

    /**
     * The player has given a country (else the hub asks for it first).
     */
    private void withCountry() {
        // Stores ES as the player's country, then marks the dashboard for refetch.
        CredentialsManager_.getInstance_(SignedInStandIn.app()).storeNationality(Nationality.ES);
        games.setUpdateDashboard();
    }

    private static void layOut(View list) {
        // An exact 1080 by 4000 size: the tall height lets the list bind many rows at once, so the
        // searches see them without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * The view of the games list with that id, once the list shows it.
     */
    private static View waitForView(DashboardTabsActivity hub, int id) throws Exception {
        // The list is taken once, outside the poll, unlike waitForRow and featuredRow.
        RecyclerView list = gamesTab(hub).getView().findViewById(R.id.dashboard_list_view);
        SignedInStandIn.waitUntil(() -> {
            layOut(list);
            return list.findViewById(id) != null;
        });
        return list.findViewById(id);
    }

    private DashboardTabsActivity startHub() {
        // setup() runs the activity through create, start and resume; track makes sure stop() ends
        // it.
        return track(Robolectric.buildActivity(DashboardTabsActivity_.class,
                DashboardTabsActivity.getIntent(SignedInStandIn.app()))).setup().get();
    }

    /**
     * Returns the controller with its own type, so calls can be chained on it.
     */
    private <T extends ActivityController<?>> T track(T screen) {
        screens.add(screen);
        return screen;
    }

    private static DashboardFragment gamesTab(DashboardTabsActivity hub) {
        // The tabs fragment is found by its "content_fragment" tag; the games tab is its page at
        // TAB_DASHBOARD.
        DashboardTabsFragment tabs = (DashboardTabsFragment) hub.getSupportFragmentManager().findFragmentByTag("content_fragment");
        return (DashboardFragment) tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_DASHBOARD);
    }

    /**
     * The games list's row of the game against that opponent, once the list shows it.
     */
    public static View waitForRow(DashboardTabsActivity hub, String opponent) throws Exception {
        View[] row = new View[1];
        SignedInStandIn.waitUntil(() -> {
            RecyclerView list = gamesTab(hub).getView().findViewById(R.id.dashboard_list_view);
            // The same exact size as layOut, so rows are bound before being searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows without an opponent field, such as buttons or featured lists, give null and
                // are skipped.
                TextView name = list.getChildAt(i).findViewById(R.id.dashboard_game_opponent);
                if (name != null && opponent.contentEquals(name.getText())) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // Checked after the wait, so a row that never came fails here.
        assertNotNull(row[0]);
        return row[0];
    }

    /**
     * Searches depth first and returns the first BadgeView, or null if the tree holds none.
     */
    private static BadgeView badgeIn(View view) {
        if (view instanceof BadgeView) {
            return (BadgeView) view;
        }
        // A view that is not a ViewGroup ends the loop at once, so a leaf that is not a badge
        // gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BadgeView badge = badgeIn(((ViewGroup) view).getChildAt(i));
            if (badge != null) {
                return badge;
            }
        }
        return null;
    }
}
