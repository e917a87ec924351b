/*
 * Opens ReportQuestionActivity_ and ReportChannelActivity_ under Robolectric, picks a reason row,
 * presses the ok menu item and then reads what the class-wide GameServer recorded, through
 * StandInReports. A report counts as sent once the screen finishes. awaitReport waits for that and
 * returns the newest stored report, which works because reports from earlier tests stay on the
 * shared server. Each test signs a fresh "reporter" user in before it runs and clears the
 * credentials after; one test also checks the reason strings against the resource file.
 */
package com.drabenex.kingdoms.ui.factory.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.ChannelDisapprovalReason;
import com.drabenex.kingdoms.dto.enums.QuestionDisapprovalReason;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInReports;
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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reporting a question (from the rate screen's "mistake") and a channel (from its profile), as the
 * program opens them, against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private static GameServer server;
    /**
     * Id of the user signed in for the current test, compared with the reporter_id the server
     * stored.
     */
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

    /**
     * Registers a new "reporter" user and stores its session as the app's credentials;
     * refreshBaseURL runs first because Robolectric gives each test its own application.
     */
    @Before
    public void signIn() {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "reporter");
        userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "reporter", false,
                null, null, null, false, false, null, null, null);
    }

    /**
     * Clears the stored credentials so the next test's sign-in starts from none.
     */
    @After
    public void signOut() {
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
    }

    @Test
    public void questionReportIsSentWithItsReasonAndClosesTheScreen() throws Exception {
        QuestionDTO question = new QuestionDTO();
        question.setId(77);
        // Only the question id is set; the report must carry it back as question_id, along with
        // the "EN" passed here as its language.
        Activity activity = Robolectric.buildActivity(ReportQuestionActivity_.class,
                ReportQuestionActivity.getIntent(RuntimeEnvironment.getApplication(), channel(), question, "EN")).setup().get();

        // The first QuestionDisapprovalReason has ordinal 0, so row 0 is clicked; rows are taken
        // to follow the enum's order.
        pickReason(activity, QuestionDisapprovalReason.values()[0].ordinal());
        shadowOf(activity).clickMenuItem(R.id.ok);

        JsonObject report = awaitReport(activity);
        assertEquals(77, report.get("question_id").getAsLong());
        assertEquals(QuestionDisapprovalReason.values()[0].name(), report.get("report_type").getAsString());
        assertEquals("EN", report.get("language").getAsString());
        assertEquals(userId, report.get("reporter_id").getAsLong());
        // Besides sending, the screen must finish with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void channelReportOfOtherCarriesTheWrittenComment() throws Exception {
        Activity activity = Robolectric.buildActivity(ReportChannelActivity_.class,
                ReportChannelActivity.getIntent(RuntimeEnvironment.getApplication(), channel(), Language.EN)).setup().get();

        // Choosing OTHER must reveal the comment field, whose inner EditText holds the text sent
        // as comment.
        pickReason(activity, ChannelDisapprovalReason.OTHER.ordinal());
        View comment = activity.findViewById(R.id.comment_input);
        assertEquals(View.VISIBLE, comment.getVisibility());
        ((EditText) comment.findViewById(R.id.edit_limited)).setText("Wrong flag");
        shadowOf(activity).clickMenuItem(R.id.ok);

        JsonObject report = awaitReport(activity);
        // 5 is the id channel() gives the channel.
        assertEquals(5, report.get("channel_id").getAsLong());
        assertEquals("OTHER", report.get("report_type").getAsString());
        assertEquals("Wrong flag", report.get("comment").getAsString());
    }

    @Test
    public void copyrightReasonAsksForTheDetailsBeforeSending() throws Exception {
        Activity activity = Robolectric.buildActivity(ReportChannelActivity_.class,
                ReportChannelActivity.getIntent(RuntimeEnvironment.getApplication(), channel(), Language.EN)).setup().get();
        // Counts stored reports first so the test can show the first ok sends nothing.
        int before = StandInReports.of(server).size();

        pickReason(activity, ChannelDisapprovalReason.COPYRIGHT_INFRIGEMENT.ordinal());
        shadowOf(activity).clickMenuItem(R.id.ok);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.specification_text).isShown());
        assertEquals(before, StandInReports.of(server).size());

        shadowOf(activity).clickMenuItem(R.id.ok);
        JsonObject report = awaitReport(activity);
        assertEquals("COPYRIGHT_INFRIGEMENT", report.get("report_type").getAsString());
    }

    @Test
    public void channelReasonsReadAsTheReasonsTheyStandFor() throws Exception {
        // Makes Robolectric fail on any started activity the manifest does not declare.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity activity = Robolectric.buildActivity(ReportChannelActivity_.class,
                ReportChannelActivity.getIntent(RuntimeEnvironment.getApplication(), channel(), Language.EN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View row = ((ListView) activity.findViewById(R.id.reasons_list)).getChildAt(ChannelDisapprovalReason.COPYRIGHT_INFRIGEMENT.ordinal());
        assertEquals("Copyright infringement", ((TextView) row.findViewById(R.id.reason_title)).getText().toString());

        // Reads strings_data.xml through a path relative to the working directory, so the test
        // must run from the module folder; the regex collects the name attribute of each string
        // element.
        Matcher names = Pattern.compile("<string name=\"(\\w+)\"").matcher(new String(
                Files.readAllBytes(Paths.get("src/main/res/values/strings_data.xml")), StandardCharsets.UTF_8));
        while (names.find()) {
            String name = names.group(1);
            // Each resolved text must differ from its name with underscores turned into spaces,
            // both trimmed: a name a_b whose text is "a b" fails. A name missing from the
            // resources makes getIdentifier return 0 and getString throw.
            assertNotEquals(name, name.replace('_', ' ').trim(), activity.getString(
                    activity.getResources().getIdentifier(name, "string", activity.getPackageName())).trim());
        }
    }

    /**
     * Channel with id 5 and one English localization, enough for both report intents.
     */
    private static ChannelDto channel() {
        ChannelLocalizationDto localization = new ChannelLocalizationDto();
        localization.setLanguage("EN");
        localization.setName("World Capitals");
        ChannelDto channel = new ChannelDto();
        channel.setId(5);
        channel.setDefaultLanguage("EN");
        channel.addLocalization(localization);
        return channel;
    }

    /**
     * Idles first so the list has laid out its rows. getChildAt counts only rows on screen, so
     * position equals the child index only while the list is unscrolled; the same number is passed
     * as both position and id.
     */
    private static void pickReason(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView reasons = activity.findViewById(R.id.reasons_list);
        reasons.performItemClick(reasons.getChildAt(position), position, position);
    }

    /**
     * Waits up to 100 rounds of 50 ms (about 5 s) for the screen to finish, asserts it did and
     * returns the last report in the server's list, the one this test sent.
     */
    private static JsonObject awaitReport(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        return StandInReports.of(server).get(StandInReports.of(server).size() - 1).getAsJsonObject();
    }
}
