/*
 * Concrete activity that gives SuggestQuestionActivity its collaborators and state. On creation it
 * takes the singleton services, reads the intent extras into the inherited fields, and then lets
 * saved instance state overwrite some of them. All of this happens before the superclass's
 * onCreate runs. The nested IntentBuilder_ writes extras under the same keys that loadExtras
 * reads: DTOs are wrapped with Parceler, and enums and lists are stored as Serializable. It then
 * starts the activity from a context, a platform fragment or a support fragment. A view-change
 * notifier is installed around onCreate and fired after every setContentView.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.UserSuggestionConfigDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.tools.logging.AnalyticsLogger_;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;
import org.parceler.Parcels;

public final class SuggestQuestionActivity_ extends SuggestQuestionActivity
        implements HasViews {

    /**
     * Extra keys. The builder, loadExtras and restoreFromBundle use the same strings as literals,
     * so a renamed constant must be renamed there too.
     */
    public static final String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    public static final String M_QUESTION_DTO_EXTRA = "mQuestionDTO";
    public static final String M_SELECTED_LANGUAGE_EXTRA = "mSelectedLanguage";
    public static final String M_ORIGINAL_LANGUAGE_EXTRA = "mOriginalLanguage";
    public static final String M_SELECTED_COUNTRY_EXTRA = "mSelectedCountry";
    public static final String M_ORIGINAL_COUNTRY_EXTRA = "mOriginalCountry";
    public static final String M_SELECTED_COUNTRIES_EXTRA = "mSelectedCountries";
    public static final String M_CHANNEL_LOCALIZATION_DTO_EXTRA = "mChannelLocalizationDto";
    /**
     * Receives the view-changed notifications fired after each setContentView overload.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Order matters: services first, then intent extras, then saved state. On recreation the saved
     * values win over the extras, including values that createFragment derived, such as
     * originalCountry.
     */
    private void initialize(Bundle savedInstanceState) {
        soundManager = SoundManager_.getInstance_(this);
        canalesDataSource = CanalesDataSource_.getInstance_(this);
        analyticsLogger = AnalyticsLogger_.getInstance_(this);
        questionDataSource = QuestionDataSource_.getInstance_(this);
        loadExtras();
        restoreFromBundle(savedInstanceState);
    }

    /**
     * A null bundle, as on first launch, leaves the extras in place. Only five fields are
     * restored; channel, selected language, question and localization come again from the intent
     * extras. A saved null overwrites any value taken from the extras.
     */
    private void restoreFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        suggestionConfig = (UserSuggestionConfigDto) savedInstanceState.getSerializable("mQuestionsFactoryConfigDTO");
        originalLanguage = (Language) savedInstanceState.getSerializable("mOriginalLanguage");
        selectedCountry = (Country) savedInstanceState.getSerializable("mSelectedCountry");
        originalCountry = (Country) savedInstanceState.getSerializable("mOriginalCountry");
        selectedCountries = (ArrayList<Country>) savedInstanceState.getSerializable("mSelectedCountries");
    }

    /**
     * Each field is assigned only when its key is present, so a missing key leaves the field as it
     * was. That is null on first creation, and the previous value after setIntent.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if ((extras != null)) {
            if (extras.containsKey("mChannelDto")) {
                // Parcelable extras are unwrapped with Parceler, the counterpart of Parcels.wrap
                // in the builder.
                channelDto = ((ChannelDto) Parcels.unwrap(extras.getParcelable("mChannelDto")));
            }
            if (extras.containsKey("mSelectedLanguage")) {
                selectedLanguage = ((Language) extras.getSerializable("mSelectedLanguage"));
            }
            if (extras.containsKey("mOriginalLanguage")) {
                originalLanguage = ((Language) extras.getSerializable("mOriginalLanguage"));
            }
            if (extras.containsKey("mSelectedCountry")) {
                selectedCountry = ((Country) extras.getSerializable("mSelectedCountry"));
            }
            if (extras.containsKey("mOriginalCountry")) {
                originalCountry = ((Country) extras.getSerializable("mOriginalCountry"));
            }
            if (extras.containsKey("mQuestionDTO")) {
                questionDto = ((QuestionDTO) Parcels.unwrap(extras.getParcelable("mQuestionDTO")));
            }
            if (extras.containsKey("mChannelLocalizationDto")) {
                channelLocalizationDto = ((ChannelLocalizationDto) Parcels.unwrap(extras.getParcelable("mChannelLocalizationDto")));
            }
            if (extras.containsKey("mSelectedCountries")) {
                selectedCountries = ((ArrayList<Country>) extras.getSerializable("mSelectedCountries"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while initialization and the superclass's
        // onCreate run, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Runs before the superclass's onCreate so that the fields are filled before that call.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Saves the same five fields, under the same keys, that restoreFromBundle reads.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable(
                "mQuestionsFactoryConfigDTO", suggestionConfig);
        savedInstanceState.putSerializable(
                "mOriginalLanguage", originalLanguage);
        savedInstanceState.putSerializable(
                "mSelectedCountry", selectedCountry);
        savedInstanceState.putSerializable(
                "mOriginalCountry", originalCountry);
        savedInstanceState.putSerializable(
                "mSelectedCountries", selectedCountries);
    }

    /**
     * Unchecked cast: the caller's expected type must match the actual view, otherwise a
     * ClassCastException occurs at the call site.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * One of three builder entry points. The fragment variants remember the fragment so that
     * startForResult returns the result to it.
     */
    public static SuggestQuestionActivity_.IntentBuilder_ intent(Context context) {
        return new SuggestQuestionActivity_.IntentBuilder_(context);
    }

    public static SuggestQuestionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SuggestQuestionActivity_.IntentBuilder_(fragment);
    }

    public static SuggestQuestionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SuggestQuestionActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * A new intent reloads its extras over the current fields; keys the new intent lacks keep
     * their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Chained setters that add extras to the intent; get() returns the intent and startForResult
     * launches it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<SuggestQuestionActivity_.IntentBuilder_> {

        private androidx.fragment.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SuggestQuestionActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SuggestQuestionActivity_.class);
            this.supportFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SuggestQuestionActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order: support fragment, platform fragment, activity context. A context
            // that is not an activity cannot receive results, so the activity is only started and
            // the request code is unused.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public SuggestQuestionActivity_.IntentBuilder_ mChannelDto(ChannelDto channelDto) {
            // The DTO is wrapped with Parceler; loadExtras unwraps it under the same key.
            super.extra("mChannelDto", Parcels.wrap(channelDto));
            return this;
        }

        public SuggestQuestionActivity_.IntentBuilder_ mQuestionDTO(QuestionDTO questionDTO) {
            super.extra("mQuestionDTO", Parcels.wrap(questionDTO));
            return this;
        }

        public SuggestQuestionActivity_.IntentBuilder_ mSelectedLanguage(Language selectedLanguage) {
            // Stored as a Serializable extra; loadExtras reads it back with getSerializable and a
            // cast to Language.
            super.extra("mSelectedLanguage", selectedLanguage);
            return this;
        }

        public SuggestQuestionActivity_.IntentBuilder_ mOriginalLanguage(Language originalLanguage) {
            super.extra("mOriginalLanguage", originalLanguage);
            return this;
        }

        public SuggestQuestionActivity_.IntentBuilder_ mSelectedCountry(Country selectedCountry) {
            super.extra("mSelectedCountry", selectedCountry);
            return this;
        }

        public SuggestQuestionActivity_.IntentBuilder_ mOriginalCountry(Country originalCountry) {
            super.extra("mOriginalCountry", originalCountry);
            return this;
        }

        public SuggestQuestionActivity_.IntentBuilder_ mChannelLocalizationDto(ChannelLocalizationDto channelLocalizationDto) {
            super.extra("mChannelLocalizationDto", Parcels.wrap(channelLocalizationDto));
            return this;
        }

        public SuggestQuestionActivity_.IntentBuilder_ mSelectedCountries(ArrayList<Country> selectedCountries) {
            // The list is stored as a Serializable extra and read back as an ArrayList of Country.
            super.extra("mSelectedCountries", selectedCountries);
            return this;
        }

    }
}
