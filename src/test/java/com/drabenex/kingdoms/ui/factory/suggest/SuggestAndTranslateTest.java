/*
 * Covers suggesting, editing and translating questions for one channel that the "owner" creates
 * before each test. Tests switch the signed-in user with signIn between owner, author and
 * translator. Each builds the activity from its own getIntent, fills its views directly, presses a
 * menu item or button and waits with SignedInStandIn.waitUntil for the screen to finish or the
 * server data to change. Results are read from the server's "suggested_questions" and "questions"
 * maps; taking their first entry assumes this test's question is the only one there.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.DashboardRepository_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.ui.factory.QuestionsFactoryUtils;
import com.drabenex.kingdoms.ui.factory.translatequestion.TranslateEditView;
import com.drabenex.kingdoms.ui.factory.translatequestion.TranslateQuestionActivity;
import com.drabenex.kingdoms.ui.factory.translatequestion.TranslateQuestionFragment;
import com.drabenex.kingdoms.ui.gallery.CanalesGalleryActivity_;
import com.drabenex.kingdoms.views.CustomLimitEditText;
import com.drabenex.triviacommon.question.QuestionEditView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A user suggests a question to a channel (SuggestQuestionActivity, as the channel profile opens
 * it: write, pick the right answer, send) and a translator translates one of its questions
 * (TranslateQuestionActivity), and the owner edits a suggestion, against the game-server stand-in.
 * The question's image button opens the channel's gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestAndTranslateTest {

    /**
     * Built anew for every test in ownerCreatesAChannel and shut down in stop; its signIn switches
     * which user the app acts for.
     */
    private SignedInStandIn standIn;
    /**
     * Channel the owner made before the test, passed to every intent.
     */
    private ChannelDto channel;

    @Before
    public void ownerCreatesAChannel() throws Exception {
        standIn = new SignedInStandIn();
        standIn.signIn("owner");
        DashboardRepository_.getInstance_(SignedInStandIn.app()).setUpdateDashboard(true);
        GameDataSource_.getInstance_(SignedInStandIn.app()).getDashboard();
        ChannelLocalizationDto localization = new ChannelLocalizationDto();
        localization.setName("Rivers");
        localization.setLanguage("EN");
        localization.setDomain("Rivers");
        // createChannel returns the ChannelDto directly, so the channel and its id exist before
        // any test body starts.
        channel = CanalesDataSource_.getInstance_(SignedInStandIn.app()).createChannel(localization);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void suggestedQuestionWaitsOnTheServerForTheOwner() throws Exception {
        // signIn returns the new user's id, which must come back as the suggestion's author_id.
        long authorId = standIn.signIn("author");
        Activity activity = Robolectric.buildActivity(SuggestQuestionActivity_.class,
                SuggestQuestionActivity.getIntent(SignedInStandIn.app(), channel, Language.EN, Country.AR)).setup().get();
        ((QuestionEditView) activity.findViewById(R.id.question_edit_view)).setQuestion("longest river?");
        // The four answer fields in order; field i gets the i-th of Nile, Ebro, Po and Rhine.
        int[] answers = {R.id.answer_limited_1, R.id.answer_limited_2, R.id.answer_limited_3, R.id.answer_limited_4};
        for (int i = 0; i < answers.length; i++) {
            ((CustomLimitEditText) activity.findViewById(answers[i])).setText(Arrays.asList("Nile", "Ebro", "Po", "Rhine").get(i));
        }
        // Opens the correct-answer picker; idle lets it appear before its second button is
        // clicked.
        activity.findViewById(R.id.choose_correct_answer_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) activity.findViewById(R.id.question_answer_button_2).findViewById(R.id.answer_button)).performClick();

        shadowOf(activity).clickMenuItem(R.id.send);
        // Sending counts as done once the screen finishes.
        SignedInStandIn.waitUntil(activity::isFinishing);

        // The lower-case "longest river?" typed above must arrive as "Longest river?", and the
        // second picker button must be stored as the zero-based correct_answer 1, pointing at
        // "Ebro". The new suggestion must carry status IN_REVISION.
        JsonObject suggested = (JsonObject) standIn.server.state().data("suggested_questions").values().iterator().next();
        assertEquals("Longest river?", suggested.get("text").getAsString());
        assertEquals(1, suggested.get("correct_answer").getAsInt());
        assertEquals("Ebro", suggested.getAsJsonArray("answers").get(1).getAsString());
        assertEquals(authorId, suggested.get("author_id").getAsLong());
        assertEquals("IN_REVISION", suggested.get("status").getAsString());
    }

    @Test
    public void anAnswerWithAnEmojiKeepsTheAnswerPickerOff() throws Exception {
        standIn.signIn("author");
        Activity activity = Robolectric.buildActivity(SuggestQuestionActivity_.class,
                SuggestQuestionActivity.getIntent(SignedInStandIn.app(), channel, Language.EN, Country.AR)).setup().get();
        ((QuestionEditView) activity.findViewById(R.id.question_edit_view)).setQuestion("longest river?");
        int[] answers = {R.id.answer_limited_1, R.id.answer_limited_2, R.id.answer_limited_3, R.id.answer_limited_4};
        for (int i = 0; i < answers.length; i++) {
            ((CustomLimitEditText) activity.findViewById(answers[i])).setText(Arrays.asList("Nile", "Ebro", "Po", "Rhine \ud83c\udf0a").get(i));
        }

        // The fourth answer ends with a UTF-16 surrogate pair; with it the picker button must stay
        // disabled even though all four fields are filled.
        assertFalse(activity.findViewById(R.id.choose_correct_answer_button).isEnabled());
    }

    @Test
    public void theQuestionsImageButtonOpensTheChannelsGallery() throws Exception {
        // Robolectric will now fail if the gallery is not declared in the manifest; the camera and
        // storage permissions are granted before the media button is clicked.
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        shadowOf(SignedInStandIn.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(SuggestQuestionActivity_.class,
                SuggestQuestionActivity.getIntent(SignedInStandIn.app(), channel, Language.EN, Country.AR)).setup().get();
        activity.findViewById(R.id.question_edit_view).findViewById(R.id.media_button).performClick();

        // The started intent must target the generated CanalesGalleryActivity_; setting the
        // gallery up from that same intent shows it starts from it without throwing.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(CanalesGalleryActivity_.class.getName(), gallery.getComponent().getClassName());
        Robolectric.buildActivity(CanalesGalleryActivity_.class, gallery).setup();
    }

    @Test
    public void ownersEditOfASuggestionReachesTheServer() throws Exception {
        // The author sends the suggestion through QuestionDataSource_ directly, without the
        // screen.
        standIn.signIn("author");
        QuestionDTO question = new QuestionDTO();
        question.setText("Longest river?");
        question.setLanguage("EN");
        question.setCountries(new ArrayList<>(Arrays.asList(Country.AR)));
        question.setAnswers(Arrays.asList("Nile", "Ebro", "Po", "Rhine"));
        question.setCorrectAnswer(0);
        QuestionDataSource_.getInstance_(SignedInStandIn.app()).sendSuggestedQuestion(channel.getId(), question);
        // The server's key in suggested_questions is a Long; it becomes the question's id so the
        // later edit targets that record.
        question.setId((Long) standIn.server.state().data("suggested_questions").keySet().iterator().next());
        // The owner then opens the screen on the existing question through the getIntent overload
        // that takes it and the channel's English localization.
        standIn.signIn("owner");
        Activity activity = Robolectric.buildActivity(SuggestQuestionActivity_.class, SuggestQuestionActivity.getIntent(SignedInStandIn.app(),
                channel, question, Language.EN, channel.getLocalization(Language.EN))).setup().get();
        ((CustomLimitEditText) activity.findViewById(R.id.answer_limited_4)).setText("Amazon");
        // The picker is opened after the fourth answer changes to "Amazon"; save then sends the
        // edit.
        activity.findViewById(R.id.choose_correct_answer_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(activity).clickMenuItem(R.id.save);
        SignedInStandIn.waitUntil(activity::isFinishing);

        // The record under the same id must now hold "Amazon" at index 3, and the screen must
        // finish with RESULT_OK.
        JsonObject edited = (JsonObject) standIn.server.state().data("suggested_questions").get(question.getId());
        assertEquals("Amazon", edited.getAsJsonArray("answers").get(3).getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void translationIsKeptOnTheQuestionInItsLanguage() throws Exception {
        QuestionDTO question = new QuestionDTO();
        question.setText("Longest river?");
        question.setLanguage("EN");
        question.setAnswers(Arrays.asList("Nile", "Ebro", "Po", "Rhine"));
        question.setCorrectAnswer(0);
        // Sent while the channel's owner is still signed in; its id is then read from "questions",
        // not from "suggested_questions".
        QuestionDataSource_.getInstance_(SignedInStandIn.app()).sendSuggestedQuestion(channel.getId(), question);
        long questionId = (Long) standIn.server.state().data("questions").keySet().iterator().next();
        standIn.signIn("translator");
        // ES is saved as the target language before the screen opens; the translation must then
        // land under "ES".
        QuestionsFactoryUtils.getInstance(SignedInStandIn.app()).saveTranslateToLanguage(Language.ES);
        TranslateQuestionActivity activity = Robolectric.buildActivity(TranslateQuestionActivity.class,
                TranslateQuestionActivity.getIntent(SignedInStandIn.app(), channel, channel.getLocalization(Language.EN))).setup().get();
        // Waits for the original question text to load from the server before anything is typed.
        SignedInStandIn.waitUntil(() -> "Longest river?".equals(((android.widget.TextView)
                activity.findViewById(R.id.translate_question).findViewById(R.id.text_original)).getText().toString()));

        // Question view first, then answers 0 to 3, paired by index with the Spanish texts.
        int[] views = {R.id.translate_question, R.id.translate_answer_0, R.id.translate_answer_1, R.id.translate_answer_2, R.id.translate_answer_3};
        String[] texts = {"¿Río más largo?", "Nilo", "Ebro", "Po", "Rin"};
        for (int i = 0; i < views.length; i++) {
            ((TranslateEditView) activity.findViewById(views[i])).getmTextTranslation().setText(texts[i]);
        }
        activity.findViewById(R.id.translate_question_button).performClick();
        // Done once the server record gains a translations object.
        SignedInStandIn.waitUntil(() -> ((JsonObject) standIn.server.state().data("questions").get(questionId)).has("translations"));

        JsonObject translation = ((JsonObject) standIn.server.state().data("questions").get(questionId))
                .getAsJsonObject("translations").getAsJsonObject("ES");
        // Answer 0 of the ES translation must hold the text typed into translate_answer_0.
        assertEquals("Nilo", translation.getAsJsonArray("answers").get(0).getAsString());
        // That was the channel's last question to translate: the screen says so.
        SignedInStandIn.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("no_more_question_dialog") != null);
    }

    @Test
    public void theTwoSameAnswersDialogSaysSo() throws Exception {
        standIn.signIn("translator");
        QuestionsFactoryUtils.getInstance(SignedInStandIn.app()).saveTranslateToLanguage(Language.ES);
        TranslateQuestionActivity activity = Robolectric.buildActivity(TranslateQuestionActivity.class,
                TranslateQuestionActivity.getIntent(SignedInStandIn.app(), channel, channel.getLocalization(Language.EN))).setup().get();
        // No question was added to this channel, so the screen ends on the no-more-question
        // dialog; waiting for it ensures the fragment is in place.
        SignedInStandIn.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("no_more_question_dialog") != null);
        // The dialog is called straight on the current TranslateQuestionFragment rather than
        // reached by typing two identical answers.
        TranslateQuestionFragment fragment = (TranslateQuestionFragment) activity.getCurrentFragment();

        fragment.showeTwoSameAnswersDialog();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog sits in the fragment's child manager under "error_two_same_answers"; its
        // message must equal the two_same_answers string.
        View dialog = fragment.getChildFragmentManager().findFragmentByTag("error_two_same_answers").getView();
        assertEquals(activity.getString(R.string.two_same_answers), ((TextView) dialog.findViewById(R.id.message_text_view)).getText().toString());
    }
}
