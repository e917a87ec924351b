/*
 * Extends ManageAcceptedQuestionFragment with the injection its lifecycle needs. onCreate makes
 * this fragment's own notifier current, registers itself, reads the arguments that the nested
 * builder wrote and fetches the singletons, and only then runs the base onCreate. onCreateView
 * keeps the root view so that internalFindViewById can search it. onViewCreated fires the
 * notifier, which calls onViewChanged to bind every view field, attach four button listeners that
 * call back into the numbered click handlers, and start init. onDestroyView drops every view
 * reference.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager_;
import com.drabenex.kingdoms.views.AnswerButton;
import com.drabenex.kingdoms.views.ManageQuestionButton;
import com.drabenex.triviacommon.question.QuestionView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * Fills ManageAcceptedQuestionFragment's fields from the arguments, the data-source singletons and the views of
 * manage_question_fragment, wires the action buttons and then runs init.
 */
public final class ManageAcceptedQuestionFragment_ extends ManageAcceptedQuestionFragment implements HasViews, OnViewChangedListener {

    /**
     * loadArguments and FragmentBuilder_ share these keys, so a key renamed in only one of them
     * leaves its field at the default.
     */
    public static final String M_CHANNEL_DTO_ARG = "mChannelDto";
    public static final String M_LOCALIZATION_DTO_ARG = "mLocalizationDto";
    public static final String M_QUESTION_INDEX_ARG = "mQuestionIndex";
    private View rootView;
    /**
     * One notifier per instance: it is current only while initState registers, and onViewCreated
     * later notifies through it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so the base class sees the arguments and data sources already
     * set.
     */
    private void initState(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, and onCreate has just made that
        // injectionHelper; registered at any other time, onViewChanged would never be reached.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadArguments();
        // getActivity serves as the context, so these lookups need the fragment to be attached, as
        // it is during onCreate.
        canalesDataSource = CanalesDataSource_.getInstance_(getActivity());
        questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        gameStatusManager = GameStatusManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A key missing from the arguments leaves its field unchanged.
     */
    private void loadArguments() {
        // Null only for an instance made without setArguments; build always sets them.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_CHANNEL_DTO_ARG)) {
                channel = Parcels.unwrap(args_.getParcelable(M_CHANNEL_DTO_ARG));
            }
            if (args_.containsKey(M_LOCALIZATION_DTO_ARG)) {
                channelLocalization = Parcels.unwrap(args_.getParcelable(M_LOCALIZATION_DTO_ARG));
            }
            if (args_.containsKey(M_QUESTION_INDEX_ARG)) {
                // The containsKey guard matters here because getInt returns 0 for a missing key,
                // and 0 is a real list position.
                questionIndex = args_.getInt(M_QUESTION_INDEX_ARG);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView stores the root and after onDestroyView clears it, so
        // lookups in those windows find nothing instead of throwing.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back once super.onCreate returns, so the global
        // current notifier ends up as it was.
        final OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base's view is used if it supplies one; otherwise the layout is inflated with
        // attachToRoot false, because the fragment manager adds the returned view to the container
        // itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.manage_question_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With rootView cleared, internalFindViewById returns null. Clearing the bound fields
        // stops the fragment, which can outlive its view, for example on the back stack, from
        // holding the destroyed hierarchy.
        rootView = null;
        buttonsLayout = null;
        contentLayout = null;
        draftBanner = null;
        publishedBanner = null;
        actionsPanel = null;
        editButton = null;
        disableButton = null;
        reviseButton = null;
        reportsButton = null;
        rejectButton = null;
        statusView = null;
        channelNameView = null;
        channelIcon = null;
        coverImage = null;
        contentContainer = null;
        questionView = null;
        firstAnswerButton = null;
        secondAnswerButton = null;
        thirdAnswerButton = null;
        fourthAnswerButton = null;
        additionalInfoLabel = null;
        additionalInfoContainer = null;
        additionalInfoText = null;
        additionalInfoLinkText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is missing from the layout leaves its field null. A view of another type
        // under that id makes the cast throw ClassCastException.
        buttonsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.buttons_layout);
        contentLayout = (ViewGroup) hasViews.internalFindViewById(R.id.content_layout);
        draftBanner = hasViews.internalFindViewById(R.id.draft_banner);
        publishedBanner = hasViews.internalFindViewById(R.id.published_banner);
        actionsPanel = hasViews.internalFindViewById(R.id.actions_panel);
        editButton = (ManageQuestionButton) hasViews.internalFindViewById(R.id.edit_button);
        disableButton = (ManageQuestionButton) hasViews.internalFindViewById(R.id.disable_button);
        reviseButton = (ManageQuestionButton) hasViews.internalFindViewById(R.id.revise_button);
        reportsButton = (ManageQuestionButton) hasViews.internalFindViewById(R.id.reports_button);
        rejectButton = (ManageQuestionButton) hasViews.internalFindViewById(R.id.reject_button);
        statusView = (TextView) hasViews.internalFindViewById(R.id.status_text);
        channelNameView = (TextView) hasViews.internalFindViewById(R.id.channel_name);
        channelIcon = (ImageView) hasViews.internalFindViewById(R.id.channel_icon);
        coverImage = (ImageView) hasViews.internalFindViewById(R.id.channel_cover);
        contentContainer = (ViewGroup) hasViews.internalFindViewById(R.id.content_container);
        questionView = (QuestionView) hasViews.internalFindViewById(R.id.question_view);
        firstAnswerButton = (AnswerButton) hasViews.internalFindViewById(R.id.question_answer_button_1);
        secondAnswerButton = (AnswerButton) hasViews.internalFindViewById(R.id.question_answer_button_2);
        thirdAnswerButton = (AnswerButton) hasViews.internalFindViewById(R.id.question_answer_button_3);
        fourthAnswerButton = (AnswerButton) hasViews.internalFindViewById(R.id.question_answer_button_4);
        additionalInfoLabel = (TextView) hasViews.internalFindViewById(R.id.additional_info_label);
        additionalInfoContainer = (ViewGroup) hasViews.internalFindViewById(R.id.additional_info_container);
        additionalInfoText = (TextView) hasViews.internalFindViewById(R.id.additional_info_text);
        additionalInfoLinkText = (TextView) hasViews.internalFindViewById(R.id.additional_info_link_text);
        // Each button is looked up again as a plain View so that the null check can guard
        // setOnClickListener.
        View view_edit_button = hasViews.internalFindViewById(R.id.edit_button);
        if (view_edit_button != null) {
            // The listener keeps this fragment and calls onFirstButtonClick, which leads to
            // onEditClicked; the next three follow the same pattern for reports, revise and
            // disable.
            view_edit_button.setOnClickListener(new AcceptedQuestionEditClickListener(this));
        }
        View view_reports_button = hasViews.internalFindViewById(R.id.reports_button);
        if (view_reports_button != null) {
            view_reports_button.setOnClickListener(new AcceptedQuestionViewReportsClickListener(this));
        }
        View view_revise_button = hasViews.internalFindViewById(R.id.revise_button);
        if (view_revise_button != null) {
            view_revise_button.setOnClickListener(new AcceptedQuestionRevisitClickListener(this));
        }
        View view_disable_button = hasViews.internalFindViewById(R.id.disable_button);
        if (view_disable_button != null) {
            view_disable_button.setOnClickListener(new AcceptedQuestionDisableClickListener(this));
        }
        // init runs only after every view is bound: the permissions capture the buttons.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier calls onViewChanged with this fragment as HasViews, after
        // super.onViewCreated and with rootView already set by onCreateView, so every lookup sees
        // the inflated layout.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    /* The click listeners' handlers, one per action button. */

    void onFirstButtonClick() {
        // These handlers are package-private so that the listener classes in this package can call
        // them; each one maps to a single base-class action.
        onEditClicked();
    }

    void onSecondButtonClick() {
        disableQuestion();
    }

    void onThirdButtonClick() {
        revisit();
    }

    void onFourthButtonClick() {
        viewReports();
    }

    /**
     * Setters put values into the inherited args Bundle under the keys that loadArguments reads,
     * and each setter returns the builder so calls can be chained.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ManageAcceptedQuestionFragment> {

        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            // Parcels.wrap makes the DTO Parcelable so it can go into the Bundle.
            args.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(mChannelDto));
            return this;
        }

        public FragmentBuilder_ mLocalizationDto(ChannelLocalizationDto mLocalizationDto) {
            args.putParcelable(M_LOCALIZATION_DTO_ARG, Parcels.wrap(mLocalizationDto));
            return this;
        }

        public FragmentBuilder_ mQuestionIndex(int mQuestionIndex) {
            // If this setter is never called, the key is absent and questionIndex keeps its field
            // default.
            args.putInt(M_QUESTION_INDEX_ARG, mQuestionIndex);
            return this;
        }

        @Override
        public ManageAcceptedQuestionFragment build() {
            // The injecting subclass is built and returned under the base type; a plain base
            // instance would get none of the injection above.
            final ManageAcceptedQuestionFragment_ fragment_ = new ManageAcceptedQuestionFragment_();
            // The system keeps arguments across fragment recreation, so loadArguments finds them
            // again on restore.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
