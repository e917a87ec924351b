/*
 * Shows one question at a time for the player to answer and then rate, with a bar for choosing the
 * language and country the questions come from. Once the views are bound, init fills in default
 * selections and the channel header, then fetches a question, reloads an unanswered one, or shows
 * an answered one with its rate buttons. fetchQuestion runs a LoadQuestionTask, and loadQuestion
 * fills reusable answer buttons. An answer press goes to onAnswerClick, which marks the result and
 * starts its animation. Like and dislike send a QuestionRatingDto through SendRatingTask, and
 * mistake reports go to the host's Callbacks. The hasAnswered flag blocks the pickers and picks
 * the init branch, while skipVisible and skipEnabled drive the options menu through
 * invalidateOptionsMenu.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.core.view.accessibility.AccessibilityRecordCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionRatingDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;
import com.drabenex.kingdoms.dto.enums.Vote;
import com.drabenex.kingdoms.ui.animation.CanalesAnimations;
import com.drabenex.kingdoms.ui.factory.QuestionsFactoryUtils;
import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemCountry;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemLanguage;
import com.drabenex.kingdoms.utils.CountryResourceMapper;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.AnswerButton;
import com.drabenex.kingdoms.views.AnswerButton_;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.OutlineTextView;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.triviacommon.question.QuestionView;
import com.drabenex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnAnswerClickListener so each answer button built by ensureAnswerButtons reports
 * presses to onAnswerClick.
 */
public class RateQuestionFragment extends NavigationFragment<RateQuestionFragment.Callbacks> implements AnswerButton.OnAnswerClickListener {
    public static final String DIALOG_NO_QUESTIONS_LEFT = "dialog_no_questions";
    /**
     * Cleared by resetQuestions before a new fetch; the subclass saves and restores it together
     * with firstRequest.
     */
    protected boolean hasRequestedQuestions = false;
    /**
     * skipVisible and skipEnabled are read only by onCreateOptionsMenu, so every setter calls
     * invalidateOptionsMenu to rebuild the menu.
     */
    protected boolean skipVisible = false;

    protected Language language;
    protected Country country;
    protected QuestionDTO question;
    protected CredentialsManager credentialsManager;
    /**
     * True while a question is loading and after an answer is pressed; the country and language
     * pickers are ignored while it is set, and init uses it to choose between reloading answers
     * and showing rate buttons.
     */
    protected boolean hasAnswered;
    protected boolean firstRequest = true;
    protected ChannelDto channelDto;
    protected QuestionDataSource questionDataSource;
    protected SoundManager soundManager;
    protected TextView headerSubtitle;
    protected TextView subtitle;
    protected TextView headerTitle;
    protected QuestionView questionView;
    protected OutlineTextView answerResultTextView;
    protected ViewSwitcher rateButtonsSwitcher;
    protected ViewGroup questionsContainer;
    protected ViewGroup voteButtonsContainer;
    protected ViewSwitcher noMoreQuestionsSwitcher;
    protected ImageView countryImage;
    protected ImageView channelCover;
    protected TextView languageButtonText;
    protected ViewGroup answersContainer;
    /**
     * Built lazily by ensureAnswerButtons and reused, so it can hold more buttons than the current
     * question has answers.
     */
    AnswerButton[] answerButtons;
    protected boolean skipEnabled;

    private List<PickerItemLanguage> languageItems;
    private List<PickerItemCountry> countryItems;

    private ItemPickerDialog<PickerItemLanguage> languageDialog;

    /**
     * Clears each button's listener so that presses after the first no longer reach onAnswerClick.
     */
    private void disableAnswerButtons() {
        for (AnswerButton answerButton : answerButtons) {
            answerButton.setAnswerClickListener(null);
        }
    }

    /**
     * Passes the current question and selected language to the host; with DummyCallbacks nothing
     * happens.
     */
    public void mistakeButtonClicked() {
        callbacks.onQuestionMistake(question, language);
    }

    /**
     * Needs a non-null question field, because the rating is keyed by its id and the currently
     * selected language.
     */
    public void dislikeButtonClicked() {
        QuestionRatingDto ratingDto = new QuestionRatingDto();
        ratingDto.setQuestionId(question.getId());
        ratingDto.setLanguage(language);
        ratingDto.setVote(Vote.NEGATIVE);
        sendRating(ratingDto);
    }

    public void likeButtonClicked() {
        QuestionRatingDto ratingDto = new QuestionRatingDto();
        ratingDto.setQuestionId(question.getId());
        ratingDto.setLanguage(language);
        ratingDto.setVote(Vote.POSITIVE);
        sendRating(ratingDto);
    }

    /**
     * Clears the request flag and then goes through the same path as a normal next question.
     */
    public void resetQuestions() {
        hasRequestedQuestions = false;
        nextQuestion();
    }

    /**
     * hasAnswered is reset here but set again at once by fetchQuestion, so it stays true for the
     * whole load.
     */
    public void nextQuestion() {
        hasAnswered = false;
        fetchQuestion();
    }

    /**
     * Keeps the pickers blocked and skip disabled while the task runs; the fragment is passed both
     * to the constructor and to execute.
     */
    final void fetchQuestion() {
        hasAnswered = true;
        setSkipEnabled(false);
        new LoadQuestionTask(this).execute(this);
    }

    /**
     * The question view is reused, so a text-only question must clear any image left from the
     * previous one; image URLs are sized to the screen width.
     */
    protected void showQuestion(QuestionDTO question) {
        questionView.setQuestion(question.getText());
        subtitle.setText(R.string.warning_factory);
        if (question.isImageQuestion()) {
            questionView.setQuestionImage(KingdomsUtils.getImageUrl(question.getImage().toString(), Utils.getWidthScreen(getContext())));
        } else {
            questionView.removeQuestionImage();
        }
    }

    /**
     * The rating is posted by a task that is given the loading string, and this method does not
     * wait for its result.
     */
    private void sendRating(QuestionRatingDto ratingDto) {
        new SendRatingTask(this, getString(R.string.loading), ratingDto).execute(this);
    }

    private ItemPickerDialog.OnItemSelectedListener<PickerItemCountry> createCountryListener() {
        return new CountrySelectedListener(this);
    }

    private ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> createLanguageListener() {
        return new LanguageSelectedListener(this);
    }

    /**
     * Falls back to the channel's default localization when no language has been chosen yet.
     */
    private ChannelLocalizationDto getLocalization() {
        if (language != null) {
            return channelDto.getLocalization(language);
        }
        return channelDto.getLocalization();
    }

    /**
     * Child 1 of the switcher holds the vote buttons and child 0 the answers, so this replaces the
     * answers with the like, dislike and mistake controls.
     */
    protected void showRateButtons() {
        setLoadingState(false);
        rateButtonsSwitcher.setDisplayedChild(1);
        subtitle.setText(R.string.rate_question);
        animateVoteButtonsIn();
    }

    /**
     * Called once the views are bound; default selections come first so the bar views and the
     * localization lookup see a language and a country.
     */
    protected void init() {
        subtitle.setText(R.string.rate_question);

        loadDefaultSelections();
        updateCountryAndLanguageViews();

        ChannelLocalizationDto channelLocalization = getLocalization();
        headerSubtitle.setText(channelLocalization.getName());
        headerTitle.setText(R.string.rate_questions);

        KingdomsUtils.loadCoverChannel(channelCover, channelLocalization);

        // No question means a fresh start; an unanswered one, for example one restored from saved
        // state, gets its answer buttons rebuilt; an answered one goes straight to the rate
        // buttons.
        if (question == null) {
            nextQuestion();
        } else if (!hasAnswered) {
            loadQuestion(question);
        } else {
            showQuestion(question);
            showRateButtons();
        }
    }

    /**
     * Fills only values not already set by arguments or saved state.
     */
    private void loadDefaultSelections() {
        if (language == null) {
            language = channelDto.getLocalization().getLanguageEnum();
            // If the channel does not offer its own default language, English is used instead.
            if (!channelDto.getAvailableLanguages().contains(language)) {
                language = Language.EN;
            }
        }
        if (country == null) {
            // Reads the last stored rate country, and uses GX when none has been stored.
            country = QuestionsFactoryUtils.getInstance(getApplicationContext()).getRateCountry();
            if (country == null) {
                country = Country.GX;
            }
        }
    }

    /**
     * Does nothing while the fragment is detached and has no activity.
     */
    private void invalidateOptionsMenu() {
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Ignored while hasAnswered is set, which covers both a running load and an answered question.
     */
    void onCountryClicked() {
        if (!hasAnswered) {
            showCountryPicker();
        }
    }

    private void showCountryPicker() {
        if (countryItems == null) {
            countryItems = new ArrayList<>();
        }
        countryItems.clear();

        // GX is left out of the loop and added after the dialog is built, so it ends up first in
        // the list, followed by the remaining countries in enum order.
        for (Country country : Country.values()) {
            if (country != Country.GX) {
                countryItems.add(new PickerItemCountry(country));
            }
        }

        // A new dialog and a rebuilt list are used each time, unlike the language picker.
        ItemPickerDialog<PickerItemCountry> countryDialog = new ItemPickerDialog<>(getActivity(), getString(R.string.select_region), countryItems, createCountryListener(), true);
        countryItems.add(0, new PickerItemCountry(Country.GX));
        countryDialog.refreshData();
        countryDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
    }

    void onLanguageClicked() {
        if (!hasAnswered) {
            showLanguagePicker();
        }
    }

    /**
     * The language items are built from the channel's available languages on first use, and that
     * list and dialog are then reused for every later opening.
     */
    private void showLanguagePicker() {
        if (languageItems == null) {
            languageItems = new ArrayList<>();
            for (Language language : channelDto.getAvailableLanguages()) {
                languageItems.add(new PickerItemLanguage(language));
            }
        }

        if (languageDialog == null) {
            languageDialog = new ItemPickerDialog<>(getActivity(), getString(R.string.select_language), languageItems, createLanguageListener(), true);
        }

        languageDialog.show();
    }

    public static Fragment newFragment(ChannelDto channelDto, Language selectedLanguage, Country selectedCountry) {
        return RateQuestionFragment_.builder().mChannelDto(channelDto).mSelectedLanguage(selectedLanguage).mSelectedCountry(selectedCountry).build();
    }

    /**
     * Child 0 of the switcher holds the answers; only the last button gets a
     * ShowAnswersEndListener, so one end callback follows the whole set of show-in animations.
     */
    private void showAnswerButtons() {
        rateButtonsSwitcher.setDisplayedChild(0);
        questionsContainer.startAnimation(CanalesAnimations.getAppearFromTopAnimation());
        for (int i = 0; i < answerButtons.length; i++) {
            AnswerButton answerButton = answerButtons[i];
            ShowAnswersEndListener listener = null;
            if (i == answerButtons.length - 1) {
                listener = new ShowAnswersEndListener(this);
            }
            answerButton.startShowInAnimation(listener);
        }
    }

    /**
     * Staggers the children by 150 ms each, so with three buttons they start at 0, 150 and 300 ms;
     * each one is clickable as soon as its animation starts.
     */
    private void animateVoteButtonsIn() {
        for (int i = 0; i < voteButtonsContainer.getChildCount(); i++) {
            View view = voteButtonsContainer.getChildAt(i);
            Animation voteButtonAnimationIn = CanalesAnimations.getVoteButtonAnimationIn();
            voteButtonAnimationIn.setStartOffset(i * 150);
            view.startAnimation(voteButtonAnimationIn);
            view.setClickable(true);
        }
    }

    /**
     * Uses the same 150 ms stagger as animateVoteButtonsIn; only the last child, which starts
     * latest, gets VoteButtonsOutListener, and each button stops accepting clicks at once.
     */
    final void animateVoteButtonsOut() {
        for (int i = 0; i < voteButtonsContainer.getChildCount(); i++) {
            View view = voteButtonsContainer.getChildAt(i);
            Animation voteButtonAnimationOut = CanalesAnimations.getVoteButtonAnimationOut();
            voteButtonAnimationOut.setStartOffset(i * 150);
            if (i == voteButtonsContainer.getChildCount() - 1) {
                voteButtonAnimationOut.setAnimationListener(new VoteButtonsOutListener(this));
            }
            view.startAnimation(voteButtonAnimationOut);
            view.setClickable(false);
        }
    }

    /**
     * The country mapping is used without a check, but the language label changes only when the
     * mapper knows the language.
     */
    final void updateCountryAndLanguageViews() {
        countryImage.setContentDescription(getString(CountryResourceMapper.getByCode(country).getNameResource()));
        countryImage.setImageResource(CountryResourceMapper.getByCode(country).getFlagResource());

        LanguageResourceMapper languageMapped = LanguageResourceMapper.getByCode(language);
        if(languageMapped != null){
            languageButtonText.setText(languageMapped.getNameResource());
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyCallbacks(this);
    }

    private void setSkipVisible(boolean skipVisible) {
        this.skipVisible = skipVisible;
        invalidateOptionsMenu();
    }

    void setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
        invalidateOptionsMenu();
    }

    /**
     * The skip item's state comes from the two flags, and every change to them triggers a rebuild
     * through invalidateOptionsMenu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.rate_question_options_menu, menu);
        MenuItem skipMenuItem = menu.findItem(R.id.skip);
        skipMenuItem.setEnabled(skipEnabled);
        skipMenuItem.setVisible(skipVisible);
    }

    /**
     * Takes the question as a parameter and does not assign the question field, which
     * showAnswerResult relies on.
     */
    protected void loadQuestion(QuestionDTO question) {
        List<String> answers = question.getAnswers();
        AnswerButton[] buttons = ensureAnswerButtons(answers.size());

        // The question carries its language as a string; when it differs from the selection, the
        // player is told and the selection follows the question. Language.valueOf throws if the
        // string names no constant.
        if (!question.getLanguage().equals(language.name())) {
            showNoQuestionsDialog(R.string.no_more_questions_in_lang);
            setLanguage(Language.valueOf(question.getLanguage()));
        }

        // Precondition: the question's country list must be non-empty whenever the current country
        // is not in it, because its first entry becomes the new selection.
        if (!question.getCountries().contains(country)) {
            setCountry(question.getCountries().get(0));
        }

        // Hides the loading view and shows skip before the answers appear.
        setLoadingState(false);

        showQuestion(question);
        // Only the first answers.size() buttons get data and a listener; any extra reused buttons
        // keep their earlier state.
        for (int i = 0; i < answers.size(); i++) {
            buttons[i].setAnswerClickListener(this);
            buttons[i].loadData(answers.get(i), i);
        }
        showAnswerButtons();
    }

    /**
     * Stores the choice through QuestionsFactoryUtils, where loadDefaultSelections reads it back,
     * and refreshes the bar.
     */
    public void setCountry(Country country) {
        this.country = country;
        QuestionsFactoryUtils.getInstance(getApplicationContext()).saveRateCountry(country);
        updateCountryAndLanguageViews();
    }

    /**
     * Stores the language through QuestionsFactoryUtils and refreshes the bar;
     * loadDefaultSelections does not read this stored value.
     */
    public void setLanguage(Language language){
        this.language = language;
        QuestionsFactoryUtils.getInstance(getApplicationContext()).saveRateLanguage(language);
        updateCountryAndLanguageViews();
    }

    /**
     * The buttons are rebuilt only when there are none or too few, and a longer array is returned
     * as it is.
     */
    private AnswerButton[] ensureAnswerButtons(int answerCount) {
        if (answerButtons == null || answerButtons.length < answerCount) {
            answerButtons = new AnswerButton[answerCount];
            answersContainer.removeAllViews();

            // A weight-1 spacer goes before each button and one more after the last, so four
            // answers give nine children: five spacers and four buttons.
            for (int i = 0; i < answerCount; i++) {
                AnswerButton button = AnswerButton_.build(getApplicationContext());

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                answersContainer.addView(view);
                answersContainer.addView(button);

                answerButtons[i] = button;
            }

            View view = new View(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            answersContainer.addView(view);
        }
        return answerButtons;
    }

    /**
     * Child 1 of this switcher is the loading state and child 0 is not; it switches only when the
     * displayed child differs, and skip is visible exactly when not loading.
     */
    private void setLoadingState(boolean loading) {
        noMoreQuestionsSwitcher.setVisibility(View.VISIBLE);
        setSkipVisible(!loading);
        if (loading && noMoreQuestionsSwitcher.getDisplayedChild() == 0) {
            noMoreQuestionsSwitcher.setDisplayedChild(1);
        } else if (!loading && noMoreQuestionsSwitcher.getDisplayedChild() == 1) {
            noMoreQuestionsSwitcher.setDisplayedChild(0);
        }
    }

    /**
     * The dialog cannot be cancelled and carries DIALOG_NO_QUESTIONS_LEFT under the "dialog" key
     * in its arguments; an attached activity is required to show it.
     */
    final void showNoQuestionsDialog(int message) {
        Bundle args = new Bundle();
        args.putString("dialog", DIALOG_NO_QUESTIONS_LEFT);
        DialogFragment dialog = AcceptDialogFragment.newFragment(getString(R.string.attention), getString(message), getString(R.string.accept), args);
        dialog.setCancelable(false);
        dialog.show(getActivity().getSupportFragmentManager(), "dialog");

        soundManager.play(R.raw.sfx_popup);
    }

    /**
     * The result is shown before hasAnswered is set, and from then on the pickers are blocked and
     * skip is disabled.
     */
    @Override
    public void onAnswerClick(int pressedIndex) {
        showAnswerResult(pressedIndex);
        hasAnswered = true;
        setSkipEnabled(false);
        invalidateOptionsMenu();
    }

    /**
     * The correct button is always marked. For example, with correct index 2 and pressed index 0,
     * button 2 turns correct, button 0 turns incorrect, and the result is INCORRECT. Both indexes
     * must be within answerButtons.
     */
    protected void showAnswerResult(int pressedIndex) {
        disableAnswerButtons();
        answerButtons[question.getCorrectAnswer()].switchToCorrectAnswer();

        if (pressedIndex == question.getCorrectAnswer()) {
            showResult(QuestionProgressStatus.CORRECT);
        } else {
            answerButtons[pressedIndex].switchToIncorrectAnswer();
            showResult(QuestionProgressStatus.INCORRECT);
        }
    }

    // Sends the given text to the accessibility services, if they are enabled.
    private void announceForAccessibility(CharSequence text, View view) {
        // Needs an attached activity; it returns without sending anything when no accessibility
        // service is on.
        AccessibilityManager accessibilityManager = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);

        if (!accessibilityManager.isEnabled()) {
            return;
        }

        // TYPE_ANNOUNCEMENT only exists from API 16, so older versions send a focus event carrying
        // the same text.
        int eventType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                ? AccessibilityEvent.TYPE_ANNOUNCEMENT
                : AccessibilityEvent.TYPE_VIEW_FOCUSED;

        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.getText().add(text);
        event.setEnabled(view.isEnabled());
        event.setClassName(getClass().getName());
        event.setPackageName(getActivity().getPackageName());
        new AccessibilityRecordCompat(event).setSource(view);

        accessibilityManager.sendAccessibilityEvent(event);
    }

    /**
     * Always passes true, so results shown through this path always get a ResultAnimationListener.
     */
    private void showResult(QuestionProgressStatus questionProgressStatus) {
        showResult(questionProgressStatus, true);
    }

    private void showResult(QuestionProgressStatus questionProgressStatus, boolean changeColor) {

        // The outline is 5 dp converted to pixels, and the shadow uses radius 1 with offsets 2 and
        // 4.
        answerResultTextView.setOutline((int) Utils.dipsToPixels(getApplicationContext(), 5), ContextCompat.getColor(getContext(), R.color.white));
        answerResultTextView.setShadowLayer(1, 2, 4, ContextCompat.getColor(getContext(), R.color.gray));
        answerResultTextView.setVisibility(View.VISIBLE);

        switch (questionProgressStatus) {
            case CORRECT:
                answerResultTextView.setText(" " + getResources().getString(R.string.correct).toUpperCase() + " ");
                answerResultTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                break;
            // Every status other than CORRECT is shown as the red incorrect label.
            default:
                answerResultTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                answerResultTextView.setText(" " + getResources().getString(R.string.incorrect).toUpperCase() + " ");
                break;
        }

        Animation questionAnimation = CanalesAnimations.getQuestionResultAnimation();
        // Without changeColor the animation still plays, but no ResultAnimationListener is
        // attached.
        if (changeColor) {
            questionAnimation.setAnimationListener(new ResultAnimationListener(this));
        }
        // The announcement is sent before the animation starts, using the padded, upper-cased text
        // that was just set.
        announceForAccessibility(answerResultTextView.getText(), answerResultTextView);
        answerResultTextView.startAnimation(questionAnimation);
    }

    /**
     * Implemented by the host to receive question mistake reports with the language that was
     * selected when the report was made.
     */
    public interface Callbacks {
        void onQuestionMistake(QuestionDTO questionDTO, Language selectedLanguage);
    }
}
