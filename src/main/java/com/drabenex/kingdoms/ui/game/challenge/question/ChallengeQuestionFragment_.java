/*
 * Supplies the challenge question fragment with its collaborators, inflates its layout, and binds
 * its views and click handlers. onCreate installs this fragment's own OnViewChangedNotifier. While
 * it is installed, init_ registers the fragment as a listener and looks up the presenter, answer
 * maps, sound manager and power-up strategy map from the host activity. onCreate then restores the
 * previous notifier. onCreateView keeps the root in contentView_, which internalFindViewById
 * searches, and onViewCreated fires the notifier so that onViewChanged fills every view field,
 * attaches listeners and calls afterViews. onDestroyView clears those references again, and
 * FragmentBuilder_ creates instances carrying an arguments bundle.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.os.Bundle;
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
import com.drabenex.kingdoms.ui.powerupinventory.GameplayPowerUpViewSetterStrategyMap_;
import com.drabenex.kingdoms.views.PowerUpButton;
import com.drabenex.tools.widget.OutlineTextView;
import com.drabenex.triviacommon.question.QuestionView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChallengeQuestionFragment_ extends ChallengeQuestionFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment's listener registration. It is the global notifier only while onCreate
     * runs; onViewCreated fires it directly.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the fragment's view tree. It is null before onCreateView and after onDestroyView,
     * and internalFindViewById returns null in those windows.
     */
    private View contentView_;

    public ChallengeQuestionFragment_() {
    }

    /**
     * The static registerOnViewChangedListener adds this fragment to whichever notifier is
     * installed at the moment, so this must run while onViewChangedNotifier_ is in place. Every
     * lookup goes through getActivity(), so the fragment must already be attached.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = ChallengeQuestionPresenter_.getInstance_(getActivity());
        answerTextMap = AnswerTextMap_.getInstance_(getActivity());
        answerTextColorMap = AnswerTextColorMap_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        powerUpViewSetterStrategyMap = GameplayPowerUpViewSetterStrategyMap_.getInstance_(getActivity());
    }

    /**
     * build() creates this subclass, so fragments made through the builder get the injection and
     * view binding defined here.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Without a view tree, every lookup yields null. onViewChanged would then leave its fields
        // null and skip each listener it guards.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed before, and it is put back once
        // init_ and the superclass onCreate finish. This limits the registration in init_ to this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins. Only when it returns null is
        // game_question_fragment_layout inflated, with attachToRoot false because the fragment
        // manager adds the view to container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.game_question_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old tree be collected while the fragment instance
        // lives on. Until the next onViewChanged, every one of these fields reads null.
        contentView_ = null;
        headerImage = null;
        headerText = null;
        headerCountdownText = null;
        progressBar = null;
        coinsText = null;
        powerUpsContainer = null;
        extraTimePowerUpButton = null;
        bombPowerUpButton = null;
        doubleChancePowerUpButton = null;
        swapQuestionPowerUpButton = null;
        resultTextView = null;
        skipVoteButton = null;
        thirdVoteButton = null;
        questionView = null;
        answersContainer = null;
        answersOptionsScrollView = null;
        reportQuestionButton = null;
        reportQuestionContainer = null;
        voteViewSwitcher = null;
        questionAuthorAndTranslatorView = null;
        negativeVoteButton = null;
        positiveVoteButton = null;
        translatorAvatar = null;
        authorNameText = null;
        translatorNameText = null;
        authorContainer = null;
        translatorContainer = null;
        authorLayout = null;
        translatorLayout = null;
        authorAvatar = null;
        additionalInformationContainer = null;
        additionalTextView = null;
        additionalLinkView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // hasViews is this fragment, so each lookup searches contentView_. An id missing from the
        // layout gives a null field rather than an error.
        headerImage = ((ImageView) hasViews.internalFindViewById(R.id.header_image));
        headerText = ((TextView) hasViews.internalFindViewById(R.id.question_header_text_view));
        headerCountdownText = ((TextView) hasViews.internalFindViewById(R.id.time_elapsed_textview));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.countdown_bar));
        coinsText = ((TextView) hasViews.internalFindViewById(R.id.coins_textview));
        powerUpsContainer = hasViews.internalFindViewById(R.id.power_up_buttons_container);
        extraTimePowerUpButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.power_up_button_extra_time));
        bombPowerUpButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.power_up_button_bomb));
        doubleChancePowerUpButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.power_up_button_double_chance));
        swapQuestionPowerUpButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.power_up_button_swap_question));
        resultTextView = ((OutlineTextView) hasViews.internalFindViewById(R.id.answer_result_textview));
        skipVoteButton = hasViews.internalFindViewById(R.id.button_continue);
        thirdVoteButton = hasViews.internalFindViewById(R.id.report_question_textview);
        questionView = ((QuestionView) hasViews.internalFindViewById(R.id.question_view));
        answersContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.answers_container));
        answersOptionsScrollView = hasViews.internalFindViewById(R.id.question_vote_container);
        reportQuestionContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.report_question_textview_container));
        voteViewSwitcher = ((ViewSwitcher) hasViews.internalFindViewById(R.id.switcher_answers_vote));
        questionAuthorAndTranslatorView = hasViews.internalFindViewById(R.id.question_avatars_container);
        negativeVoteButton = hasViews.internalFindViewById(R.id.vote_negative_button_container);
        positiveVoteButton = hasViews.internalFindViewById(R.id.vote_positive_button_container);
        translatorAvatar = ((AvatarView) hasViews.internalFindViewById(R.id.question_switcher_avatar_translator));
        authorNameText = ((TextView) hasViews.internalFindViewById(R.id.question_avatar_name_author));
        translatorNameText = ((TextView) hasViews.internalFindViewById(R.id.question_avatar_name_translator));
        authorContainer = hasViews.internalFindViewById(R.id.question_author);
        translatorContainer = hasViews.internalFindViewById(R.id.question_translator);
        authorLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.question_avatar_name_container_author));
        translatorLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.question_avatar_name_container_translator));
        authorAvatar = ((AvatarView) hasViews.internalFindViewById(R.id.question_switcher_avatar_author));
        additionalInformationContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.additional_info_container));
        additionalTextView = ((TextView) hasViews.internalFindViewById(R.id.additional_info_text));
        additionalLinkView = ((TextView) hasViews.internalFindViewById(R.id.additional_info_link));
        // These inner vote views are kept only in locals for click wiring. The fields
        // negativeVoteButton and positiveVoteButton point at the surrounding *_container ids
        // instead.
        View view_vote_positive_button = hasViews.internalFindViewById(R.id.vote_positive_button);
        View view_vote_negative_button = hasViews.internalFindViewById(R.id.vote_negative_button);
        // Each listener is attached only when its view exists. For example, a layout without
        // power_up_button_bomb simply gets no BombClickListener.
        if (thirdVoteButton!= null) {
            thirdVoteButton.setOnClickListener(new ReportQuestionTextClickListener(this));
        }
        if (view_vote_positive_button!= null) {
            view_vote_positive_button.setOnClickListener(new PositiveVoteClickListener(this));
        }
        if (view_vote_negative_button!= null) {
            view_vote_negative_button.setOnClickListener(new NegativeVoteClickListener(this));
        }
        if (skipVoteButton!= null) {
            skipVoteButton.setOnClickListener(new ContinueClickListener(this));
        }
        if (extraTimePowerUpButton!= null) {
            extraTimePowerUpButton.setOnClickListener(new ExtraTimeClickListener(this));
        }
        if (bombPowerUpButton!= null) {
            bombPowerUpButton.setOnClickListener(new BombClickListener(this));
        }
        if (doubleChancePowerUpButton!= null) {
            doubleChancePowerUpButton.setOnClickListener(new DoubleChanceClickListener(this));
        }
        if (swapQuestionPowerUpButton!= null) {
            swapQuestionPowerUpButton.setOnClickListener(new SwapQuestionClickListener(this));
        }
        // This is the same view as thirdVoteButton (report_question_textview), cast to TextView. A
        // null reference passes through the cast unchanged.
        reportQuestionButton = ((TextView) thirdVoteButton);
        // Runs last, so code in afterViews sees every view field and click listener already set.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding is triggered here, after the superclass callback, on this fragment's own
        // notifier. It therefore happens once per view creation, whichever notifier is global at
        // the time.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChallengeQuestionFragment>
    {


        @Override
        public ChallengeQuestionFragment build() {
            // setArguments attaches the bundle collected in the builder's args to the new instance
            // before anything else can touch it.
            ChallengeQuestionFragment_ fragment = new ChallengeQuestionFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
