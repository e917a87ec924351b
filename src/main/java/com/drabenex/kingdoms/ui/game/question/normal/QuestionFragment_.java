/*
 * Wires a QuestionFragment through its lifecycle in a fixed order. onCreate installs this
 * fragment's own view-change notifier while initialize runs, so the registration made there lands
 * on it, and then puts the previous notifier back. onCreateView keeps the view the parent returns
 * or else inflates the question layout. onViewCreated then fires the notifier, which calls
 * onViewChanged to look up every view through internalFindViewById, attach the click handlers and
 * call init. The builder is the way to make an instance that carries its two parcel arguments.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.domain.dependencyinjection.CompanionsInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.PowerUpInteractorFactory_;
import com.drabenex.kingdoms.sharing.ShareManager_;
import com.drabenex.kingdoms.ui.debug.DebugInfo_;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager_;
import com.drabenex.kingdoms.ui.powerupinventory.GameplayPowerUpViewSetterStrategyMap_;
import com.drabenex.kingdoms.ui.search.CanalesRecentlySearchedChannelsManager_;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.kingdoms.views.PowerUpButton;
import com.drabenex.tools.errormapper.ErrorMapper_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.widget.OutlineTextView;
import com.drabenex.triviacommon.question.QuestionView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete fragment returned by newFragment. The question values and the game arrive as parcels in
 * the arguments; services and interactors are set before super.onCreate, the views are bound once
 * the view exists, then init shows the question.
 */
public final class QuestionFragment_
    extends QuestionFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder's setters and loadArguments; changing one breaks the match
     * between what is written and what is read.
     */
    public final static String M_PARCELABLE_QUESTION_VALUES_ARG = "mParcelableQuestionValues";
    public final static String M_PARCELABLE_GAME_DTO_ARG = "mParcelableGameDto";
    /**
     * The view from onCreateView; every lookup goes through it, and it is null before creation and
     * after onDestroyView.
     */
    private View contentView_;
    /**
     * A notifier for this fragment alone; only listeners registered while it is installed during
     * onCreate get its view-changed call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The way to create the fragment: it fills the argument bundle that loadArguments reads during
     * onCreate.
     */
    public static QuestionFragment_.FragmentBuilder_ builder() {
        return new QuestionFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the span of initialize and super.onCreate, and
        // restores the previous one so the global notifier is unchanged once onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initialize(Bundle savedInstanceState) {
        // Registers on whichever notifier is installed, which at this point in onCreate is this
        // fragment's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before the services and before initInteractors, so both parcels are
        // already set when those steps run.
        loadArguments();
        // Each collaborator comes from its getInstance_, with the host activity as context.
        recentChannelsManager = CanalesRecentlySearchedChannelsManager_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        gameStatusManager = GameStatusManager_.getInstance_(getActivity());
        tutorialManager = TutorialManager_.getInstance_(getActivity());
        gameDataSource = GameDataSource_.getInstance_(getActivity());
        questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        shareManager = ShareManager_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        errorMapper = ErrorMapper_.getInstance_(getActivity());
        debugInfo = DebugInfo_.getInstance_(getActivity());
        companionsInteractorFactory = CompanionsInteractorFactory_.getInstance_(getActivity());
        getCampaignInteractorFactory = GetCampaignInteractorFactory_.getInstance_(getActivity());
        powerUpInteractorFactory = PowerUpInteractorFactory_.getInstance_(getActivity());
        powerUpStrategyMap = GameplayPowerUpViewSetterStrategyMap_.getInstance_(getActivity());
        // Runs last in initialize, after every factory field above is set.
        initInteractors();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent wins; only a null one leads to inflating
        // question_fragment with attachToRoot false, which leaves adding the view to the fragment
        // manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.question_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so lookups after the view is gone return null instead of reaching into the old
        // hierarchy.
        contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null when the id is not in the layout; the casts expect each found
        // view to be of the declared widget type.
        rootView = hasViews.internalFindViewById(R.id.question_root);
        answerSwitcher = ((ViewSwitcher) hasViews.internalFindViewById(R.id.switcher_answers_vote));
        resultText = ((OutlineTextView) hasViews.internalFindViewById(R.id.answer_result_textview));
        questionContainer = hasViews.internalFindViewById(R.id.question_container);
        questionLayer = hasViews.internalFindViewById(R.id.question_layer);
        timerText = ((TextView) hasViews.internalFindViewById(R.id.time_elapsed_textview));
        timerProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.countdown_bar));
        channelNameText = ((TextView) hasViews.internalFindViewById(R.id.question_header_text_view));
        channelImage = ((ImageView) hasViews.internalFindViewById(R.id.header_image));
        coinsText = ((TextView) hasViews.internalFindViewById(R.id.coins_textview));
        questionView = ((QuestionView) hasViews.internalFindViewById(R.id.question_view));
        answersContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.answers_container));
        firstPowerUpContainer = hasViews.internalFindViewById(R.id.power_up_container_first);
        secondPowerUpContainer = hasViews.internalFindViewById(R.id.power_up_container_second);
        thirdPowerUpContainer = hasViews.internalFindViewById(R.id.power_up_container_third);
        extraTimeButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.power_up_button_extra_time));
        bombButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.power_up_button_bomb));
        doubleChanceButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.power_up_button_double_chance));
        swapQuestionButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.power_up_button_swap_question));
        voteContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.question_vote_container));
        votePositiveContainer = hasViews.internalFindViewById(R.id.vote_positive_button_container);
        voteNegativeContainer = hasViews.internalFindViewById(R.id.vote_negative_button_container);
        continueButton = hasViews.internalFindViewById(R.id.button_continue);
        reportQuestionText = ((TextView) hasViews.internalFindViewById(R.id.report_question_textview));
        avatarsContainer = hasViews.internalFindViewById(R.id.question_avatars_container);
        creditsContainer = hasViews.internalFindViewById(R.id.question_credits_container);
        authorContainer = hasViews.internalFindViewById(R.id.question_author);
        translatorContainer = hasViews.internalFindViewById(R.id.question_translator);
        authorAvatar = ((AvatarView) hasViews.internalFindViewById(R.id.question_switcher_avatar_author));
        translatorAvatar = ((AvatarView) hasViews.internalFindViewById(R.id.question_switcher_avatar_translator));
        authorNameText = ((TextView) hasViews.internalFindViewById(R.id.question_avatar_name_author));
        translatorNameText = ((TextView) hasViews.internalFindViewById(R.id.question_avatar_name_translator));
        authorNameContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.question_avatar_name_container_author));
        translatorNameContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.question_avatar_name_container_translator));
        additionalInfoContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.additional_info_container));
        additionalInfoText = ((TextView) hasViews.internalFindViewById(R.id.additional_info_text));
        additionalInfoLinkText = ((TextView) hasViews.internalFindViewById(R.id.additional_info_link));
        // The two vote buttons are wired here but not stored in fields.
        View votePositive = hasViews.internalFindViewById(R.id.vote_positive_button);
        View voteNegative = hasViews.internalFindViewById(R.id.vote_negative_button);
        // Each listener is attached only when its view was found, so a layout missing one of these
        // ids still binds.
        if (votePositive != null) {
            // Vote, continue, report and info link clicks call no-argument methods, so these
            // lambdas drop the clicked view.
            votePositive.setOnClickListener(v -> votePositive());
        }
        if (voteNegative != null) {
            voteNegative.setOnClickListener(v -> voteNegative());
        }
        if (continueButton != null) {
            continueButton.setOnClickListener(v -> continueButtonClicked());
        }
        if (reportQuestionText != null) {
            reportQuestionText.setOnClickListener(v -> reportQuestion());
        }
        if (additionalInfoLinkText != null) {
            additionalInfoLinkText.setOnClickListener(v -> openAdditionalInfo());
        }
        if (extraTimeButton != null) {
            // The power-up buttons use method references, which pass the clicked button on to the
            // handler.
            extraTimeButton.setOnClickListener(this::onExtraTimeClicked);
        }
        if (bombButton != null) {
            bombButton.setOnClickListener(this::onBombClicked);
        }
        if (doubleChanceButton != null) {
            doubleChanceButton.setOnClickListener(this::onBoxClicked);
        }
        if (swapQuestionButton != null) {
            swapQuestionButton.setOnClickListener(this::onSwapClicked);
        }
        // Runs last, once every field above is bound.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so any lookup outside that span
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        // Searches only inside this fragment's view, so ids that belong to other fragments are
        // never matched.
        return contentView_.findViewById(id);
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each key is checked first, so an absent argument leaves the field's current value
            // instead of setting it to null.
            if (args_.containsKey(M_PARCELABLE_QUESTION_VALUES_ARG)) {
                mParcelableQuestionValues = args_.getParcelable(M_PARCELABLE_QUESTION_VALUES_ARG);
            }
            if (args_.containsKey(M_PARCELABLE_GAME_DTO_ARG)) {
                mParcelableGameDto = args_.getParcelable(M_PARCELABLE_GAME_DTO_ARG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent's onViewCreated, when contentView_ is already
        // set, so the lookups find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Collects the two parcels into the argument bundle and builds a QuestionFragment_ that
     * carries it; each setter returns the builder for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<QuestionFragment_.FragmentBuilder_, QuestionFragment>
    {

        @Override
        public QuestionFragment build() {
            QuestionFragment_ fragment_ = new QuestionFragment_();
            // The arguments are set before the fragment is returned, so they are in place for
            // loadArguments during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public QuestionFragment_.FragmentBuilder_ mParcelableQuestionValues(Parcelable mParcelableQuestionValues) {
            // Written under the same key that loadArguments reads.
            args.putParcelable(M_PARCELABLE_QUESTION_VALUES_ARG, mParcelableQuestionValues);
            return this;
        }

        public QuestionFragment_.FragmentBuilder_ mParcelableGameDto(Parcelable mParcelableGameDto) {
            args.putParcelable(M_PARCELABLE_GAME_DTO_ARG, mParcelableGameDto);
            return this;
        }
    }
}
