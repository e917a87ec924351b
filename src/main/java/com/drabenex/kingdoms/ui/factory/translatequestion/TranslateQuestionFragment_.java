/*
 * Subclass that hooks TranslateQuestionFragment into the Android lifecycle through
 * AndroidAnnotations and Parceler. onCreate injects the arguments, the data sources and any saved
 * questions, and onCreateView inflates the layout. onViewCreated fires the notifier; its
 * onViewChanged binds every view, attaches the click handlers and calls afterViews last.
 * onDestroyView drops the view references, and onSaveInstanceState writes both questions under the
 * keys that restoreSavedState reads. FragmentBuilder_ packs the channel arguments that
 * injectArguments unpacks.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * Serves both as the source of views (HasViews) and as the listener told when they exist.
 */
public final class TranslateQuestionFragment_ extends TranslateQuestionFragment
    implements HasViews, OnViewChangedListener  {

    /**
     * Argument keys shared by FragmentBuilder_ and injectArguments, so both sides must use the
     * same strings.
     */
    public static final String M_CHANNEL_LOCALIZATION_DTO_ARG = "mChannelLocalizationDto";

    public static final String M_CHANNEL_DTO_ARG = "mChannelDto";

    /**
     * Set in onCreateView and cleared in onDestroyView; view lookups return null while it is null.
     */
    private View rootView;
    /**
     * This fragment's own notifier, made current during onCreate so that registration goes to it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        // Registers with the current notifier, which onCreate has just set to viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectArguments();
        // channelsDataSource and secondChannelsDataSource are both filled by the same getInstance_
        // call.
        questionDataSource = QuestionDataSource_.getInstance_(this.getActivity());
        channelsDataSource = CanalesDataSource_.getInstance_(this.getActivity());
        soundManager = SoundManager_.getInstance_(this.getActivity());
        secondChannelsDataSource = CanalesDataSource_.getInstance_(this.getActivity());
        // Runs before super.onCreate, so the saved questions are back before any view code reads
        // them.
        restoreSavedState(savedInstanceState);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        // With no bundle, as on a fresh start, both questions stay as they are.
        if (savedInstanceState == null) {
            return ;
        }
        currentQuestion = ((QuestionDTO) Parcels.unwrap(savedInstanceState.getParcelable("mCurrentQuestionDto")));
        translatedQuestion = ((QuestionDTO) Parcels.unwrap(savedInstanceState.getParcelable("mQuestionTranlated")));
    }

    public static TranslateQuestionFragment_.FragmentBuilder_ builder() {
        return new TranslateQuestionFragment_.FragmentBuilder_();
    }

    private void injectArguments() {
        Bundle args_ = this.getArguments();
        // A missing argument leaves its field as it was; afterViews reads channelLocalization, so
        // it has to be supplied.
        if (args_!= null) {
            if (args_ .containsKey(M_CHANNEL_LOCALIZATION_DTO_ARG))
            {
                channelLocalization = ((ChannelLocalizationDto) Parcels.unwrap(args_.getParcelable(M_CHANNEL_LOCALIZATION_DTO_ARG)));
            }
            if (args_ .containsKey(M_CHANNEL_DTO_ARG))
            {
                channelDto = ((ChannelDto) Parcels.unwrap(args_.getParcelable(M_CHANNEL_DTO_ARG)));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // The cast to the caller's T is unchecked, so a wrong type fails only where the result is
        // used.
        return ((null == rootView)?null:((T) rootView.findViewById(viewId)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is swapped in around injection, and the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousHelper_ = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if there is one; otherwise it inflates the translation layout
        // without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.translate_question_translation_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only view references are cleared; the questions and languages stay, which lets
        // afterViews skip its first-time setup when the view comes back.
        super.onDestroyView();
        rootView = null;
        headerSubtitle = null;
        headerTitle = null;
        addPromoTextView = null;
        translationScroll = null;
        questionView = null;
        answerView0 = null;
        answerView1 = null;
        answerView2 = null;
        answerView3 = null;
        sourceLanguageLabel = null;
        targetLanguageLabel = null;
        channelCover = null;
        translateButton = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones restoreSavedState reads.
        outState.putParcelable("mCurrentQuestionDto", Parcels.wrap(currentQuestion));
        outState.putParcelable("mQuestionTranlated", Parcels.wrap(translatedQuestion));
    }

    /**
     * The language containers may be missing from the layout, so their listeners are attached only
     * when they are found. afterViews runs last, after every field is bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        headerSubtitle = ((TextView) hasViews.internalFindViewById(R.id.header_subtitle));
        headerTitle = ((TextView) hasViews.internalFindViewById(R.id.header_title));
        addPromoTextView = ((TextView) hasViews.internalFindViewById(R.id.add_promo_text));
        translationScroll = ((ScrollView) hasViews.internalFindViewById(R.id.translation_scroll));
        questionView = ((TranslateEditView) hasViews.internalFindViewById(R.id.translate_question));
        answerView0 = ((TranslateEditView) hasViews.internalFindViewById(R.id.translate_answer_0));
        answerView1 = ((TranslateEditView) hasViews.internalFindViewById(R.id.translate_answer_1));
        answerView2 = ((TranslateEditView) hasViews.internalFindViewById(R.id.translate_answer_2));
        answerView3 = ((TranslateEditView) hasViews.internalFindViewById(R.id.translate_answer_3));
        sourceLanguageLabel = ((TextView) hasViews.internalFindViewById(R.id.language_from_textview));
        targetLanguageLabel = ((TextView) hasViews.internalFindViewById(R.id.language_to_textview));
        channelCover = ((ImageView) hasViews.internalFindViewById(R.id.channel_cover));
        translateButton = ((Button) hasViews.internalFindViewById(R.id.translate_question_button));
        View view_language_to_container = hasViews.internalFindViewById(R.id.language_to_container);
        View view_language_from_container = hasViews.internalFindViewById(R.id.language_from_container);
        if (view_language_to_container!= null) {
            view_language_to_container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showTargetLanguagePicker();
                }

            });
        }
        if (view_language_from_container!= null) {
            view_language_from_container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showSourceLanguagePicker();
                }

            });
        }
        if (translateButton!= null) {
            translateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    translateQuestionButtonClicked();
                }

            });
        }
        if (addPromoTextView!= null) {
            addPromoTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    addPromoTextClicked();
                }

            });
        }
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the notifier now that the view exists.
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    /**
     * Collects the arguments in a bundle and builds a TranslateQuestionFragment_ with them.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TranslateQuestionFragment_.FragmentBuilder_, TranslateQuestionFragment>
    {

        public TranslateQuestionFragment_.FragmentBuilder_ mChannelDto(ChannelDto channelDto) {
            // Wrapped with Parceler; injectArguments unwraps it under the same key.
            args.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(channelDto));
            return this;
        }

        public TranslateQuestionFragment_.FragmentBuilder_ mChannelLocalizationDto(ChannelLocalizationDto channelLocalizationDto) {
            args.putParcelable(M_CHANNEL_LOCALIZATION_DTO_ARG, Parcels.wrap(channelLocalizationDto));
            return this;
        }

        @Override
        public TranslateQuestionFragment build() {
            TranslateQuestionFragment_ fragment_ = new TranslateQuestionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
