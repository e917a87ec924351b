/*
 * Wires SuggestQuestionSelectFragment to its arguments, services and views. The builder writes
 * each value into an argument Bundle under a fixed key, and onCreate reads them back into the
 * parent's fields and fetches CanalesDataSource and GameStatusManager before the parent's onCreate
 * runs. After inflation, onViewCreated fires the notifier, which calls onViewChanged to look up
 * every view, hook the additional-info link and finally run init. onDestroyView drops the view
 * references so none outlive the view.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager_;
import com.drabenex.kingdoms.views.AnswerButton;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.triviacommon.question.QuestionView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class SuggestQuestionSelectFragment_
    extends SuggestQuestionSelectFragment
    implements HasViews, OnViewChangedListener
{


    /**
     * Keys shared by the builder and loadArguments; renaming one on a single side makes that value
     * come back unset.
     */
    public final static String IS_EDITING_ARG = "isEditing";

    public final static String M_QUESTION_DTO_ARG = "mQuestionDTO";

    public final static String M_OLD_QUESTION_DTO_ARG = "mOldQuestionDTO";

    public final static String M_SELECTED_IMAGE_PATH_ARG = "mSelectedImagePath";

    public final static String M_CHANNEL_DTO_ARG = "mChannelDto";

    public final static String M_CHANNEL_LOCALIZATION_DTO_ARG = "mChannelLocalizationDto";

    private View rootView;

    /**
     * Per-fragment notifier; onViewChanged registers with it during onCreate and it fires from
     * onViewCreated.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only while dependencies are injected, so the
        // listener registration lands on it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier activeNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectDependencies(savedInstanceState);
        // Arguments and services are loaded before the parent's onCreate so its setup already sees
        // them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(activeNotifier);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
        // Both services are obtained with the activity as context, so this needs the fragment to
        // be attached.
        channelsDataSource = CanalesDataSource_.getInstance_(getActivity());
        gameStatusManager = GameStatusManager_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins; otherwise the layout is inflated without attaching, since
        // the fragment manager adds it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.questions_factory_select_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views exist only from this point, so onViewChanged and thus init run here rather than in
        // onCreate.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so the fragment holds no stale view references until onCreateView
        // runs again.
        rootView = null;
        headerSubtitle = null;
        headerTitle = null;
        addPromoText = null;
        channelCover = null;
        questionView = null;
        answerButton1 = null;
        answerButton2 = null;
        answerButton3 = null;
        answerButton4 = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after it is destroyed; the cast to T is
        // unchecked.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerSubtitle = ((CustomFontTextView) hasViews.internalFindViewById(R.id.header_subtitle));
        headerTitle = ((TextView) hasViews.internalFindViewById(R.id.header_title));
        addPromoText = ((TextView) hasViews.internalFindViewById(R.id.add_promo_text));
        channelCover = ((ImageView) hasViews.internalFindViewById(R.id.channel_cover));
        questionView = ((QuestionView) hasViews.internalFindViewById(R.id.question_view));
        // Any lookup yields null if the layout lacks that id; only the additional-info link is
        // null-checked here.
        answerButton1 = ((AnswerButton) hasViews.internalFindViewById(R.id.question_answer_button_1));
        answerButton2 = ((AnswerButton) hasViews.internalFindViewById(R.id.question_answer_button_2));
        answerButton3 = ((AnswerButton) hasViews.internalFindViewById(R.id.question_answer_button_3));
        answerButton4 = ((AnswerButton) hasViews.internalFindViewById(R.id.question_answer_button_4));
        if (addPromoText!= null) {
            addPromoText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SuggestQuestionSelectFragment_.this.addPromoTextClicked();
                }

            }
            );
        }
        // Runs last because init reads every bound view and the argument fields.
        init();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // A key missing from the bundle leaves its field at the default: editing false, everything
        // else null.
        if (args!= null) {
            if (args.containsKey(M_QUESTION_DTO_ARG)) {
                question = ((QuestionDTO) Parcels.unwrap(args.getParcelable(M_QUESTION_DTO_ARG)));
            }
            if (args.containsKey(M_OLD_QUESTION_DTO_ARG)) {
                oldQuestion = ((QuestionDTO) Parcels.unwrap(args.getParcelable(M_OLD_QUESTION_DTO_ARG)));
            }
            if (args.containsKey(M_SELECTED_IMAGE_PATH_ARG)) {
                selectedImagePath = args.getString(M_SELECTED_IMAGE_PATH_ARG);
            }
            if (args.containsKey(IS_EDITING_ARG)) {
                // The flag was stored with putSerializable, so it is read back the same way.
                editing = ((Boolean) args.getSerializable(IS_EDITING_ARG));
            }
            if (args.containsKey(M_CHANNEL_DTO_ARG)) {
                channel = ((ChannelDto) Parcels.unwrap(args.getParcelable(M_CHANNEL_DTO_ARG)));
            }
            if (args.containsKey(M_CHANNEL_LOCALIZATION_DTO_ARG)) {
                channelLocalization = ((ChannelLocalizationDto) Parcels.unwrap(args.getParcelable(M_CHANNEL_LOCALIZATION_DTO_ARG)));
            }
        }
    }

    /**
     * Fluent builder: each setter stores one argument and returns itself; build attaches the
     * bundle to a new instance of this subclass, so the view and argument wiring above applies.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SuggestQuestionSelectFragment>
    {


        public FragmentBuilder_ isEditing(Boolean isEditing) {
            args.putSerializable(IS_EDITING_ARG, isEditing);
            return this;
        }

        public FragmentBuilder_ mQuestionDTO(QuestionDTO mQuestionDTO) {
            // Each DTO is wrapped into a Parcelable here and unwrapped again in loadArguments.
            args.putParcelable(M_QUESTION_DTO_ARG, Parcels.wrap(mQuestionDTO));
            return this;
        }

        public FragmentBuilder_ mOldQuestionDTO(QuestionDTO mOldQuestionDTO) {
            args.putParcelable(M_OLD_QUESTION_DTO_ARG, Parcels.wrap(mOldQuestionDTO));
            return this;
        }

        public FragmentBuilder_ mSelectedImagePath(String mSelectedImagePath) {
            args.putString(M_SELECTED_IMAGE_PATH_ARG, mSelectedImagePath);
            return this;
        }

        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            args.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(mChannelDto));
            return this;
        }

        public FragmentBuilder_ mChannelLocalizationDto(ChannelLocalizationDto mChannelLocalizationDto) {
            args.putParcelable(M_CHANNEL_LOCALIZATION_DTO_ARG, Parcels.wrap(mChannelLocalizationDto));
            return this;
        }

        @Override
        public SuggestQuestionSelectFragment build() {
            SuggestQuestionSelectFragment_ fragment = new SuggestQuestionSelectFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
