/*
 * Hosts the flow for suggesting a new question to a channel or editing an existing one, and swaps
 * between an edit fragment and a select fragment. The mode depends on questionDto: when it is set,
 * an existing question is edited; when it is null, a new one is suggested. The state fields are
 * filled from intent extras and saved state by the SuggestQuestionActivity_ subclass, and the
 * static getIntent methods build those extras. Picking an image goes through PermissionDialogs,
 * then the gallery; sending and editing run in async tasks. The helpers at the end build the
 * outgoing question, upload images and record analytics.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.anayticsevents.AddQuestionsCompletedEvent;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionImageDto;
import com.drabenex.kingdoms.dto.UserSuggestionConfigDto;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionType;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ContentSendQuestionAttributes;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.factory.promotional.AdditionalInfoActivity;
import com.drabenex.kingdoms.ui.gallery.CanalesGalleryActivity;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SuggestQuestionActivity extends KingdomsBaseActivity implements SuggestQuestionEditFragment.Callbacks,
        SuggestQuestionSelectFragment.Callbacks {


    /**
     * Request code for AdditionalInfoActivity; its result reaches the current fragment through
     * onActivityResult.
     */
    public static final int ADD_INFO_REQUEST = 0;
    /**
     * Request code for the gallery started after a permission result; the picked image also
     * reaches the current fragment.
     */
    public static final int SELECT_IMAGE_REQUEST = 1;
    /**
     * Source tag stamped on every question built by createEditedQuestion.
     */
    public static final String QUESTION_SOURCE = "ANDROID_CLIENT";
    protected UserSuggestionConfigDto suggestionConfig;
    protected ChannelDto channelDto;
    protected Language selectedLanguage;
    protected Language originalLanguage;
    protected Country selectedCountry;
    protected Country originalCountry;
    protected QuestionDTO questionDto;
    protected ChannelLocalizationDto channelLocalizationDto;
    /**
     * Target countries for the suggestion. onCountryChanged replaces it with a copy, and
     * createFragment seeds it from selectedCountry when it is still null.
     */
    protected ArrayList<Country> selectedCountries;
    protected SoundManager soundManager;
    protected CanalesDataSource canalesDataSource;
    protected AnalyticsLogger analyticsLogger;
    QuestionDataSource questionDataSource;

    /**
     * Built when the activity is constructed, with this activity as argument; onSelectImage passes
     * it to PermissionDialogs.
     */
    AndroidMPermissions permissions = new SuggestQuestionPermissions(this);

    boolean hasChanges;

    /**
     * Restarts this screen in new-question mode with the same channel, language pair and current
     * countries, then finishes this instance so the previous one does not remain in the back
     * stack. No questionDto is passed, so createFragment opens a blank edit fragment.
     */
    protected void openChannelAfterSend() {
        Crashlytics.setString("activity", getClass().getName() + " onQuestionSent");
        startActivity(getIntent(getApplicationContext(), channelDto, originalLanguage, selectedLanguage, originalCountry,
                selectedCountries));
        finish();
    }

    /**
     * New-question intent that keeps the original language and country, so later tracking can tell
     * whether the user changed them. The localization is looked up on channelDto, which therefore
     * must not be null.
     */
    public static Intent getIntent(Context context, ChannelDto channelDto, Language originalLanguage,
                            Language selectedLanguage, Country originalCountry, ArrayList<Country> selectedCountries) {
        return SuggestQuestionActivity_.intent(context).mChannelDto(channelDto).mOriginalLanguage(originalLanguage)
                .mSelectedLanguage(selectedLanguage).mOriginalCountry(originalCountry).mSelectedCountries(selectedCountries)
                .mChannelLocalizationDto(channelDto.getLocalization(selectedLanguage)).get();
    }

    /**
     * Edit-mode intent: the extra mQuestionDTO makes createFragment open the edit fragment on this
     * existing question.
     */
    public static Intent getIntent(Context context, ChannelDto channelDto, QuestionDTO questionDto, Language selectedLanguage,
                            ChannelLocalizationDto channelLocalizationDto) {
        return SuggestQuestionActivity_.intent(context).mChannelDto(channelDto).mQuestionDTO(questionDto)
                .mSelectedLanguage(selectedLanguage).mChannelLocalizationDto(channelLocalizationDto).get();
    }

    /**
     * First entry into new-question mode. No original language or country is passed, so
     * createFragment derives both from the selected values.
     */
    public static Intent getIntent(Context context, ChannelDto channelDto, Language selectedLanguage,
                            Country selectedCountry) {
        return SuggestQuestionActivity_.intent(context).mChannelDto(channelDto).mSelectedLanguage(selectedLanguage)
                .mSelectedCountry(selectedCountry)
                .mChannelLocalizationDto(channelDto.getLocalization(selectedLanguage)).get();
    }

    /**
     * Requests started from this activity (additional info, gallery) return their results here,
     * not to the fragment, so they are forwarded to whichever fragment is showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAddPromoText(QuestionDTO questionDTO, String realPath) {
        Crashlytics.setString("activity", getClass().getName() + " onAddPromoText");
        startActivityForResult(AdditionalInfoActivity.getIntent(this, channelDto, channelLocalizationDto, questionDTO, realPath),
                ADD_INFO_REQUEST);
    }

    @Override
    public void onCountryChanged(ArrayList<Country> selectedCountries) {
        // A null list is ignored and the previous selection stays. Otherwise the list is copied so
        // that later changes by the caller don't alter this state.
        if (selectedCountries != null) {
            this.selectedCountries = new ArrayList<>(selectedCountries);
        }
    }

    @Override
    public void onFinishedEditing(QuestionDTO questionDTO, String realPath) {

        Fragment fragment;
        // The field questionDto is the stored question being edited, while the parameter
        // questionDTO is the user's draft. In new-question mode, the localization is looked up
        // with the flag true; in edit mode, the original question and the localization passed in
        // are handed on.
        if (questionDto == null) {
            fragment = SuggestQuestionSelectFragment.getNewFragment(questionDTO, realPath, channelDto,
                    channelDto.getLocalization(selectedLanguage, true));
        } else {
            fragment = SuggestQuestionSelectFragment.getNewFragment(questionDTO, realPath, questionDto, channelDto,
                    channelLocalizationDto);
        }
        replaceContent(fragment, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button plays the back sound and follows the same path as the back
            // key.
            soundManager.play(R.raw.sfx_back);
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onQuestionEdited(QuestionDTO questionDTO) {

        // A null draft finishes without setting a result, so the caller receives the default
        // RESULT_CANCELED. This path needs the field questionDto, which is set only in edit mode.
        if (questionDTO != null) {

            Intent intent = new Intent();

            intent.putExtra("channel_edit_result", questionDTO);

            // The language-change flag is added only when the edited language differs from the
            // stored question's language.
            if (!questionDto.getLanguage().equals(questionDTO.getLanguage())) {
                intent.putExtra("channel_edit_change_language", true);
            }

            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes 0 and 1 are handled; any other code is ignored.
        switch (requestCode) {
            case 0: // storage permission request
                // Only the first grant result is checked. An empty array, as happens when the
                // request is interrupted, opens nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Crashlytics.setString("activity", getClass().getName() + " onRequestPermissionsResult Gallery");
                    Intent canalesGalleryIntent = CanalesGalleryActivity.getIntent(this, channelDto.getLocalization(selectedLanguage, true));
                    startActivityForResult(canalesGalleryIntent, SELECT_IMAGE_REQUEST);
                }
                break;
            case 1: // camera permission request
                Crashlytics.setString("activity", getClass().getName() + " onRequestPermissionsResult Camera");
                Intent canalesGalleryIntent = CanalesGalleryActivity.getIntent(this, channelDto.getLocalization(selectedLanguage, true));
                startActivityForResult(canalesGalleryIntent, SELECT_IMAGE_REQUEST);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectImage() {
        // Opening the picker goes through the permission check; the requests it makes come back in
        // onRequestPermissionsResult.
        PermissionDialogs.checkPermissionsAndExecuteGallery(this, permissions);
    }

    @Override
    public void onSendQuestion(QuestionDTO questionDTO, String realPath) {
        // The task receives this activity both as its context and as its execute argument.
        new SendSuggestedQuestionTask(this, getString(R.string.loading), questionDTO, realPath).execute(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        analyticsLogger.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        analyticsLogger.onStop(this);
    }

    @Override
    protected Fragment createFragment() {
        // Edit mode when a stored question exists; the other branch fills in defaults for a new
        // question.
        if (questionDto != null) {
            return SuggestQuestionEditFragment.getNewFragment(channelDto, questionDto, channelLocalizationDto);
        } else {
            if (originalLanguage == null) {
                // With no original language passed, the selected language becomes the original.
                // The language-changed flag in trackSendQuestion then stays false until
                // onLanguageChanged picks another language.
                originalLanguage = selectedLanguage;
            }

            // Runs only when countries were neither passed nor restored. Example: entry with
            // country C gives selectedCountries [C], and originalCountry also becomes C if it was
            // unset.
            if (selectedCountry != null && selectedCountries == null) {

                selectedCountries = new ArrayList<>();
                selectedCountries.add(selectedCountry);

                if (originalCountry == null) {
                    originalCountry = selectedCountry;
                }
            }

            return SuggestQuestionEditFragment.getNewFragment(channelDto, selectedLanguage, selectedCountries,
                    channelLocalizationDto);
        }
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onEditQuestion(QuestionDTO newQuestion, QuestionDTO oldQuestion, String imagePath) {
        new EditQuestionTask(this, getString(R.string.loading), oldQuestion, newQuestion, imagePath)
                .execute(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
        // A null language is ignored and the current selection is kept.
        if (language != null) {
            selectedLanguage = language;
        }
    }

    /**
     * False only when exactly one country is selected and it is the original. Example: original A
     * with [A] gives false; [A, B] or [B] gives true. selectedCountries must not be null.
     */
    private boolean hasCountriesBeyondOriginal(SuggestQuestionActivity suggestQuestionActivity) {
        return !(suggestQuestionActivity.selectedCountries.size() == 1 && suggestQuestionActivity.selectedCountries.contains(suggestQuestionActivity.originalCountry));
    }


    /**
     * Compares the channel's role string with the names of the OWNER and ADMINISTRATOR constants;
     * any other role, or null, counts as not a manager.
     */
    private boolean isCommunityManager(SuggestQuestionActivity suggestQuestionActivity) {
        return CommunityRoleType.OWNER.name().equals(suggestQuestionActivity.channelDto.getRole()) || CommunityRoleType.ADMINISTRATOR.name()
                .equals(suggestQuestionActivity.channelDto.getRole());
    }


    /**
     * Sends a custom analytics event built from the given activity's fields: language, countries,
     * channel domain and question type. It adds three flags: the language differs from the
     * original, countries go beyond the original, and the user is not a channel manager.
     */
    void trackSendQuestion(SuggestQuestionActivity suggestQuestionActivity, QuestionDTO questionDTO) {
        UserInfoAnalytics.trackCustomEvent(suggestQuestionActivity.getApplicationContext(), KingdomsUserInfoKeys.CONTENT_SEND_QUESTION,
                new ContentSendQuestionAttributes(suggestQuestionActivity.selectedLanguage, suggestQuestionActivity.selectedCountries,
                        suggestQuestionActivity.channelDto.getDomain(), questionDTO.getQuestionType(),
                        !suggestQuestionActivity.selectedLanguage.equals(suggestQuestionActivity.originalLanguage),
                        hasCountriesBeyondOriginal(suggestQuestionActivity), !isCommunityManager(suggestQuestionActivity))
                        .getAttributes());
    }

    /**
     * Builds a new question instead of changing either input. The type and status come from the
     * old question, and the content and countries from the new one. The type is set before
     * applyImage because an image, new or kept, overrides it to IMAGE; swapping these two steps
     * would lose that override. applyImage may upload a file through canalesDataSource.
     */
    final QuestionDTO createEditedQuestion(QuestionDTO newQuestion, QuestionDTO oldQuestion, String imagePath) {
        QuestionDTO questionToSend = new QuestionDTO();
        questionToSend.setSource(QUESTION_SOURCE);
        questionToSend.setCountries(newQuestion.getCountries() );
        questionToSend.setQuestionType(oldQuestion.getQuestionType());
        questionToSend.setCorrectAnswer(newQuestion.getCorrectAnswer());
        applyImage(questionToSend, oldQuestion, imagePath);
        questionToSend.setText(newQuestion.getText());
        questionToSend.setLanguage(newQuestion.getLanguage());
        questionToSend.setStatus(oldQuestion.getStatus());
        questionToSend.setAnswers(newQuestion.getAnswers());
        questionToSend.setAdditionalInfo(newQuestion.getAdditionalInfo());
        questionToSend.setAdditionalInfoLink(newQuestion.getAdditionalInfoLink());
        questionToSend.setAdditionalInfoLinkText(newQuestion.getAdditionalInfoLinkText());
        return questionToSend;
    }

    final boolean isQuestionChanged(QuestionDTO newQuestion, QuestionDTO oldQuestion) {
        // Only countries and the correct answer count as changes; text, answers and additional
        // info are not compared here.
        return !haveSameCountries(newQuestion, oldQuestion) || newQuestion.getCorrectAnswer() != oldQuestion.getCorrectAnswer();
  }

    /**
     * Same size plus containment in one direction. With duplicates this is one-sided: new [A, B]
     * against old [A, A] counts as the same. Both lists must not be null.
     */
    private boolean haveSameCountries(QuestionDTO newQuestion, QuestionDTO oldQuestion) {
        List<Country> newQuestionCountries = newQuestion.getCountries();
        List<Country> oldQuestionCountries = oldQuestion.getCountries();
        return newQuestionCountries.size() == oldQuestionCountries.size() && newQuestionCountries.containsAll(oldQuestionCountries);
    }

    protected void trackQuestionAdded(QuestionType questionType) {
        // IMAGE maps to the IMAGE event type; every other question type, including null, maps to
        // TEXT.
        AddQuestionsCompletedEvent.Type type = questionType == QuestionType.IMAGE
                ? AddQuestionsCompletedEvent.Type.IMAGE : AddQuestionsCompletedEvent.Type.TEXT;
        analyticsLogger.tagEvent(new AddQuestionsCompletedEvent(type));
    }

    /**
     * An empty path or a file that does not exist leaves the question unchanged. Otherwise the
     * file is uploaded, and the returned hash and resolutions are copied in and the type is set to
     * IMAGE.
     */
    void attachImage(QuestionDTO questionDtoToSend, String realPath) {
        if (!TextUtils.isEmpty(realPath)) {
            File imageFile = new File(realPath);
            if (imageFile.exists()) {
                QuestionImageDto image = canalesDataSource.uploadQuestionPicture(imageFile);
                questionDtoToSend.setImageHash(image.getImageHash());
                questionDtoToSend.setImageResoulutions(image.getResolutions());
                questionDtoToSend.setQuestionType(QuestionType.IMAGE);
            }
        }
    }

    /**
     * A new image path takes priority. Without one, the old question's image hash is kept if
     * present, with resolutions taken from the old question's own resolutions field. With neither,
     * no image is set and the type stays as set before.
     */
    void applyImage(QuestionDTO questionDtoToSend, QuestionDTO questionDto, String realPath) {
        if (!TextUtils.isEmpty(realPath)) {
            attachImage(questionDtoToSend, realPath);
        } else {
            if (questionDto.getImage() != null && !TextUtils.isEmpty(questionDto.getImage().getImageHash())) {
                questionDtoToSend.setImageHash(questionDto.getImage().getImageHash());
                questionDtoToSend.setImageResoulutions(questionDto.getImageResoulutions());
                questionDtoToSend.setQuestionType(QuestionType.IMAGE);
            }
        }
    }


}
