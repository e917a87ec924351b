package com.drabenex.kingdoms.ui.factory.suggest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionType;
import com.drabenex.kingdoms.ui.factory.QuestionsFactoryUtils;
import com.drabenex.kingdoms.ui.factory.widget.SuggestQuestionEditText;
import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.MultipleItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemCountry;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemLanguage;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager;
import com.drabenex.kingdoms.utils.CountryResourceMapper;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.CustomLimitEditText;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.triviacommon.question.QuestionEditView;
import com.drabenex.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SuggestQuestionEditFragment  extends NavigationFragment<SuggestQuestionEditFragment.Callbacks> implements TextWatcher {

    private static int MIN_TEXT_LENGTH = 1;

    protected ImageView countryImage;
    protected ImageView channelCover;
    protected CustomFontTextView headerSubtitle;
    protected RelativeLayout languageButton;
    protected CustomFontTextView languageButtonText;
    protected TextView headerTitle;
    protected ScrollView questionScroll;
    protected SuggestQuestionEditText questionEdit;
    protected CustomLimitEditText answerEdit1;
    protected CustomLimitEditText answerEdit2;
    protected CustomLimitEditText answerEdit3;
    protected CustomLimitEditText answerEdit4;
    protected QuestionEditView questionEditView;
    protected CustomFontButton chooseAnswerButton;

    private List<PickerItemCountry> countryItems;

    CustomLimitEditText[] answerEdits = null;

    private ItemPickerDialog<PickerItemLanguage> languagePicker;
    private MultipleItemPickerDialog<PickerItemCountry> regionPicker;

    private List<PickerItemLanguage> availableLanguages;

    protected QuestionDTO question;

    String[] savedAnswerTexts = null;
    protected QuestionDTO editedQuestion;
    String[] answerHints = null;

    protected ChannelDto channelDto;

    protected ChannelLocalizationDto channelLocalization;

    protected Language selectedLanguage;

    protected ArrayList<Country> selectedCountries;

    protected String selectedImagePath;

    CredentialsManager credentialsManager;

    protected GameStatusManager gameStatusManager;
    CanalesDataSource canalesDataSource;

    private boolean regionsPending = true;

    private boolean unusedFlag = false;

    public interface Callbacks {
        public void onSelectImage();

        public void onFinishedEditing(QuestionDTO question, String selectedPath);

        public void onCountryChanged(ArrayList<Country> selectedCountries);

        public void onLanguageChanged(Language selectedLanguage);
    }

    private void disableButton() {
        chooseAnswerButton.setEnabled(false);
        chooseAnswerButton.setBackgroundResource(R.drawable.button_gray_selector);
    }

    private void enableButton() {
        chooseAnswerButton.setEnabled(true);
        chooseAnswerButton.setBackgroundResource(R.drawable.button_primary_selector);
    }

    private boolean canSelfPublish() {
        CommunityRoleDto role = canalesDataSource.getCommunityRoleDto(channelDto.getRole());
        return role != null && channelDto.isCommunity() && role.can(CommunityPermissionType.CREATE_SELF_PUBLISHED_QUESTION);
    }

    public static Fragment getNewFragment(final ChannelDto channelDto, final QuestionDTO question, final ChannelLocalizationDto channelLocalizationDto) {
        return SuggestQuestionEditFragment_.builder().mChannelDto(channelDto).mQuestionDto(question).mChannelLocalizationDto(channelLocalizationDto).build();
    }

    public static Fragment getNewFragment(final ChannelDto channelDto, final Language selectedLanguage, final ArrayList<Country> selectedCountries, final ChannelLocalizationDto channelLocalizationDto) {
        return SuggestQuestionEditFragment_.builder().mChannelDto(channelDto).mSelectedLanguage(selectedLanguage).mSelectedCountries(selectedCountries).mChannelLocalizationDto(channelLocalizationDto).build();
    }

    private boolean isInputValid() {
        if (questionEdit.getText().length() < MIN_TEXT_LENGTH) {
            return false;
        }

        for (CustomLimitEditText answerEdit : answerEdits) {
            if (answerEdit.getText().length() < MIN_TEXT_LENGTH || !validateQuestionText(answerEdit.getEditLimited())) {
                return false;
            }
        }

        return true;
    }

    private void initPickers() {

        questionEdit.setQuestionLanguage(selectedLanguage);

        availableLanguages = new ArrayList<PickerItemLanguage>();
        List<String> supported = canalesDataSource.getAppConfig().getAvailableLanguages();
        for (String code: supported) {
            LanguageResourceMapper lang = LanguageResourceMapper.getByString(code);
            if (lang != null && lang.getCode() != null) {
                availableLanguages.add(new PickerItemLanguage(lang.getCode()));
            }
        }

        languagePicker = new ItemPickerDialog<PickerItemLanguage>(getActivity(), getString(R.string.select_language)
                , availableLanguages, new ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage>() {
            @Override
            public void onItemSelected(PickerItemLanguage pickedItem) {
                selectedLanguage = pickedItem.getLanguage();
                updateLanguageView();
                questionEdit.setQuestionLanguage(selectedLanguage);
                validateQuestionText(questionEdit);
            }
        }, true);
        languagePicker.setCanceledOnTouchOutside(true);


        // We first add countries to fill a list of every country in the world
        // Sort the list and add GX (Global) at the start
        for (Country c : Country.values()) {
            if (c != Country.GX) {
                countryItems.add(new PickerItemCountry(c));
            }
        }
        Collections.sort(countryItems, new Comparator<PickerItemCountry>() {
            @Override
            public int compare(PickerItemCountry itemL, PickerItemCountry itemR) {
                LanguageResourceMapper langMapper = LanguageResourceMapper.getByCode(selectedLanguage);
                int nameResL = (itemL != null) ? CountryResourceMapper.getByCode(itemL.getCountry()).getNameResource() : R.string.world;
                int nameResR = (itemR != null) ? CountryResourceMapper.getByCode(itemR.getCountry()).getNameResource() : R.string.world;

                if (nameResL == nameResR) {
                    return 0;
                }

                String nameL = (itemL != null) ? langMapper.getString(getResources(), nameResL) : "";
                String nameR = (itemR != null) ? langMapper.getString(getResources(), nameResR) : "";
                if (nameL == null || nameR == null) {
                    return 0;
                }
                return nameL.compareTo(nameR);
            }
        });

        countryItems.add(0, new PickerItemCountry(Country.GX));

        regionPicker = new MultipleItemPickerDialog<PickerItemCountry>(getActivity(), getString(R.string.select_region)
                , countryItems, new MultipleItemPickerDialog.OnItemsPickedListener<PickerItemCountry>() {
            @Override
            public void OnItemPicked(List<PickerItemCountry> pickedItems) {
                if (pickedItems.size() == 0) {
                    // This should never happen
                    selectedCountries = new ArrayList<Country>();
                    selectedCountries.add(Country.GX);
                    return;
                }

                selectedCountries = new ArrayList<Country>();
                boolean anyCountry = false;
                for (PickerItemCountry country : pickedItems) {
                    selectedCountries.add(country.getCountry());
                    if (country.getCountry() == Country.GX) {
                        anyCountry = true;
                    }
                }
                if (anyCountry) {
                    selectedCountries = new ArrayList<Country>();
                    selectedCountries.add(Country.GX);
                }
                updateCountryView();
            }
        }, false);
        regionPicker.setMinimumOne(true);

        regionPicker.setCanceledOnTouchOutside(true);
    }

    private void updateRegionSelection() {
        if (selectedCountries != null && selectedCountries.size() > 0) {
            this.regionPicker.deselectAll();
            // We need to check if we are adding GX, in this case we only add GX
            if (selectedCountries.get(0) == Country.GX) {
                this.regionPicker.select(0);
            } else {
                for (Country c : selectedCountries) {
                    for (int i = 0; i < countryItems.size(); i++) {
                        if (c == countryItems.get(i).getCountry()) {
                            this.regionPicker.select(i);
                            break;
                        }
                    }
                }
            }
        } else {
            // There is no selected region, put GX by default
            this.regionPicker.select(0);
        }
        this.regionPicker.refreshData();
    }

    private void fillFromQuestion() {
        questionEditView.setQuestion(question.getText());
        validateQuestionText(questionEdit);

        List<String> answers = question.getAnswers();
        for (int i = 0; i < 4; i++) {
            setAnswerText(answerEdits[i], answers.get(i));
        }

        if (question.isImageQuestion()) {
            questionEditView.post(new QuestionImageLoader(this));
        } else {
            questionEditView.removeQuestionImage();
        }


        enableButton();

        this.selectedLanguage = Language.get(question.getLanguage());
        this.selectedCountries = new ArrayList<Country>(question.getCountries());

        languageButton.setClickable(false);

        questionEdit.setQuestionLanguage(selectedLanguage);
    }

    private void prepareNewQuestion() {
        disableButton();

        // Fall back to the channel's language when none was selected.
        if(selectedLanguage == null) {
            selectedLanguage = channelDto.getLocalization().getLanguageEnum();
        }

        if (selectedCountries.isEmpty()) {
            selectedCountries.add(Country.GX);
        }

    }

    private void updateHeader() {
        if (question != null) {
            headerTitle.setText(R.string.edit_question);
            fillFromQuestion();
        } else {
            prepareNewQuestion();
            headerTitle.setText(canSelfPublish() ? R.string.add_question_plural : R.string.suggest_question);
        }
    }

    final void updateCountryView() {
        if (selectedCountries.size() > 1) {
            countryImage.setContentDescription("");
            countryImage.setImageResource(R.drawable.locations);
        } else {
            final Country selectedCountry = selectedCountries.get(0);

            if (selectedCountry != null) {
                final CountryResourceMapper mapMapper = CountryResourceMapper.getByCode(selectedCountry);
                countryImage.setContentDescription(getString(mapMapper.getNameResource()));
                if (selectedCountry == Country.GX) {
                    countryImage.setImageResource(R.drawable.global_habilitado);
                } else {
                    countryImage.setImageResource(mapMapper.getFlagResource());
                }

            }
        }

        callbacks.onCountryChanged(selectedCountries);

    }

    final void updateLanguageView() {
        LanguageResourceMapper langMapper = LanguageResourceMapper.getByCode(selectedLanguage);
        if (langMapper != null) {
            languageButtonText.setText(langMapper.getNameResource());
            callbacks.onLanguageChanged(langMapper.getCode());
        }

    }

    private void updateCountryAndLanguage() {
        updateCountryView();
        updateLanguageView();
    }

    protected void sendQuestion() {

        this.editedQuestion = new QuestionDTO();

        this.editedQuestion.setCountries(selectedCountries);
        this.editedQuestion.setLanguage(selectedLanguage.name());
        String questionText = questionEditView.getQuestion();
        questionText = QuestionsFactoryUtils.capitalizeFirstCharacter(questionText);
        this.editedQuestion.setText(questionText);
        this.editedQuestion.setQuestionType(QuestionType.TEXT);

        if(this.question != null){
            this.editedQuestion.setCorrectAnswer(this.question.getCorrectAnswer());
            this.editedQuestion.setId(this.question.getId());
            this.editedQuestion.setQuestionType(this.question.getQuestionType());
            this.editedQuestion.setAdditionalInfo(this.question.getAdditionalInfo());
            this.editedQuestion.setAdditionalInfoLink(this.question.getAdditionalInfoLink());
            this.editedQuestion.setAdditionalInfoLinkText(this.question.getAdditionalInfoLinkText());
            this.editedQuestion.setImage(this.question.getImage());
        } else {
            this.editedQuestion.setCorrectAnswer(-1);
            this.editedQuestion.setQuestionType(QuestionType.TEXT);
        }

        List<String> answers = new ArrayList<String>();
        for (CustomLimitEditText answer : answerEdits) {
            answers.add(answer.getText());
        }

        this.editedQuestion.setAnswers(answers);

        Utils.hideKeyboardFromWindow(getApplicationContext(), getView().getWindowToken());

        callbacks.onFinishedEditing(this.editedQuestion, selectedImagePath);

    }

    void showRegionPicker() {
        regionPicker.show();
        if (regionsPending) {
            regionsPending = false;
            updateRegionSelection();
        }
    }

    void showLanguagePicker() {
        languagePicker.show();
    }

    public void init() {
        final ChannelLocalizationDto localization = channelDto.getLocalization(this.selectedLanguage, true);
        KingdomsUtils.loadCoverChannel(channelCover, localization);

        headerSubtitle.setText(localization.getName());

        countryItems = new ArrayList<PickerItemCountry>();
        if (this.selectedCountries == null) {
            this.selectedCountries = new ArrayList<Country>();
        }


        questionEdit.setCursorLocked(false);
        questionEdit.setHint(R.string.tap_write_question);
        questionEdit.setListener(new QuestionTextListener(this));
        questionEdit.addTextChangedListener(this);

        questionEditView.setOnSelectMediaListener(new SelectMediaListener(this));

        if (!TextUtils.isEmpty(selectedImagePath)) {
            questionEditView.setQuestionImage(selectedImagePath);
        }

        initPickers();

        answerEdits = new CustomLimitEditText[]{answerEdit1, answerEdit2, answerEdit3, answerEdit4};

        answerHints = new String[]{getString(R.string.answer_1), getString(R.string.answer_2), getString(R.string.answer_3), getString(R.string.answer_4)};

        for (int i = 0; i < answerEdits.length; i++) {
            answerEdits[i].setHint(answerHints[i]);
            answerEdits[i].addTextChangedListener(this);
        }


        updateHeader();
        regionsPending = true;
        updateCountryAndLanguage();

        for (int i = 0; i < 4; i++) {
            answerEdits[i].setTextFilter("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[\\u2300-\\u23fa]|[\\u2190-\\u21ff][\\u2900-\\u297f]|[\\u25b6\\u24c2][\\u0000-\\u001f]");
            if (savedAnswerTexts != null && i < this.savedAnswerTexts.length) {
                answerEdits[i].setText(this.savedAnswerTexts[i]);
            }
        }
        questionEdit.setTextFilter("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[\\u2300-\\u23fa]|[\\u2190-\\u21ff][\\u2900-\\u297f]|[\\u25b6\\u24c2][\\u0000-\\u001f]");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                selectedImagePath = data.getStringExtra("/gallery_crop.png");
                questionEditView.setQuestionImage(selectedImagePath);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            this.savedAnswerTexts = savedInstanceState.getStringArray("answer_texts");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(editedQuestion != null && answerEdits != null) {
            for(int i=0; i < answerEdits.length; i++) {
                answerEdits[i].setText(editedQuestion.getAnswers().get(i));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (answerEdits != null) {
            this.savedAnswerTexts = new String[answerEdits.length];
            for (int i = 0; i < answerEdits.length; i++) {
                this.savedAnswerTexts[i] = answerEdits[i].getText();
            }

            outState.putStringArray("answer_texts", this.savedAnswerTexts);
        }

    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (s.length() < MIN_TEXT_LENGTH) {
            disableButton();
        } else if (!chooseAnswerButton.isEnabled() && isInputValid()) {
            enableButton();
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

    private void setAnswerText(CustomLimitEditText editText, String text) {
        editText.setText(text);
        validateQuestionText(editText.getEditLimited());
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onSelectImage() {

            }

            @Override
            public void onFinishedEditing(QuestionDTO question, String selectedPath) {

            }

            @Override
            public void onCountryChanged(ArrayList<Country> selectedCountries) {

            }

            @Override
            public void onLanguageChanged(Language selectedLanguage) {
            }
        };
    }


    boolean validateQuestionText(SuggestQuestionEditText editText) {

        if (editText.hasRestrictedCharacters()) {
            editText.setError(getString(R.string.error_chan_name_invalid));
            editText.requestFocus();
            return false;
        }

        return true;
    }

}
