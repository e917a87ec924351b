/*
 * Runs ManageQuestionActivity and ManageReportActivity in Robolectric against one GameServer
 * shared by the whole class. Before each test, a new user is added, signed in through
 * CredentialsManager, and the community configuration is fetched. Each test writes channels,
 * suggested or published questions, or reports straight into the server's data maps. It then
 * builds a screen from an intent carrying those records as DTOs, clicks a button, and checks the
 * server maps once the activity finishes. The channel JSON given to a screen is a copy of the
 * stored record, and role fields are added only to that copy.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.QuestionSorting;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInReports;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A channel's moderator on the manage screens, as the suggested list and the channel profile open
 * them, against the game-server stand-in: publishing and rejecting a suggested question, what the
 * role lets the buttons do, and the channel's reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageQuestionTest {

    /**
     * The stand-in's data: channels, published questions and the suggested ones.
     */
    private static final String CHANNELS = "channels";
    private static final String PUBLISHED = "questions";
    private static final String SUGGESTED = "suggested_questions";
    /**
     * Shared by all tests, so earlier tests' records stay in its maps; every record here takes a
     * fresh id from newId to stay apart. userId is new each test because addUser runs in signIn.
     */
    private static GameServer server;
    private long userId;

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
    public void signIn() {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "moderator");
        userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "moderator", false,
                null, null, null, false, false, null, null, null);
        // Fetched after the credentials are stored; the points test below depends on the community
        // configuration for the points a moderator needs.
        CanalesDataSource_.getInstance_(RuntimeEnvironment.getApplication()).checkForCommunityConfigDto();
    }

    @After
    public void signOut() {
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
    }

    @Test
    public void ownerPublishesASuggestedQuestion() throws Exception {
        JsonObject channel = channel(null);
        // Author userId + 1000 makes this someone else's suggestion; no such user is added, only
        // the id is stored.
        long questionId = suggest(channel, userId + 1000);
        Activity activity = open(channel, questionId);

        activity.findViewById(R.id.publish_button).performClick();

        awaitFinish(activity);
        // Publishing moves the record under the same id: it leaves suggested_questions and appears
        // in questions with status APPROVED.
        assertFalse(server.state().data(SUGGESTED).containsKey(questionId));
        assertEquals("APPROVED", ((JsonObject) server.state().data(PUBLISHED).get(questionId)).get("status").getAsString());
    }

    @Test
    public void ownerRejectsASuggestedQuestion() throws Exception {
        JsonObject channel = channel(null);
        long questionId = suggest(channel, userId + 1000);
        Activity activity = open(channel, questionId);

        activity.findViewById(R.id.reject_button).performClick();

        awaitFinish(activity);
        // Rejecting keeps the record in suggested_questions, marked REJECTED, and never adds it to
        // the published map.
        assertEquals("REJECTED", ((JsonObject) server.state().data(SUGGESTED).get(questionId)).get("status").getAsString());
        assertFalse(server.state().data(PUBLISHED).containsKey(questionId));
    }

    @Test
    public void ownerDisablesAPublishedQuestionOfTheList() throws Exception {
        JsonObject channel = channel(null);
        long channelId = channel.get("id").getAsLong();
        long questionId = suggest(channel, userId + 1000);
        // Moves the suggestion into the published map by hand with status APPROVED, so the
        // question exists only as a published one.
        JsonObject published = (JsonObject) server.state().data(SUGGESTED).remove(questionId);
        published.addProperty("status", "APPROVED");
        server.state().data(PUBLISHED).put(questionId, published);
        // Loads the channel's approved questions through QuestionDataSource before the screen
        // opens; the screen below is built from these filters rather than from a QuestionDTO.
        QuestionDataSource_.getInstance_(RuntimeEnvironment.getApplication()).getQuestionsByChannel(channelId, "", "",
                QuestionStatus.APPROVED, "", QuestionSorting.modification_date);
        ChannelDto channelDto = new Gson().fromJson(channel, ChannelDto.class);
        Activity activity = Robolectric.buildActivity(ManageQuestionActivity_.class, ManageQuestionActivity.getIntent(
                RuntimeEnvironment.getApplication(), channelDto, channelDto.getLocalization("EN"), 0, QuestionStatus.APPROVED)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.disable_button).performClick();

        awaitFinish(activity);
        // Disabling reverses publishing: the record leaves questions and returns to
        // suggested_questions as REJECTED.
        assertFalse(server.state().data(PUBLISHED).containsKey(questionId));
        assertEquals("REJECTED", ((JsonObject) server.state().data(SUGGESTED).get(questionId)).get("status").getAsString());
    }

    /**
     * A community moderator may publish the questions others suggest, not his own, and may reject
     * both; without reports the reports button stays off.
     */
    @Test
    public void moderatorPublishesOnlyOthersQuestions() throws Exception {
        // is_owner is false here, so the buttons depend on the MODERATOR community role alone.
        JsonObject channel = channel("MODERATOR");
        Activity others = open(channel, suggest(channel, userId + 1000));
        assertTrue(others.findViewById(R.id.publish_button).isEnabled());
        assertTrue(others.findViewById(R.id.reject_button).isEnabled());
        assertFalse(others.findViewById(R.id.reports_button).isEnabled());

        // Same moderator and channel, but the suggestion's author is the moderator himself.
        Activity own = open(channel, suggest(channel, userId));
        assertFalse(own.findViewById(R.id.publish_button).isEnabled());
        assertTrue(own.findViewById(R.id.reject_button).isEnabled());
    }

    /**
     * A player whose points in another's community channel reach a moderator's (the community
     * configuration's) moderates it: the channel as the server gives it makes him its moderator,
     * he publishes another player's suggestion, and its author earns a published suggestion's points.
     */
    @Test
    public void aPlayerWithAModeratorsPointsPublishesAnothersSuggestion() throws Exception {
        // The stored record is changed after channel(null) returns, so its returned copy no longer
        // matches; the screen gets the channel as getChannel loads it from the server. The
        // reputation key is channelId/userId, with 500 points.
        long channelId = channel(null).get("id").getAsLong();
        JsonObject stored = (JsonObject) server.state().data(CHANNELS).get(channelId);
        stored.addProperty("owner_id", userId + 1000);
        stored.addProperty("is_community", true);
        server.state().data("community.reputation").put(channelId + "/" + userId, 500);
        // Author userId + 2000 is neither the signed-in user nor the owner, userId + 1000.
        long questionId = suggest(stored, userId + 2000);
        ChannelDto channel = CanalesDataSource_.getInstance_(RuntimeEnvironment.getApplication()).getChannel(channelId);
        Activity activity = open(new Gson().toJsonTree(channel).getAsJsonObject(), questionId);

        activity.findViewById(R.id.publish_button).performClick();

        awaitFinish(activity);
        assertEquals("APPROVED", ((JsonObject) server.state().data(PUBLISHED).get(questionId)).get("status").getAsString());
        // The author's reputation entry was never set and now holds 10.
        assertEquals(10, server.state().data("community.reputation").get(channelId + "/" + (userId + 2000)));
    }

    @Test
    public void channelReportsScreenListsTheStandInsReports() throws Exception {
        JsonObject channel = channel(null);
        long channelId = channel.get("id").getAsLong();
        // Three reports of two types, MISLEADING_CONTENT twice, so the screen groups them into two
        // rows.
        for (String type : new String[]{"MISLEADING_CONTENT", "SPAM", "MISLEADING_CONTENT"}) {
            JsonObject report = new JsonObject();
            report.addProperty("channel_id", channelId);
            report.addProperty("report_type", type);
            StandInReports.of(server).add(report);
        }
        Activity activity = Robolectric.buildActivity(ManageReportActivity_.class, ManageReportActivity.getIntentToChannelReports(
                RuntimeEnvironment.getApplication(), new Gson().fromJson(channel, ChannelDto.class), "EN")).setup().get();

        ListView list = activity.findViewById(R.id.reports_list);
        // Waits until the adapter exists and has at least two rows, up to 100 × 50 ms; the asserts
        // below fail if that never happens.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 must be the misleading-content group, labelled with chan_report_type_02 and a
        // quantity of 2.
        View misleading = list.getAdapter().getView(0, null, list);
        assertEquals(activity.getString(R.string.chan_report_type_02), ((TextView) misleading.findViewById(R.id.report_type)).getText().toString());
        assertEquals("2", ((TextView) misleading.findViewById(R.id.report_quantity)).getText().toString());
    }

    /**
     * A channel of the signed-in user; with a community role, a community channel where he has it.
     */
    private JsonObject channel(String communityRole) {
        // Stores the bare channel owned by the signed-in user and returns a deep copy, so
        // is_owner, is_community and community_role reach only the DTO built for the screen. With
        // a null role the copy is marked owned; otherwise is_owner is false and the role is set.
        long id = server.state().newId();
        JsonObject channel = new JsonParser().parse("{\"default_language\":\"EN\",\"languages\":[{\"language\":\"EN\",\"name\":\"Capitals\"}]}").getAsJsonObject();
        channel.addProperty("id", id);
        channel.addProperty("owner_id", userId);
        server.state().data(CHANNELS).put(id, channel);
        JsonObject view = channel.deepCopy();
        view.addProperty("is_owner", communityRole == null);
        if (communityRole != null) {
            view.addProperty("is_community", true);
            JsonObject role = new JsonObject();
            role.addProperty("role", communityRole);
            view.add("community_role", role);
        }
        return view;
    }

    private long suggest(JsonObject channel, long authorId) {
        // Stores an IN_REVISION question linked to the channel by id only and returns its fresh
        // id.
        long id = server.state().newId();
        JsonObject channelRef = new JsonObject();
        channelRef.addProperty("id", channel.get("id").getAsLong());
        JsonObject question = new JsonParser().parse("{\"language\":\"EN\",\"text\":\"Capital of Peru?\",\"status\":\"IN_REVISION\","
                + "\"answers\":[\"Lima\",\"Cusco\",\"Quito\",\"Arequipa\"],\"correct_answer\":0}").getAsJsonObject();
        question.addProperty("id", id);
        question.addProperty("author_id", authorId);
        question.add("channel", channelRef);
        server.state().data(SUGGESTED).put(id, question);
        return id;
    }

    private Activity open(JsonObject channel, long questionId) {
        Gson gson = new Gson();
        // The intent carries the question as the server stores it at this moment, parsed with
        // Gson, so edits made before open are included.
        QuestionDTO question = gson.fromJson((JsonObject) server.state().data(SUGGESTED).get(questionId), QuestionDTO.class);
        Activity activity = Robolectric.buildActivity(ManageQuestionActivity_.class, ManageQuestionActivity.createIntent(
                RuntimeEnvironment.getApplication(), gson.fromJson(channel, ChannelDto.class), question, "EN")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void awaitFinish(Activity activity) throws InterruptedException {
        // Finishing is the tests' sign that an action completed; this polls isFinishing up to 100
        // × 50 ms, idling the main looper each round, and fails if the activity stays open.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }
}
