/*
 * Connects RateQuestionFragment to its arguments, saved state, layout and click handlers. onCreate
 * reads the arguments and then any saved state into the parent's fields, and gets the data source,
 * credentials and sound services before the parent's onCreate runs. onCreateView inflates
 * rate_question_fragment when the parent supplies no view, and onViewCreated notifies injector_,
 * which calls onViewChanged to bind views and listeners before ending in init. onDestroyView drops
 * the view references, onSaveInstanceState writes the question state back, and FragmentBuilder_
 * packs the arguments that readArguments later reads.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.tools.widget.OutlineTextView;
import com.drabenex.triviacommon.question.QuestionView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class RateQuestionFragment_ extends RateQuestionFragment
        implements HasViews, OnViewChangedListener {

    /**
     * The methods below use string literals equal to these keys; the language and country keys are
     * reused for saved state.
     */
    public final static String M_CHANNEL_DTO_ARG = "mChannelDto";
    public final static String M_SELECTED_LANGUAGE_ARG = "mSelectedLanguage";
    public final static String M_SELECTED_COUNTRY_ARG = "mSelectedCountry";
    private View contentView_;
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();


    /**
     * Saved state is restored after the arguments, so a saved language or country overrides the
     * one the fragment was created with.
     */
    private void injectAndRestore(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        restoreSavedInstanceState_(savedInstanceState);
    }

    /**
     * The services are looked up on every creation, even without saved state, before the early
     * return.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        this.questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        this.credentialsManager = CredentialsManager_.getInstance_(getActivity());
        this.soundManager = SoundManager_.getInstance_(getActivity());
        if (savedInstanceState == null) {
            return;
        }
        this.language = ((Language) savedInstanceState.getSerializable("mSelectedLanguage"));
        this.country = ((Country) savedInstanceState.getSerializable("mSelectedCountry"));
        this.question = ((QuestionDTO) Parcels.unwrap(savedInstanceState.getParcelable("mQuestionDTO")));
        this.hasAnswered = savedInstanceState.getBoolean("mHasAnswered");
        this.hasRequestedQuestions = savedInstanceState.getBoolean("mHasRequestedQuestions");
        this.firstRequest = savedInstanceState.getBoolean("mFirstRequest");
    }

    public static RateQuestionFragment_.FragmentBuilder_ builder() {
        return new RateQuestionFragment_.FragmentBuilder_();
    }

    /**
     * Absent keys leave the fields untouched, so loadDefaultSelections later fills language and
     * country.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mChannelDto")) {
                this.channelDto = ((ChannelDto) Parcels.unwrap(args.getParcelable("mChannelDto")));
            }
            if (args.containsKey("mSelectedLanguage")) {
                this.language = ((Language) args.getSerializable("mSelectedLanguage"));
            }
            if (args.containsKey("mSelectedCountry")) {
                this.country = ((Country) args.getSerializable("mSelectedCountry"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups made outside
        // that window find nothing.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector_ is made the current notifier while injecting, so the registration in
        // injectAndRestore attaches this fragment to it; the previous notifier is put back after
        // the parent's onCreate.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injector_);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may supply its own view; the fixed layout is inflated only when it returns
        // null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.rate_question_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Only view references are cleared; question, selections and flags survive so init can
        // rebuild the screen when a new view is created.
        super.onDestroyView();
        this.contentView_ = null;
        this.headerSubtitle = null;
        this.answersContainer = null;
        this.subtitle = null;
        this.headerTitle = null;
        this.questionView = null;
        this.languageButtonText = null;
        this.answerResultTextView = null;
        this.rateButtonsSwitcher = null;
        this.questionsContainer = null;
        this.voteButtonsContainer = null;
        this.noMoreQuestionsSwitcher = null;
        this.countryImage = null;
        this.channelCover = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mSelectedLanguage", language);
        outState.putSerializable("mSelectedCountry", country);
        outState.putParcelable("mQuestionDTO", Parcels.wrap(question));
        outState.putBoolean("mHasAnswered", hasAnswered);
        outState.putBoolean("mHasRequestedQuestions", hasRequestedQuestions);
        outState.putBoolean("mFirstRequest", firstRequest);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.headerSubtitle = ((TextView) hasViews.internalFindViewById(R.id.header_subtitle));
        this.answersContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.answers_container));
        this.subtitle = ((TextView) hasViews.internalFindViewById(R.id.subtitle));
        this.headerTitle = ((TextView) hasViews.internalFindViewById(R.id.header_title));
        this.questionView = ((QuestionView) hasViews.internalFindViewById(R.id.question_view));
        this.languageButtonText = ((TextView) hasViews.internalFindViewById(R.id.bar_language_button_text));
        this.answerResultTextView = ((OutlineTextView) hasViews.internalFindViewById(R.id.answer_result_textview));
        this.rateButtonsSwitcher = ((ViewSwitcher) hasViews.internalFindViewById(R.id.rate_question_buttons_switcher));
        this.questionsContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.questions_container));
        this.voteButtonsContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vote_buttons_container));
        this.noMoreQuestionsSwitcher = ((ViewSwitcher) hasViews.internalFindViewById(R.id.no_more_questions_view_switcher));
        this.countryImage = ((ImageView) hasViews.internalFindViewById(R.id.bar_country_image));
        this.channelCover = ((ImageView) hasViews.internalFindViewById(R.id.channel_cover));
        View view_mistake = hasViews.internalFindViewById(R.id.mistake_button);
        View view_dislike = hasViews.internalFindViewById(R.id.dislike_button);
        View view_like = hasViews.internalFindViewById(R.id.like_button);
        View view_country = hasViews.internalFindViewById(R.id.bar_country_button);
        View view_language = hasViews.internalFindViewById(R.id.bar_language_button);
        if (view_mistake != null) {
            view_mistake.setOnClickListener(new MistakeClickListener(this));
        }
        if (view_dislike != null) {
            view_dislike.setOnClickListener(new DislikeClickListener(this));
        }
        if (view_like != null) {
            view_like.setOnClickListener(new LikeClickListener(this));
        }
        if (view_country != null) {
            view_country.setOnClickListener(new CountryClickListener(this));
        }
        if (view_language != null) {
            view_language.setOnClickListener(new LanguageClickListener(this));
        }
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, and the notifier calls onViewChanged on the
        // registered fragment.
        injector_.notifyViewChanged(this);
    }

    /**
     * Values are wrapped with Parceler or stored as Serializable under the same keys that
     * readArguments looks up.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RateQuestionFragment> {

        public FragmentBuilder_ mChannelDto(ChannelDto channelDto) {
            this.args.putParcelable("mChannelDto", Parcels.wrap(channelDto));
            return this;
        }

        public FragmentBuilder_ mSelectedCountry(Country selectedCountry) {
            this.args.putSerializable("mSelectedCountry", selectedCountry);
            return this;
        }

        public FragmentBuilder_ mSelectedLanguage(Language selectedLanguage) {
            this.args.putSerializable("mSelectedLanguage", selectedLanguage);
            return this;
        }

        @Override
        public RateQuestionFragment build() {
            // Always builds the subclass, so the injection and state handling above apply to
            // fragments made through newFragment.
            RateQuestionFragment_ fragment_ = new RateQuestionFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

    }

}
