/*
 * Drives a channel's question-list screens under Robolectric against the test server that
 * SignedInStandIn runs, switching the signed-in user between owner and author. Setup creates the
 * channel as the owner. Then, as the author, it suggests two questions and writes their
 * modification dates straight into the server state, which fixes the list order. The helpers do
 * four things: open a list screen and wait until its rows are bound, read a row's text, look up a
 * question's JSON and status in the server state, and fire a finished swipe straight into the
 * list's ItemTouchHelper callback. Each swipe test then advances the main looper by six seconds
 * before it checks the server.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import static com.drabenex.kingdoms.datasource.SignedInStandIn.app;
import static com.drabenex.kingdoms.datasource.SignedInStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity_;
import com.drabenex.kingdoms.ui.factory.rate.RateQuestionActivity;
import com.drabenex.kingdoms.ui.factory.manage.ManageQuestionActivity_;
import com.drabenex.kingdoms.ui.factorychannel.accepted.AcceptListActivity;
import com.drabenex.kingdoms.ui.factorychannel.accepted.AcceptListActivity_;
import com.drabenex.kingdoms.ui.factorychannel.inrevision.InRevisionListActivity;
import com.drabenex.kingdoms.ui.factorychannel.inrevision.InRevisionListActivity_;
import com.drabenex.kingdoms.ui.factorychannel.rejected.RejectListActivity;
import com.drabenex.kingdoms.ui.factorychannel.rejected.RejectListActivity_;
import com.drabenex.kingdoms.ui.factorychannel.suggested.SuggestListActivity;
import com.drabenex.kingdoms.ui.factorychannel.suggested.SuggestListActivity_;
import com.drabenex.tools.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A channel's question lists as the channel profile opens them, against the game-server stand-in:
 * the owner sees the suggested questions, a tap opens one in the manage screen and a swipe
 * publishes one once the undo window closes; undo keeps it waiting; sorting and searching ask the
 * server again; a moderator can't publish his own question; the published list disables one and
 * the disabled list puts it back in revision; the suggested-list screen shows the questions waiting
 * and opens one, and empties once none waits; the first rating of questions shows the rate warning
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionListsTest {

    /**
     * Holds the test server and its state; it is stopped after every test.
     */
    private SignedInStandIn standIn;
    private ChannelDto channel;
    private ChannelLocalizationDto localization;
    /**
     * Server ids of the two suggestions made in setup, read back from the server state by suggest.
     */
    private long riverId;
    private long lakeId;

    @Before
    public void ownerChannelWithTwoSuggestions() throws Exception {
        standIn = new SignedInStandIn();
        CanalesDataSource channels = CanalesDataSource_.getInstance_(app());
        // The data source comes from getInstance_ and can outlive a test, so its cached questions
        // are dropped before this test's server is read.
        QuestionDataSource_.getInstance_(app()).invalidateQuestions();
        standIn.signIn("owner");
        localization = new ChannelLocalizationDto();
        localization.setName("Rivers");
        localization.setLanguage("EN");
        localization.setDomain("rivers");
        // The channel is created as the owner; the switch to author afterwards makes both
        // suggestions come from a user other than the channel's creator.
        channel = channels.createChannel(localization);
        channels.checkForCommunityConfigDto();
        standIn.signIn("author");
        // The lake question gets the later modification date, and the tests expect it as row 0 and
        // the river question as row 1.
        riverId = suggest("Longest river?", "2026-01-01T10:00:00Z");
        lakeId = suggest("Deepest lake?", "2026-02-01T10:00:00Z");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void ownerSeesTheSuggestionsAndASwipePublishesOneWhenTheUndoWindowCloses() throws Exception {
        standIn.signIn("owner");
        BaseQuestionListFragment list = open(channel);
        assertEquals("Deepest lake?", rowText(list, 0));
        assertEquals("Longest river?", rowText(list, 1));
        // Tapping row 1, the river question, starts the manage screen with that position as its
        // index extra; -1 marks a missing extra.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent manage = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(ManageQuestionActivity_.class.getName(), manage.getComponent().getClassName());
        assertEquals(1, manage.getIntExtra(ManageQuestionActivity_.M_QUESTION_INDEX_EXTRA, -1));

        // A left swipe on row 1 leads to APPROVED on the river entry once the looper has run six
        // seconds past the swipe.
        swipe(list, 1, ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // The status is polled with waitUntil rather than read once after idling.
        waitUntil(() -> "APPROVED".equals(status(riverId)));
        assertEquals(1, list.adapter.getItemCount());
        // Only the swiped row leaves the list; the other suggestion keeps its status.
        assertEquals("IN_REVISION", status(lakeId));
    }

    @Test
    public void undoPutsTheQuestionBackAndNothingIsSent() throws Exception {
        standIn.signIn("owner");
        BaseQuestionListFragment list = open(channel);

        // A right swipe on row 0, the lake question, whose undo action is clicked half a second
        // later, inside the window, before the looper runs past it.
        swipe(list, 0, ItemTouchHelper.RIGHT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The undo action is read from the first snackbar the fragment keeps in its snackbars
        // list.
        list.snackbars.get(0).getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // The empty handledQuestionIds and a rejectCount of 0 show that the fragment recorded
        // nothing for the undone swipe, and the row is back at position 0.
        assertTrue(list.handledQuestionIds.isEmpty());
        assertEquals(0, list.rejectCount);
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("Deepest lake?", rowText(list, 0));
        assertEquals("IN_REVISION", status(lakeId));
    }

    @Test
    public void sortingByLikesReloadsTheListInThatOrder() throws Exception {
        // With 5 likes in the server state, the river question comes first when sorted by likes,
        // though it is second by date.
        question(riverId).addProperty("likes", 5);
        standIn.signIn("owner");
        BaseQuestionListFragment list = open(channel);
        assertEquals("Deepest lake?", rowText(list, 0));

        // Selecting the menu item directly makes the fragment ask the server for the list again in
        // the new order.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.sort_by_likes));

        waitUntil(() -> "Longest river?".equals(rowText(list, 0)));
        assertEquals(app().getString(R.string.sorted_by_likes), list.sortText.getText().toString());
    }

    @Test
    public void typingInTheSearchPanelShowsTheQuestionsWithThatText() throws Exception {
        standIn.signIn("owner");
        BaseQuestionListFragment list = open(channel);

        // Every EditText child of searchPanel gets the search text.
        for (int i = 0; i < list.searchPanel.getChildCount(); i++) {
            if (list.searchPanel.getChildAt(i) instanceof EditText) {
                ((EditText) list.searchPanel.getChildAt(i)).setText("lake");
            }
        }
        // Advancing the looper a second lets work scheduled by the text change run; the filtered
        // rows are then polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Only the lake question contains "lake", so one row remains.
        waitUntil(() -> list.adapter.getItemCount() == 1 && "Deepest lake?".equals(rowText(list, 0)));
    }

    @Test
    public void moderatorCannotPublishHisOwnQuestion() throws Exception {
        // A community channel parsed from JSON with the same id gives the signed-in user the
        // MODERATOR role on it.
        ChannelDto community = AppUtils.getGson().fromJson("{\"id\":" + channel.getId()
                + ",\"is_community\":true,\"community_role\":{\"role\":\"MODERATOR\"}}", ChannelDto.class);
        // The author wrote both suggestions, so the swipe below is on his own question.
        standIn.signIn("author");
        BaseQuestionListFragment list = open(community);

        swipe(list, 0, ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // The refusal comes as the dialog tagged error_dialog; no undo snackbar was made, both
        // rows stay and the lake question keeps IN_REVISION.
        DialogFragment dialog = (DialogFragment) list.getActivity().getSupportFragmentManager().findFragmentByTag("error_dialog");
        assertEquals(app().getString(R.string.publish_own_forbidden_earn),
                ((TextView) dialog.getDialog().findViewById(R.id.message_text_view)).getText().toString());
        assertTrue(list.snackbars.isEmpty());
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("IN_REVISION", status(lakeId));
    }

    @Test
    public void ownerDisablesAPublishedQuestionAndPutsItBackInRevision() throws Exception {
        standIn.signIn("owner");
        // A question the owner suggests is APPROVED at once, as the next assertion checks, so it
        // appears in the published list.
        long seaId = suggest("Saltiest sea?", "2026-03-01T10:00:00Z");
        assertEquals("APPROVED", status(seaId));
        // One row is expected because the two author suggestions are still in revision.
        BaseQuestionListFragment published = open(AcceptListActivity_.class,
                AcceptListActivity.getIntent(app(), channel, localization, Language.EN, null), 1);

        // A right swipe in the published list disables the question, which the server stores as
        // REJECTED.
        swipe(published, 0, ItemTouchHelper.RIGHT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil(() -> "REJECTED".equals(status(seaId)));

        BaseQuestionListFragment disabled = open(RejectListActivity_.class,
                RejectListActivity.getIntent(app(), channel, localization, Language.EN, null), 1);
        assertEquals("Saltiest sea?", rowText(disabled, 0));
        // A right swipe in the disabled list returns the same question to IN_REVISION.
        swipe(disabled, 0, ItemTouchHelper.RIGHT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil(() -> "IN_REVISION".equals(status(seaId)));
    }

    @Test
    public void suggestedListScreenShowsTheQuestionsWaitingAndOpensOne() throws Exception {
        standIn.signIn("owner");
        SuggestListActivity screen = Robolectric.buildActivity(SuggestListActivity_.class,
                SuggestListActivity.createIntent(app(), channel, "EN")).setup().get();
        // This screen's rows are read through its recycler_view directly.
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Waiting for the holder at position 1 as well as the count makes sure that row is laid
        // out before it is clicked.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent manage = shadowOf(screen).getNextStartedActivity();
        assertEquals(ManageQuestionActivity_.class.getName(), manage.getComponent().getClassName());
        // Row 1 holds the river question, the same order as in the in-revision list.
        assertEquals("Longest river?", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.question_text)).getText().toString());
    }

    @Test
    public void suggestedListScreenEmptiesOnResumeWhenNoQuestionWaitsAnyMore() throws Exception {
        standIn.signIn("owner");
        ActivityController<SuggestListActivity_> controller = Robolectric.buildActivity(SuggestListActivity_.class,
                SuggestListActivity.createIntent(app(), channel, "EN")).setup();
        RecyclerView rows = controller.get().findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);

        // Once nothing waits, the server answers no entry at all; its route goes before the stand-in's.
        standIn.server.route("GET", "/users/{userId}/channels/{channelId}/questions",
                request -> GameServer.Response.ok(new JsonParser().parse("{\"total_entries\":0,\"result\":[]}")));
        // The server's routes list is read by reflection; the route just added is last, and moving
        // it to index 0 makes it match before the earlier route for that path.
        List<Object> routes = ReflectionHelpers.getField(standIn.server, "routes");
        routes.add(0, routes.remove(routes.size() - 1));
        // The cached questions are dropped so that resuming asks the server again instead of
        // reusing the two rows.
        QuestionDataSource_.getInstance_(app()).invalidateQuestions();
        // Pausing and resuming is what triggers the reload the test checks for.
        controller.pause().resume();

        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void firstRatingShowsTheWarningAndContinueOpensTheRateScreen() throws Exception {
        standIn.signIn("owner");
        ChannelProfileActivity profile = Robolectric.buildActivity(ChannelProfileActivity_.class,
                ChannelProfileActivity.getIntent(app(), channel, true)).setup().get();

        // The first call shows the warning fragment tagged fragment_accept_reject, and idling lets
        // its transaction run before the continue button is looked up.
        profile.onRateQuestion(channel, Language.EN, Country.GX);
        shadowOf(Looper.getMainLooper()).idle();
        profile.getSupportFragmentManager().findFragmentByTag("fragment_accept_reject").getView()
                .findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RateQuestionActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Continue starts the rate screen and removes the warning.
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("fragment_accept_reject"));
        // A second call starts the rate screen straight away, with no warning to click through.
        profile.onRateQuestion(channel, Language.EN, Country.GX);
        assertEquals(RateQuestionActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends a suggestion as the signed-in user and finds its id as the largest key across
     * suggested_questions and questions, because the entry can land in either collection depending
     * on who suggests it. It then sets modification_date on that entry so the list order is fixed.
     * The keys are cast to Long.
     */
    private long suggest(String text, String modified) {
        QuestionDTO question = new QuestionDTO();
        question.setText(text);
        question.setAnswers(Arrays.asList("One", "Two", "Three", "Four"));
        question.setLanguage("EN");
        question.setCountries(Arrays.asList(Country.GX));
        QuestionDataSource_.getInstance_(app()).sendSuggestedQuestion(channel.getId(), question);
        long id = 0;
        for (String data : new String[]{"suggested_questions", "questions"}) {
            for (Object key : standIn.server.state().data(data).keySet()) {
                id = Math.max(id, (Long) key);
            }
        }
        question(id).addProperty("modification_date", modified);
        return id;
    }

    /**
     * Looks in suggested_questions first, then in questions; the tests change the server's data
     * through the object it returns.
     */
    private JsonObject question(long id) {
        Object question = standIn.server.state().data("suggested_questions").get(id);
        return (JsonObject) (question != null ? question : standIn.server.state().data("questions").get(id));
    }

    private String status(long id) {
        return question(id).get("status").getAsString();
    }

    /**
     * The in-revision list as the channel profile opens it for the suggested questions.
     */
    private BaseQuestionListFragment open(ChannelDto channel) throws Exception {
        return open(InRevisionListActivity_.class, InRevisionListActivity.getIntent(app(), channel, localization, Language.EN, null), 2);
    }

    /**
     * Builds the screen and takes its current fragment as the list. It waits until the row count
     * matches and the last row has a view holder, so rowText and swipe can reach every row.
     */
    private static BaseQuestionListFragment open(Class<? extends BaseQuestionListActivity> screen, Intent intent, int rows) throws Exception {
        BaseQuestionListActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        BaseQuestionListFragment list = (BaseQuestionListFragment) activity.getCurrentFragment();
        waitUntil(() -> list.adapter.getItemCount() == rows && list.recyclerView.findViewHolderForAdapterPosition(rows - 1) != null);
        return list;
    }

    private static String rowText(BaseQuestionListFragment list, int position) {
        RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(position);
        // A row without a view holder gives null, so a waitUntil on row text keeps polling instead
        // of throwing.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.question_text)).getText().toString();
    }

    /**
     * A finished swipe, as the list's ItemTouchHelper reports it to its callback.
     */
    private static void swipe(BaseQuestionListFragment list, int position, int direction) throws Exception {
        // ItemTouchHelper attaches itself as an item decoration, so the decorations are scanned.
        // Its private mCallback is read by reflection and onSwiped is called directly, which skips
        // the drag gesture.
        for (int i = 0; i < list.recyclerView.getItemDecorationCount(); i++) {
            if (list.recyclerView.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((ItemTouchHelper.Callback) callback.get(list.recyclerView.getItemDecorationAt(i)))
                        .onSwiped(list.recyclerView.findViewHolderForAdapterPosition(position), direction);
                return;
            }
        }
        // Reached only when no decoration is an ItemTouchHelper.
        throw new AssertionError("no swipe helper on the list");
    }
}
