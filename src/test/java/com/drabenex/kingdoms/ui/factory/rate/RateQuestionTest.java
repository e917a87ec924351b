/*
 * Drives RateQuestionActivity under Robolectric against a GameServer that is started once for the
 * whole class and answers the activity's HTTP calls. Each test signs a new user in, seeds the
 * server through StandInQuestions and builds the activity from its own getIntent. It then
 * alternates real sleeps with main-looper runs until the screen shows the server's reply. The
 * server outlives each test, so its data piles up; each test reads its own channel id (9, 11 or
 * 12) to keep questions from one test out of another.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInQuestions;
import com.drabenex.kingdoms.ui.factory.report.ReportQuestionActivity_;
import com.drabenex.kingdoms.views.AnswerButton;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Rating a channel's questions, as the channel profile opens the screen, against the game-server
 * stand-in: the player answers, likes the question and the next one comes; a mistake goes to the
 * question report; with no question left the screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RateQuestionTest {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        // The address start returns is published under SERVER_URL_SETTING; signIn then calls
        // refreshBaseURL so each test's application picks it up.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Before each test, registers a "rater" user, opens a session for it and stores "sid=" plus
     * that session as the credentials, so the activity starts as that signed-in user.
     */
    @Before
    public void signIn() {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "rater");
        long userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "rater", false,
                null, null, null, false, false, null, null, null);
    }

    @Test
    public void answeredQuestionIsLikedAndTheNextOneComes() throws Exception {
        // The first question's JSON is kept so its like count can be checked afterwards; both
        // questions belong to channel 9, the one channel() returns.
        JsonObject first = StandInQuestions.add(server, 9, "EN", "Capital of France?", "Paris", "Lyon", "Nice", "Lille");
        StandInQuestions.add(server, 9, "EN", "Capital of Peru?", "Lima", "Cusco", "Puno", "Ica");
        Activity activity = Robolectric.buildActivity(RateQuestionActivity.class, RateQuestionActivity.getIntent(
                RuntimeEnvironment.getApplication(), channel(), Language.EN, Country.GX)).setup().get();

        // Waits until the container holds answer buttons, the sign that the first question is on
        // screen.
        waitFor(() -> answers(activity).getChildCount() > 0);
        assertEquals("Capital of France?", questionText(activity));
        ((AnswerButton) answers(activity).getChildAt(1 + 2)).findViewById(R.id.answer_button).performClick();
        // After the click on child index 3 (1 + 2), the main looper's clock moves five seconds
        // ahead so callbacks the answer posted with a delay run before like is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.findViewById(R.id.like_button).performClick();

        // The second question replacing the first shows that liking loaded the next one; the first
        // must now hold exactly one like and the screen must stay open.
        waitFor(() -> "Capital of Peru?".equals(questionText(activity)));
        assertEquals(1, first.get("likes").getAsInt());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mistakeOpensTheQuestionReport() throws Exception {
        StandInQuestions.add(server, 11, "EN", "Capital of Chile?", "Santiago", "Arica", "Talca", "Temuco");
        Activity activity = Robolectric.buildActivity(RateQuestionActivity.class, RateQuestionActivity.getIntent(
                RuntimeEnvironment.getApplication(), channel(11), Language.EN, Country.GX)).setup().get();

        waitFor(() -> answers(activity).getChildCount() > 0);
        ((AnswerButton) answers(activity).getChildAt(1)).findViewById(R.id.answer_button).performClick();
        // As in the first test, five seconds of looper time let the answer click settle before the
        // mistake button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.findViewById(R.id.mistake_button).performClick();

        // The report screen is only recorded as a started intent, not run; it must target the
        // generated ReportQuestionActivity_ and carry the "EN" language.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportQuestionActivity_.class.getName(), report.getComponent().getClassName());
        assertEquals("EN", report.getStringExtra(ReportQuestionActivity_.M_LANGUAGE_EXTRA));
    }

    @Test
    public void noQuestionLeftTellsThePlayerAndAcceptingClosesTheScreen() throws Exception {
        // Channel 12 is created with no questions, so the first load finds nothing.
        StandInQuestions.channel(server, 12, "EN");
        Activity activity = Robolectric.buildActivity(RateQuestionActivity.class, RateQuestionActivity.getIntent(
                RuntimeEnvironment.getApplication(), channel(12), Language.EN, Country.GX)).setup().get();

        // No answer buttons ever appear here, so the wait is on the latest dialog being shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_button).performClick();
        // Idling lets the accept click's effects run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    private static ChannelDto channel() {
        return channel(9);
    }

    /**
     * Minimal channel for the intent: the given id, English as default and one English
     * localization.
     */
    private static ChannelDto channel(long id) {
        ChannelLocalizationDto localization = new ChannelLocalizationDto();
        localization.setLanguage("EN");
        localization.setName("Capitals");
        ChannelDto channel = new ChannelDto();
        channel.setId(id);
        channel.setDefaultLanguage("EN");
        channel.addLocalization(localization);
        return channel;
    }

    private static ViewGroup answers(Activity activity) {
        return activity.findViewById(R.id.answers_container);
    }

    private static String questionText(Activity activity) {
        return firstText(activity.findViewById(R.id.question_view));
    }

    /**
     * Depth-first search for the first TextView with non-empty text; empty TextViews are skipped
     * and null comes back when none is found, so a layout holding an empty label and then "Capital
     * of Peru?" yields "Capital of Peru?".
     */
    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 100 times; each round sleeps 50 ms of real time, giving other threads such as
     * the HTTP call time to finish, then runs 500 ms of main-looper time so posted UI updates
     * happen. That caps the wait near 5 s real (100 × 50 ms) and 50 s of looper time; the final
     * assert fails the test if the condition never held.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(condition.call());
    }
}
