/*
 * Prepares the question editing fragment by filling its fields from arguments, shared singletons,
 * saved state and the inflated layout. onCreate installs a private view notifier, reads the launch
 * arguments, fetches the credential, game status and channel data singletons, and restores editing
 * state before the parent runs. onCreateView inflates the editing layout when the parent returns
 * no view. onViewCreated then fires the notifier, so onViewChanged binds every widget, attaches
 * click listeners and calls init(). The builder writes the same argument keys that readArguments
 * reads back, so both sides must use identical strings.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.ui.factory.widget.SuggestQuestionEditText;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager_;
import com.drabenex.kingdoms.views.CustomLimitEditText;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.triviacommon.question.QuestionEditView;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class SuggestQuestionEditFragment_ extends SuggestQuestionEditFragment implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Receives this fragment's registration in injectServices and is fired from onViewCreated, so
     * widget binding waits until the root view exists.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * These constants hold the same strings that readArguments and the builder setters spell out
     * as literals, so renaming one side alone silently leaves the matching field unset.
     */
    public static final String M_CHANNEL_DTO_ARG = "mChannelDto";
    public static final String M_CHANNEL_LOCALIZATION_DTO_ARG = "mChannelLocalizationDto";
    public static final String M_QUESTION_DTO_ARG = "mQuestionDto";
    public static final String M_SELECTED_COUNTRIES_ARG = "mSelectedCountries";
    public static final String M_SELECTED_LANGUAGE_ARG = "mSelectedLanguage";

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // Returns null before onCreateView and after onDestroyView, because rootView is null in
        // both periods.
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    private void injectServices(Bundle savedInstanceState)
    {
        // The listener joins whichever notifier is current, which is why onCreate swaps in
        // viewNotifier before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs before restoreInstanceState, so after a recreation the saved language, countries
        // and image path overwrite the launch arguments and the user's latest picks win.
        readArguments();
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        gameStatusManager = GameStatusManager_.getInstance_(getActivity());
        canalesDataSource = CanalesDataSource_.getInstance_(getActivity());
        restoreInstanceState(savedInstanceState);
    }

    /**
     * The bundle is null on first creation. The editedQuestion restored here is what onResume uses
     * to refill the four answer boxes.
     */
    private void restoreInstanceState(Bundle bundle)
    {
        if(bundle == null)
        {
            return;
        } else
        {
            editedQuestion = (QuestionDTO)Parcels.unwrap(bundle.getParcelable("mActualQuestionDto"));
            selectedImagePath = bundle.getString("mSelectedImagePath");
            selectedLanguage = (Language)bundle.getSerializable("mSelectedLanguage");
            selectedCountries = (ArrayList<Country>)bundle.getSerializable("mSelectedCountries");
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The previous notifier is put back once injection is done, so listeners registered later
        // go to their own notifier and not to this fragment's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectServices(savedInstanceState);
        // The parent's onCreate runs only after the arguments and singletons are in place.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The parent reads the saved answer texts here; its view is kept if it returns one,
        // otherwise the question editing layout is inflated without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null)
        {
            rootView = inflater.inflate(R.layout.questions_factory_edit_question_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing rootView makes internalFindViewById return null, and the widget fields are
        // dropped so nothing keeps the old view tree alive once it is destroyed.
        rootView = null;
        countryImage = null;
        channelCover = null;
        headerSubtitle = null;
        languageButton = null;
        languageButtonText = null;
        headerTitle = null;
        questionScroll = null;
        questionEdit = null;
        answerEdit1 = null;
        answerEdit2 = null;
        answerEdit3 = null;
        answerEdit4 = null;
        questionEditView = null;
        chooseAnswerButton = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {

        // The parent stores the answer texts under its own key first; the keys below do not
        // overlap with it.
        super.onSaveInstanceState(outState);
        // editedQuestion stays null until a question is sent, and that null is wrapped and
        // restored as it is.
        outState.putParcelable("mActualQuestionDto", Parcels.wrap(editedQuestion));
        outState.putString("mSelectedImagePath", selectedImagePath);
        outState.putSerializable("mSelectedLanguage", selectedLanguage);
        outState.putSerializable("mSelectedCountries", selectedCountries);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // Each lookup may return null if the layout lacks that id, which is why the listeners
        // below are attached only after a null check.
        countryImage = (ImageView)finder.internalFindViewById(R.id.bar_country_image);
        channelCover = (ImageView)finder.internalFindViewById(R.id.channel_cover);
        headerSubtitle = (CustomFontTextView)finder.internalFindViewById(R.id.header_subtitle);
        languageButton = (RelativeLayout)finder.internalFindViewById(R.id.bar_language_button);
        languageButtonText = (CustomFontTextView)finder.internalFindViewById(R.id.bar_language_button_text);
        headerTitle = (TextView)finder.internalFindViewById(R.id.header_title);
        questionScroll = (ScrollView)finder.internalFindViewById(R.id.question_edit_scroll);
        questionEdit = (SuggestQuestionEditText)finder.internalFindViewById(R.id.question_edit);
        answerEdit1 = (CustomLimitEditText)finder.internalFindViewById(R.id.answer_limited_1);
        answerEdit2 = (CustomLimitEditText)finder.internalFindViewById(R.id.answer_limited_2);
        answerEdit3 = (CustomLimitEditText)finder.internalFindViewById(R.id.answer_limited_3);
        answerEdit4 = (CustomLimitEditText)finder.internalFindViewById(R.id.answer_limited_4);
        questionEditView = (QuestionEditView)finder.internalFindViewById(R.id.question_edit_view);
        chooseAnswerButton = (CustomFontButton)finder.internalFindViewById(R.id.choose_correct_answer_button);
        // The country button is needed only to attach its listener, so it is not kept in a field.
        View countryButton = finder.internalFindViewById(R.id.bar_country_button);
        if(languageButton != null)
        {
            languageButton.setOnClickListener(new LanguageButtonClickListener(this));
        }
        if(countryButton != null)
        {
            countryButton.setOnClickListener(new CountryButtonClickListener(this));
        }
        if(chooseAnswerButton != null)
        {
            chooseAnswerButton.setOnClickListener(new AnswerButtonClickListener(this));
        }
        // init() comes last because it reads the widget fields assigned above.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the parent's onViewCreated, which triggers onViewChanged on this fragment
        // through the notifier registered in onCreate.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Every key is optional, and a missing key leaves its field unchanged. For example, the
     * new-question factory passes a language and countries but no question, so question stays null
     * and the header takes the new-question path.
     */
    private void readArguments()
    {
        Bundle args = getArguments();
        // Without arguments every field keeps its default, so channelDto stays null for the code
        // that later reads it.
        if(args != null)
        {
            if(args.containsKey("mChannelDto"))
            {
                channelDto = (ChannelDto)Parcels.unwrap(args.getParcelable("mChannelDto"));
            }
            if(args.containsKey("mQuestionDto"))
            {
                question = (QuestionDTO)Parcels.unwrap(args.getParcelable("mQuestionDto"));
            }
            if(args.containsKey("mChannelLocalizationDto"))
            {
                channelLocalization = (ChannelLocalizationDto)Parcels.unwrap(args.getParcelable("mChannelLocalizationDto"));
            }
            if(args.containsKey("mSelectedLanguage"))
            {
                selectedLanguage = (Language)args.getSerializable("mSelectedLanguage");
            }
            if(args.containsKey("mSelectedCountries"))
            {
                selectedCountries = (ArrayList<Country>)args.getSerializable("mSelectedCountries");
            }
        }
    }

    /**
     * build() always makes the subclass, so fragments created through it get this injection and
     * view binding lifecycle and not just the bare parent.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SuggestQuestionEditFragment>
    {

        @Override
        public SuggestQuestionEditFragment build()
        {
            SuggestQuestionEditFragment_ fragment = new SuggestQuestionEditFragment_();
            // The arguments must be set before the fragment is attached, because readArguments
            // reads them in onCreate.
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto)
        {
            // The data objects are wrapped with Parcels as parcelables, while the country list and
            // language go in as Serializable; readArguments reads each key back the same way.
            args.putParcelable("mChannelDto", Parcels.wrap(mChannelDto));
            return this;
        }

        public FragmentBuilder_ mChannelLocalizationDto(ChannelLocalizationDto mChannelLocalizationDto)
        {
            args.putParcelable("mChannelLocalizationDto", Parcels.wrap(mChannelLocalizationDto));
            return this;
        }

        public FragmentBuilder_ mQuestionDto(QuestionDTO mQuestionDto)
        {
            args.putParcelable("mQuestionDto", Parcels.wrap(mQuestionDto));
            return this;
        }

        public FragmentBuilder_ mSelectedCountries(ArrayList<Country> mSelectedCountries)
        {
            args.putSerializable("mSelectedCountries", mSelectedCountries);
            return this;
        }

        public FragmentBuilder_ mSelectedLanguage(Language mSelectedLanguage)
        {
            args.putSerializable("mSelectedLanguage", mSelectedLanguage);
            return this;
        }

        public FragmentBuilder_()
        {
        }
    }

}
