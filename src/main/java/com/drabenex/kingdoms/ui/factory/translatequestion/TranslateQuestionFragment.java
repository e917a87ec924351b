/*
 * Screen where the user translates one question and its four answers from a source language into a
 * target language. afterViews runs once the views are bound; it settles the two languages, builds
 * the language pickers, and shows a stored question or requests one. Five TranslateEditView fields
 * sit in translateViews with the question first. The listener classes read and set sourceLanguage,
 * targetLanguage and the language labels directly. On submit, fillTranslatedQuestion copies the
 * edit fields into translatedQuestion, and submitTranslation then hands the fragment to a
 * SubmitTranslateTask.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.factory.QuestionsFactoryUtils;
import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemLanguage;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the accept listener lets dialogs report back through onAccept.
 */
public class TranslateQuestionFragment extends NavigationFragment<TranslateQuestionFragment.Callbacks> implements AcceptDialogFragment.IDialogOnAcceptListener {

    protected ChannelLocalizationDto channelLocalization;

    protected ChannelDto channelDto;

    protected QuestionDataSource questionDataSource;

    protected CanalesDataSource channelsDataSource;

    protected SoundManager soundManager;

    protected CanalesDataSource secondChannelsDataSource;

    protected TextView headerSubtitle;

    protected TextView headerTitle;

    protected TextView addPromoTextView;

    protected ScrollView translationScroll;

    protected TranslateEditView questionView;

    protected TranslateEditView answerView0;

    protected TranslateEditView answerView1;

    protected TranslateEditView answerView2;

    protected TranslateEditView answerView3;

    protected TextView sourceLanguageLabel;

    protected TextView targetLanguageLabel;

    protected ImageView channelCover;

    protected Button translateButton;

    /**
     * The question being translated; TranslateQuestionFragment_ also restores it from saved state,
     * so afterViews can show it without a new request.
     */
    protected QuestionDTO currentQuestion;
    /**
     * Filled from the edit fields by fillTranslatedQuestion, which always gives it four answers;
     * onResume restores the fields from that.
     */
    protected QuestionDTO translatedQuestion;

    /**
     * App-config languages that Language.get recognises; they feed the target picker.
     */
    private List<Language> appLanguages;
    /**
     * The channel's languages; the source picker opens only when there is more than one.
     */
    private List<Language> channelLanguages;

    private List<PickerItemLanguage> targetLanguageItems;
    private List<PickerItemLanguage> sourceLanguageItems;

    /**
     * Null until afterViews sets it, so afterViews does its first-time setup once per fragment
     * instance; the picker listeners change it later.
     */
    protected Language sourceLanguage = null;
    protected Language targetLanguage = null;

    private ItemPickerDialog<PickerItemLanguage> targetLanguagePicker;
    private ItemPickerDialog<PickerItemLanguage> sourceLanguagePicker;

    /**
     * Each listener is made once and reused every time its picker is rebuilt.
     */
    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> targetLanguageListener = new TargetLanguageSelectedListener(this);

    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> sourceLanguageListener = new SourceLanguageSelectedListener(this);

    /**
     * Index 0 is the question view and indices 1 to 4 are the answers; loops that start at 1 work
     * on the answers only.
     */
    TranslateEditView[] translateViews;

    /**
     * The background is swapped along with the enabled flag, so a disabled button looks gray.
     */
    void setTranslateButtonEnabled(boolean enabled) {
        if(enabled) {
            translateButton.setBackgroundResource(R.drawable.button_primary_selector);
        } else {
            translateButton.setBackgroundResource(R.drawable.button_gray_selector);
        }
        translateButton.setEnabled(enabled);
    }

    /**
     * Runs after a question is loaded, so each new question starts with empty fields and the
     * translate button off.
     */
    private void clearTranslations() {
        questionView.clear();
        for(TranslateEditView translateView : translateViews) {
            translateView.clear();
        }
        setTranslateButtonEnabled(false);
    }

    private void submitTranslation() {
        new SubmitTranslateTask(this, getString(R.string.loading)).execute(this);
    }

    /**
     * Packs the channel and its localization as arguments of TranslateQuestionFragment_, which
     * unpacks them in onCreate.
     */
    public static Fragment getNewFragment(ChannelDto channel, ChannelLocalizationDto localization) {
        return TranslateQuestionFragment_.builder()
                .mChannelDto(channel)
                .mChannelLocalizationDto(localization).build();
    }

    /**
     * With five views, indices 0 to 3 get the Next IME action and index 4 gets Done, so the
     * keyboard moves through the fields in order. Each field gets its own text watcher and an
     * action listener that is given its index.
     */
    private void setupEditListeners() {
        for (int i = 0; i < translateViews.length; i++) {
            EditText editTextTranslation = translateViews[i].getmTextTranslation();
            if (i < (translateViews.length - 1)) {
                editTextTranslation.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            } else {
                editTextTranslation.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            editTextTranslation.addTextChangedListener(new TranslationTextWatcher(this));
            editTextTranslation.setOnEditorActionListener(new TranslationEditorActionListener(this, i));
        }
    }

    /**
     * Runs after afterViews has settled sourceLanguage and targetLanguage, because the target
     * picker built here leaves out the source. Config codes that Language.get doesn't know are
     * dropped.
     */
    private void loadLanguages() {
        channelLanguages = channelDto.getAvailableLanguages();

        appLanguages = new ArrayList<Language>();
        for(String language : channelsDataSource.getAppConfig().getAvailableLanguages()) {
            Language langEnum = Language.get(language);
            if(langEnum != null) {
                appLanguages.add(langEnum);
            }
        }
        buildSourceLanguagePicker(targetLanguage);
        buildTargetLanguagePicker(sourceLanguage);
    }

    /**
     * getActivity is null while the fragment is detached, so no refresh happens then. A refresh
     * makes onCreateOptionsMenu check again whether Skip should show.
     */
    final void refreshOptionsMenu() {
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    private void initLanguages() {
        loadLanguages();
    }

    /**
     * Needs targetLanguage to be set. Answers are read from translateViews 1 to 4, so the list
     * always gets four entries in view order.
     */
    private void fillTranslatedQuestion() {
        translatedQuestion.setLanguage(targetLanguage.name());
        translatedQuestion.setText(questionView.getTranslate());

        translatedQuestion.setAnswers(new ArrayList<String>());
        for(int i = 1; i < translateViews.length; i++) {
            translatedQuestion.getAnswers().add(translateViews[i].getTranslate());
        }
    }

    /**
     * translatedQuestion is filled first, so the callback sees the current edits.
     */
    public void addPromoTextClicked() {
        fillTranslatedQuestion();
        callbacks.onAddPromoText(translatedQuestion, currentQuestion);
    }

    /**
     * Called by TranslateQuestionFragment_ once every view is bound, and again whenever the view
     * is recreated.
     */
    void afterViews() {
        translateViews = new TranslateEditView[]{questionView, answerView0, answerView1, answerView2, answerView3};
        setupEditListeners();
        headerSubtitle.setText(channelLocalization.getName());
        // sourceLanguage outlives the view, so this block runs only the first time; later view
        // rebuilds keep the chosen languages and question.
        if (sourceLanguage == null) {
            sourceLanguage = channelLocalization.getLanguageEnum();
            // Falls back to the last saved target language.
            if (targetLanguage == null) {
                targetLanguage = QuestionsFactoryUtils.getInstance(getApplicationContext()).getTranslateToLanguage();
            }
            // A question is shown only when both languages are known and differ; for example,
            // source EN with saved target EN hides the scroll until another target is picked.
            if ((sourceLanguage != null) && (targetLanguage != null) && (sourceLanguage != targetLanguage)) {
                // A question restored from saved state is reused instead of requesting a new one.
                if (currentQuestion != null) {
                    translationScroll.setVisibility(View.VISIBLE);
                    updateQuestion(currentQuestion);
                } else {
                    requestQuestion(sourceLanguage, targetLanguage);
                }
            } else {
                translationScroll.setVisibility(View.INVISIBLE);
            }
        }
        if (sourceLanguage != null) {
            sourceLanguageLabel.setText(LanguageResourceMapper.getByCode(sourceLanguage).getNameResource());
        }
        sourceLanguageLabel.addTextChangedListener(new SourceLanguageTextWatcher(this));
        // Replaces the listener that setupEditListeners gave the question field with one that
        // leaves every action unhandled.
        questionView.getmTextTranslation().setOnEditorActionListener(new NoOpEditorActionListener(this));

        // Must come before targetLanguagePicker.show() below, because the picker is created here.
        initLanguages();
        if (targetLanguage != null) {
            targetLanguageLabel.setText(LanguageResourceMapper.getByCode(targetLanguage).getNameResource());
        } else {
            // No target is known yet, so the user is asked to pick one straight away.
            targetLanguagePicker.show();
        }

        // The bitwise OR adds the underline and keeps the other paint flags.
        addPromoTextView.setPaintFlags(addPromoTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        headerTitle.setText(R.string.translate_questions);
        KingdomsUtils.loadCoverChannel(channelCover, channelLocalization);
    }

    protected void showTargetLanguagePicker() {
        targetLanguagePicker.show();
    }

    protected void showSourceLanguagePicker() {
        // With only one channel language there is nothing to switch to, so the picker stays
        // closed.
        if(channelLanguages.size() > 1) {
            sourceLanguagePicker.show();
        }
    }

    /**
     * Scrolls to the top, takes the next stored question and starts a new, empty
     * translatedQuestion. If the data source has none, a question is requested for the current
     * languages. The link label then says edit or include, depending on whether the question
     * already has additional info.
     */
    public void loadCorrectQuestion() {
        translationScroll.fullScroll(ScrollView.FOCUS_UP);
        currentQuestion = questionDataSource.getNextTranlateQuestion();
        translatedQuestion = new QuestionDTO();
        if (currentQuestion != null) {
            translationScroll.setVisibility(View.VISIBLE);
            updateQuestion(currentQuestion);
        } else {
            requestQuestion(sourceLanguage, targetLanguage);
        }
        if (currentQuestion != null && currentQuestion.hasAdditionalInfo()) {
            addPromoTextView.setText(R.string.edit_add_info);
        } else {
            addPromoTextView.setText(R.string.include_add_info);
        }
        questionView.requestFocus();
    }

    /**
     * Clearing comes after loading, and it also turns the translate button off.
     */
    public void loadNextQuestion() {
        loadCorrectQuestion();
        clearTranslations();
    }

    /**
     * Only the no-more-questions dialog's bundle carries this key; refreshing the menu hides Skip
     * once the data source reports nothing left to translate.
     */
    @Override
    public void onAccept(Bundle data) {
        if(data != null && data.containsKey(TranslateQuestionFragment.NO_MORE_QUESTION_DIALOG_DATA_KEY)) {
            refreshOptionsMenu();
        }
    }

    /**
     * Request code 0 brings back a question under result_question. Only its three additional-info
     * fields are copied onto translatedQuestion, and the label is updated even when the result is
     * not OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra("result_question")) {
                QuestionDTO questionDto = (QuestionDTO) data.getSerializableExtra("result_question");
                translatedQuestion.setAdditionalInfo(questionDto.getAdditionalInfo());
                translatedQuestion.setAdditionalInfoLink(questionDto.getAdditionalInfoLink());
                translatedQuestion.setAdditionalInfoLinkText(questionDto.getAdditionalInfoLinkText());
            }
            if (translatedQuestion.hasAdditionalInfo()) {
                addPromoTextView.setText(R.string.edit_add_info);
            } else {
                addPromoTextView.setText(R.string.include_add_info);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.translate_question_options_menu, menu);
        // Skip is shown only while the data source reports questions to translate.
        menu.findItem(R.id.skip).setVisible(questionDataSource.hasQuestionToTranslate());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Skip loads the next question without submitting the current one.
        if (item.getItemId() == R.id.skip) {
            loadCorrectQuestion();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Puts translatedQuestion's text back into the fields, for example after returning from
     * another activity or restoring state. Answers are restored only when exactly four are stored,
     * one for each answer view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (translatedQuestion != null) {
            questionView.setTextTranslate(TextUtils.isEmpty(translatedQuestion.getText()) ? UNTRANSLATED_INDICATOR : translatedQuestion.getText());
            if (translatedQuestion.getAnswers() != null && translatedQuestion.getAnswers().size() == 4) {
                answerView0.setTextTranslate(translatedQuestion.getAnswers().get(0));
                answerView1.setTextTranslate(translatedQuestion.getAnswers().get(1));
                answerView2.setTextTranslate(translatedQuestion.getAnswers().get(2));
                answerView3.setTextTranslate(translatedQuestion.getAnswers().get(3));
            }

        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }


    /**
     * The bundle flag lets onAccept tell this dialog apart, and this fragment is set as the
     * dialog's target.
     */
    public void showNoMoreQuestionsDialog() {
        Bundle data = new Bundle();
        data.putBoolean(NO_MORE_QUESTION_DIALOG_DATA_KEY, true);
        AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(getString(R.string.attention), getString(R.string.no_more_questions_translate), getString(R.string.ok), data);
        dialog.setTargetFragment(this, 100);
        dialog.show(getFragmentManager(), "no_more_question_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    /**
     * Uses the child fragment manager with an empty bundle and no target, so onAccept's key check
     * never matches this dialog.
     */
    public void showeTwoSameAnswersDialog() {
        Bundle data = new Bundle();
        AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(getString(R.string.attention), getString(R.string.two_same_answers), getString(R.string.ok), data);
        dialog.show(getChildFragmentManager(), "error_two_same_answers");
        soundManager.play(R.raw.sfx_popup);
    }

    /**
     * Focuses the first field, in question-then-answers order, whose isTranslated is false and
     * stops there; the question is filled and submitted only when all five pass.
     */
    public void translateQuestionButtonClicked() {
        for (TranslateEditView translateView : translateViews) {
            if (!translateView.isTranslated()) {
                translateView.getmTextTranslation().requestFocus();
                return;
            }
        }

        String[] translations = new String[5];
        translations[0] = questionView.getTranslate().toLowerCase();
        for (int i = 1; i < translateViews.length; i++) {
            translations[i] = translateViews[i-1].getTranslate();
        }

        fillTranslatedQuestion();
        submitTranslation();
    }

    public void updateQuestion(QuestionDTO question){
        fillQuestionViews(question);
    }

    public interface Callbacks {
        void onAddPromoText(QuestionDTO question, QuestionDTO translate);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyCallbacks(this);
    }

    /**
     * Offers every app language except source; for example, app languages EN, ES and FR with
     * source ES give EN and FR, and a null source keeps all three. The item list is reused, but a
     * new dialog is built on each call.
     */
    void buildTargetLanguagePicker(Language source) {
        if(targetLanguageItems == null) {
            targetLanguageItems = new ArrayList<PickerItemLanguage>();
        } else {
            targetLanguageItems.clear();
        }

        for(Language language : appLanguages) {
            if(source != language) {
                PickerItemLanguage item = new PickerItemLanguage(language);
                targetLanguageItems.add(item);
            }
        }

        targetLanguagePicker = new ItemPickerDialog<PickerItemLanguage>(getActivity(), getString(R.string.select_lang), targetLanguageItems, targetLanguageListener, true);
    }

    /**
     * Lists every one of the channel's languages; target plays no part in the list.
     */
    void buildSourceLanguagePicker(Language target) {
        if(sourceLanguageItems == null) {
            sourceLanguageItems = new ArrayList<PickerItemLanguage>();
        } else {
            sourceLanguageItems.clear();
        }

        for(Language language : channelDto.getAvailableLanguages()) {
            PickerItemLanguage item = new PickerItemLanguage(language);
            sourceLanguageItems.add(item);
        }
        sourceLanguagePicker = new ItemPickerDialog<PickerItemLanguage>(getActivity(), getString(R.string.select_lang), sourceLanguageItems, sourceLanguageListener, true);
    }

    /**
     * Passes both languages to a LoadTranslateQuestionTask, which shows the loading text and is
     * run with this fragment.
     */
    final void requestQuestion(Language origin, Language target) {
        new LoadTranslateQuestionTask(this, getString(R.string.loading), origin, target).execute(this);
    }

    /**
     * Shows the original question and answers and empties the translations. The question needs at
     * least four answers, because view i reads answer i - 1 and get throws when it is missing.
     */
    private void fillQuestionViews(QuestionDTO question) {
        questionView.setTextOriginal(question.getText());
        questionView.getmTextTranslation().setText( "", TextView.BufferType.NORMAL);
        for(int i = 1; i < translateViews.length; i++) {
            translateViews[i].setTextOriginal(question.getAnswers().get(i - 1));
            translateViews[i].clear();
        }
    }

    /**
     * Bundle key that marks the no-more-questions dialog for onAccept.
     */
    private static final String NO_MORE_QUESTION_DIALOG_DATA_KEY = "no_more_question_dialog";

    /**
     * Shown in the question field when translatedQuestion has no text.
     */
    private static final String UNTRANSLATED_INDICATOR = "";

}
