package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.profile.image.ChangeImageDialog;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.dto.enums.ImageType;
import com.drabenex.kingdoms.glide.GlideApp;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.CommunityChannelsAttributes;
import com.drabenex.kingdoms.ui.channel.profile.community.CommunityChannelInfoActivity;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.ChannelAvatarView;
import com.drabenex.kingdoms.views.NothingSelectedSpinnerAdapter;
import com.drabenex.kingdoms.views.SpinnerLanguageAdapter;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Logger;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ChannelCreateFragment extends NavigationFragment<ChannelCreateFragment.Callback> implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, ChangeImageDialog.OnChangeImageFinishListener {
    private static final String COMMUNITY_CHANNEL_DIALOG_TAG = "community_channel";

    private static final String ID_PAIR_CHARACTERS = "_";
    private static final String WEB_DIALOG_TAG = "web_url_accept_dialog";
    private static final String DOMAIN_DIALOG_TAG = "domain_accept_dialog";
    private static final String CHANNEL_CREATE_FRAGMENT_TAG = "channel_create_fragment";
    protected boolean wasCommunity;
    protected ChannelDto channelDto;
    protected ChannelLocalizationDto localizationDto;

    protected HashMap<ImageType, File> imagesByType;
    private int pendingViewId;

    // image banner
    protected File imageFile = null;
    protected File iconFile = null;

    protected boolean addLanguage = false;

    protected CanalesDataSource channelsDataSource;
    protected SoundManager soundManager;

    protected int screenWidth;
    private List<String> languages;
    protected View background;
    protected Toolbar toolbar;
    protected ChannelAvatarView avatarView;
    protected TextView headerTitle;
    protected EditText descriptionInput;
    protected EditText nameInput;
    protected EditText domainInput;
    protected EditText websiteInput;
    protected EditText promoTextInput;
    protected EditText facebookInput;
    protected EditText twitterInput;
    protected EditText instagramInput;
    protected FrameLayout coverContainer;
    protected ImageView coverImage;
    protected Spinner languageSpinner;
    protected Button languageButton;
    protected TextView languageTitle;
    protected TextView domainTitle;
    protected TextView nameTitle;
    protected AppBarLayout appBarLayout;
    protected CollapsingToolbarLayout collapsingToolbar;

    protected CheckBox communityCheckBox;

    protected CheckBox autoModerationCheckBox;

    protected CheckBox showOwnerCheckBox;

    protected ImageView infoIconButton;

    protected ChangeImageDialog changeImageDialog;
    private boolean formValid = false;
    private Pattern emojiPattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|" +
            "[\\ud83d\\udc00-\\ud83d\\udfff]|" +
            "[\\u2600-\\u27ff]|" +
            "[\\u2300-\\u23fa]|" +
            "[\\u2190-\\u21ff][\\u2900-\\u297f]|" +
            "[\\u25b6\\u24c2][\\u0000-\\u001f]");


    private Pattern controlCharPattern = Pattern.compile("[\\u0000-\\u001f]");
    private HideOnScrollListener hideOnScrollListener = new HideOnScrollListener();

    public static AcceptCancelDialogFragment getCommunityChannelDialog(Context context, String msg) {
        Bundle data = new Bundle();
        data.putInt(COMMUNITY_CHANNEL_DIALOG_TAG, 15);
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(
                msg, context.getString(R.string.confirm), context.getString(R.string.cancel), data);

        return dialog;
    }

    protected void onInfoButtonClick(View view) {
        com.crashlytics.android.Crashlytics.setString("activity", getClass().getName() + " onClickInfoButton");
        startActivity(
                CommunityChannelInfoActivity.getIntent(getApplicationContext(), null)
        );
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_COMMUNITY_LEARN_MORE,
                new CommunityChannelsAttributes(CommunityChannelsAttributes.Referal.CHANNEL_CREATE).getAttributes());
    }

    final void refreshOptionsMenu() {
        boolean valid = isFormValid();
        if ((valid && !formValid) || (!valid && formValid)) {
            formValid = valid;
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    private void adjustCoverSize() {
        computeScreenWidth();
        coverImage.getLayoutParams().height = (int) (screenWidth * 0.56875f);
        coverContainer.getLayoutParams().height = (int) (screenWidth * 0.56875f);
    }

    final void setIdFromName() {
        if (nameInput.getText() == null || nameInput.getText().toString().equals("")) {
            return;
        }
        String result = nameInput.getText().toString().trim().trim().replaceAll(" +", " ").replace(" ", ID_PAIR_CHARACTERS);
        String allowedString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890_";
        String allowedChars = "";
        for (int i = 0; i < result.length(); i++) {
            if (allowedString.contains(result.substring(i, i + 1))) {
                allowedChars += result.charAt(i);
            }
        }
        result = allowedChars.replaceAll("_+", ID_PAIR_CHARACTERS);
        if (result.startsWith(ID_PAIR_CHARACTERS)) {
            result = result.substring(1);
        }
        if (result.length() > 20) {
            result = result.substring(0, 20);
        }
        if (result.endsWith(ID_PAIR_CHARACTERS)) {
            result = result.substring(0, result.length() - 1);
        }
        if ((result.length() != 0) && result.length() < 3) {
            if (result.length() == 1) {
                result += "_1";
            } else {
                result += "1";
            }
        }
        domainInput.setText(result);
    }

    private boolean validateId() {
        boolean valid = true;

        if (domainInput.getText() == null || domainInput.getText().length() < 3) {
            domainInput.setError(getString(R.string.chan_id_min));
            domainInput.requestFocus();
            valid = false;
        }
        return valid;
    }

    private boolean isFormValid() {
        return !TextUtils.isEmpty(domainInput.getText())
                && !TextUtils.isEmpty(nameInput.getText())
                && languageSpinner.getSelectedItemPosition() > 0
                && validateName(nameInput);
    }

    private void fillFromChannel() {
        if (channelDto == null) {
            return;
        }

        if (localizationDto == null) {
            localizationDto = channelDto.getDefaultLocalization();
        }

        if (!TextUtils.isEmpty(localizationDto.getName()) && !addLanguage) {
            headerTitle.setText(localizationDto.getName());
        }
        if (!TextUtils.isEmpty(localizationDto.getDescription())) {
            descriptionInput.setText(localizationDto.getDescription().trim());
        }
        if (!TextUtils.isEmpty(localizationDto.getName())) {
            nameInput.setText(localizationDto.getName().trim());
        }
        if (!TextUtils.isEmpty(channelDto.getDomain())) {
            domainInput.setText(channelDto.getDomain().trim());
        }
        if (!TextUtils.isEmpty(localizationDto.getWebsite())) {
            websiteInput.setText(localizationDto.getWebsite().trim());
        }
        if (!TextUtils.isEmpty(localizationDto.getPromoText())) {
            promoTextInput.setText(localizationDto.getPromoText().trim());
        }
        if (!TextUtils.isEmpty(localizationDto.getFacebookPage())) {
            facebookInput.setText("facebook.com/" + localizationDto.getFacebookPage().trim());
        }
        if (!TextUtils.isEmpty(localizationDto.getTwitterPage())) {
            twitterInput.setText("twitter.com/" + localizationDto.getTwitterPage().trim());
        }
        if (!TextUtils.isEmpty(localizationDto.getInstagramPage())) {
            instagramInput.setText("instagram.com/" + localizationDto.getInstagramPage().trim());
        }
        communityCheckBox.setChecked(channelDto.isCommunity());
        autoModerationCheckBox.setChecked(channelDto.isAutoModerated());
        showOwnerCheckBox.setChecked(channelDto.showOwners());
    }

    private void loadImages() {
        if (localizationDto == null) {
            return;
        }
        if (!TextUtils.isEmpty(localizationDto.getIconUrl())) {
            avatarView.loadImageAvatar(localizationDto.getIcon());
        }
        // load image from url
        if (!TextUtils.isEmpty(localizationDto.getCoverUrl())) {
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            KingdomsUtils.loadCoverChannel(coverImage, localizationDto);
        }
    }

    public static Fragment newFragment() {
        return ChannelCreateFragment_.builder().build();
    }

    public static Fragment newFragmentAddLanguage(ChannelDto channelDto, ChannelLocalizationDto localizationDto) {
        return ChannelCreateFragment_.builder().mChannelDto(channelDto).mLocalizationDto(localizationDto).mAddLanguage(true).build();
    }

    public static Fragment newFragmentEditLanguage(ChannelDto channelDto, ChannelLocalizationDto localizationDto) {
        return ChannelCreateFragment_.builder().mChannelDto(channelDto).mLocalizationDto(localizationDto).build();
    }

    private void updateDefaultLanguageButton() {
        if (channelDto == null) {
            languageButton.setText(R.string.default_lang);
            languageButton.setSelected(true);
            languageButton.setEnabled(false);
        } else {
            languageButton.setText(R.string.default_language);
            if (!addLanguage && channelDto.getDefaultLanguage().equals(localizationDto.getLanguage())) {
                languageButton.setSelected(true);
                languageButton.setEnabled(false);
            }
        }
    }

    private void loadLanguages() {
        if ((channelsDataSource.getAppConfig() != null && channelsDataSource.getAppConfig().getAvailableLanguages() != null)) {
            languages = mListLanguageClone(channelsDataSource.getAppConfig().getAvailableLanguages());
            if (channelDto != null) {
                for (String lang : channelDto.getAvailableStringLanguages()) {
                    languages.remove(lang);
                }
                if (!addLanguage && !(localizationDto == null)) {
                    languages.add(localizationDto.getLanguage());
                }
            }
            Collections.sort(languages, new LanguageNameComparator(this));
            List<Language> languageList = new ArrayList<>();
            for (final String lang : languages) {
                languageList.add(Language.get(lang));
            }
            ArrayAdapter<Language> adapter = new SpinnerLanguageAdapter(this.getApplicationContext(), languageList);
            adapter.setDropDownViewResource(R.layout.channel_spinner_dropdown_item);

            languageSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_row_nothing_selected, this.getApplicationContext()));
            if (channelDto == null) {
                String selectedLanguageCode = java.util.Locale.getDefault().getLanguage().toUpperCase();
                if (languages.contains(selectedLanguageCode)) {
                    languageSpinner.setSelection(languages.indexOf(selectedLanguageCode) + 1);
                } else {
                    languageSpinner.setSelection(languages.indexOf(Language.EN.name()) + 1);
                }
            } else if (!addLanguage) {
                languageSpinner.setSelection(languages.indexOf(localizationDto.getLanguage()) + 1);
            }
        }
    }

    private void addRequiredMarks() {
        domainTitle.append("*");
        nameTitle.append("*");
        languageTitle.append("*");
    }

    private void confirmCommunityChange() {
        String message = null;
        if (channelDto == null && communityCheckBox.isChecked()) {
            message = getString(R.string.sure_community_chan);
        } else if (communityCheckBox.isChecked() && !wasCommunity) {
            message = getString(R.string.sure_turn_chan_community);
        } else if (!communityCheckBox.isChecked() && wasCommunity) {
            message = getString(R.string.sure_disable_comm_chan);
        }

        if (message != null) {
            AcceptCancelDialogFragment dialog = getCommunityChannelDialog(this.getApplicationContext(), message);
            dialog.setTargetFragment(this, 0);
            dialog.show(this.getActivity().getSupportFragmentManager(), CHANNEL_CREATE_FRAGMENT_TAG);
        } else {
            saveChannel();
        }
    }

    private void saveChannel() {
        ChannelDto newChannel = new ChannelDto();
        fillChannelFromForm(newChannel);

        if (channelDto != null) {
            newChannel.setAdNetwork(channelDto.getAdNetwork());
            newChannel.setCertified(channelDto.isCertified());
        }

        if (channelDto == null) {
            createChannel(newChannel);
        } else if (addLanguage) {
            addLanguageToChannel(newChannel);
        } else {
            editChannel(newChannel);
        }
    }

    public void configureCollapsingAnimations() {
        appBarLayout.addOnOffsetChangedListener(hideOnScrollListener);
    }

    public List<String> mListLanguageClone(List<String> availableLanguages) {
        List<String> newList = new ArrayList<>(availableLanguages.size());
        for (String item : availableLanguages) {
            newList.add(item);
        }
        return newList;
    }

    @Override
    public void onAccept(Bundle data) {
        if (data != null && data.containsKey(COMMUNITY_CHANNEL_DIALOG_TAG)) {
            int result = data.getInt(COMMUNITY_CHANNEL_DIALOG_TAG);
            if (result == 15) {
                saveChannel();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        changeImageDialog.onActivityResult(requestCode, resultCode, data);
    }

    public void onClickConfirmationButton() {
        if (!validateId()) {
            return;
        }

        String web = websiteInput.getText().toString().trim();
        if (!TextUtils.isEmpty(web) && (!Patterns.WEB_URL.matcher(web).matches() || Patterns.EMAIL_ADDRESS.matcher(web).matches())) {
            AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(getString(R.string.attention), getString(R.string.web_must_be_url), getString(R.string.accept), new Bundle());
            dialog.show(this.getChildFragmentManager(), WEB_DIALOG_TAG);
            soundManager.play(R.raw.sfx_popup);
            return;
        }
        confirmCommunityChange();
    }

    @Override
    public void onCancel(Bundle data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.channel_create_options_menu, menu);
        menu.findItem(R.id.ok_btn).setVisible(formValid);
    }

    @Override
    public void onImageRecived(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (pendingViewId == avatarView.getId()) {
            imagesByType.put(ImageType.CHANNEL_ICON, iconFile = file);
            avatarView.loadImageAvatar(iconFile);
        } else {
            imagesByType.put(ImageType.CHANNEL_IMAGE, imageFile = file);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideApp.with(getApplicationContext()).load(file).centerCrop().skipMemoryCache(true).override(1080, 519).into(coverImage);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok_btn) {
            onClickConfirmationButton();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (changeImageDialog != null) {
            changeImageDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // inject views
        background = root.findViewById(R.id.background);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        avatarView = (ChannelAvatarView) root.findViewById(R.id.image_avatar);
        headerTitle = (TextView) root.findViewById(R.id.header_title);
        descriptionInput = (EditText) root.findViewById(R.id.input_description);
        nameInput = (EditText) root.findViewById(R.id.input_name);
        domainInput = (EditText) root.findViewById(R.id.input_domain);
        websiteInput = (EditText) root.findViewById(R.id.input_website);
        promoTextInput = (EditText) root.findViewById(R.id.input_promotional_text);
        facebookInput = (EditText) root.findViewById(R.id.input_facebook);
        twitterInput = (EditText) root.findViewById(R.id.input_twitter);
        instagramInput = (EditText) root.findViewById(R.id.input_instagram);
        coverContainer = (FrameLayout) root.findViewById(R.id.channel_cover_container);
        coverImage = (ImageView) root.findViewById(R.id.channel_cover);
        languageSpinner = (Spinner) root.findViewById(R.id.language_spinner);
        languageButton = (Button) root.findViewById(R.id.language_btn);
        languageTitle = (TextView) root.findViewById(R.id.title_language);
        domainTitle = (TextView) root.findViewById(R.id.title_domain);
        nameTitle = (TextView) root.findViewById(R.id.title_name);
        appBarLayout = (AppBarLayout) root.findViewById(R.id.app_bar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) root.findViewById(R.id.collapsing_toolbar);
        communityCheckBox = (CheckBox) root.findViewById(R.id.toggle_community_channel);
        autoModerationCheckBox = (CheckBox) root.findViewById(R.id.toggle_auto_moderation);
        showOwnerCheckBox = (CheckBox) root.findViewById(R.id.toggle_show_owner);
        infoIconButton = (ImageView) root.findViewById(R.id.info_icon_btn);
    }

    public void setTextChangedListener(EditText editText, String prefix) {
        editText.addTextChangedListener(new PrefixTextWatcher(this, prefix, editText));
        editText.setOnLongClickListener(new PrefixLongClickListener(this, prefix, editText));
        editText.setOnFocusChangeListener(new CursorToEndFocusListener(this, editText, prefix));
        if (TextUtils.isEmpty(editText.getText()) && prefix != null) {
            editText.setText(prefix);
        }
    }

    private void setupListeners() {
        ChannelCreateTextWatcher createTextWatcher = new ChannelCreateTextWatcher(this);
        domainInput.addTextChangedListener(createTextWatcher);
        nameInput.addTextChangedListener(createTextWatcher);
        nameInput.setOnFocusChangeListener(new ChannelCreateFocusListener(this));
        languageSpinner.setOnItemSelectedListener(new ChannelCreateItemSelectedListener(this));
    }

    private void computeScreenWidth() {
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getSize(screenSize);
        } else {
            display.getRealSize(screenSize);
        }
        screenWidth = screenSize.x;
    }

    protected void openImagePickerForTarget(View target) {
        pendingViewId = target.getId();
        changeImageDialog.show();
    }

    protected void setupView() {
        imagesByType = new HashMap<>();
        changeImageDialog.buildDialog(this, this, false, false);
        domainInput.setHint(getString(R.string.e_g_) + " " + "My_Channel1");
        facebookInput.setText("facebook.com/");
        twitterInput.setText("twitter.com/");
        instagramInput.setText("instagram.com/");
        communityCheckBox.setChecked(true);
        autoModerationCheckBox.setChecked(true);
        showOwnerCheckBox.setChecked(true);
        if (channelDto != null) {
            wasCommunity = channelDto.isCommunity();
            fillFromChannel();
        } else {
            nameInput.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        adjustCoverSize();
        loadLanguages();
        addRequiredMarks();
        updateDefaultLanguageButton();
        loadImages();
        setupListeners();
        configureCollapsingAnimations();
        setTextChangedListener(facebookInput, "facebook.com/");
        setTextChangedListener(twitterInput, "twitter.com/");
        setTextChangedListener(instagramInput, "instagram.com/");
        validateName(nameInput);
        setInputFilters(nameInput, emojiPattern, 50);
        setInputFilters(descriptionInput, controlCharPattern, 180);
        setInputFilters(websiteInput, emojiPattern, 255);
        setInputFilters(facebookInput, emojiPattern, 255);
        setInputFilters(twitterInput, emojiPattern, 255);
        setInputFilters(instagramInput, emojiPattern, 255);
        setInputFilters(promoTextInput, controlCharPattern, 180);
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_CREATE_CHANNEL);
    }

    protected void openImagePickerForView(View view) {
        pendingViewId = view.getId();
        changeImageDialog.show();
    }

    protected void toggleDefaultLanguage() {
        languageButton.setSelected(!languageButton.isSelected());
    }

    @Override
    public Callback getDummyCallbacks() {
        return new NoOpChannelCallback(this);
    }

    private void addLanguageToChannel(ChannelDto newChannel) {
        CreateLanguageChannelTask task = new CreateLanguageChannelTask(ChannelCreateFragment.this, getString(R.string.loading), newChannel);
        task.execute(ChannelCreateFragment.this);
    }

    private void setInputFilters(final TextView view, final Pattern specialsChars, int maxLenght) {
        view.setFilters(new InputFilter[]{newPatternFilter(specialsChars), new InputFilter.LengthFilter(maxLenght)});
    }

    private void editChannel(final ChannelDto newChannel) {
        UpdateChannelLanguageTask task = new UpdateChannelLanguageTask(ChannelCreateFragment.this, getString(R.string.loading), newChannel);
        task.execute(ChannelCreateFragment.this);
    }

    private InputFilter newPatternFilter(final Pattern specialsChars) {
        return new PatternInputFilter(this, specialsChars);
    }

    private boolean validateName(TextView view) {
        int error = R.string.error_chan_name_invalid;
        return validateField(view, error);
    }

    private boolean validateField(TextView view, int error) {
        if (containsEmoji(view.getText())) {
            view.setError(getString(error));
            view.requestFocus();
            return false;
        }
        return true;
    }

    private boolean containsEmoji(CharSequence source) {
        return emojiPattern.matcher(source).find();
    }

    boolean uploadImages(ChannelLocalizationDto channel) {
        File file = imagesByType.get(ImageType.CHANNEL_ICON);
        if (file != null) {
            ImageDto image = channelsDataSource.uploadPicture(file, ImageType.CHANNEL_ICON);
            if (image != null) {
                Logger.i(ChannelCreateFragment.class.getName(), "Channel_Icon " + image.toString());
                channel.setIconHash(image.getImageHash());
            } else {
                return false;
            }
        }
        file = imagesByType.get(ImageType.CHANNEL_IMAGE);
        if (file != null) {
            ImageDto image = channelsDataSource.uploadPicture(file, ImageType.CHANNEL_IMAGE);
            if (image != null) {
                Logger.i(ChannelCreateFragment.class.getName(), "Channel_Icon " + image.toString());
                channel.setImageHash(image.getImageHash());
            } else {
                return false;
            }
        }
        return true;
    }

    private void createChannel(final ChannelDto channelDto) {
        CreateChannelTask task = new CreateChannelTask(ChannelCreateFragment.this, getString(R.string.loading), channelDto);
        task.execute(ChannelCreateFragment.this);
    }

    void showDomainAlert(String err) {
        AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(getString(R.string.attention), err, getString(R.string.accept), new Bundle());
        dialog.show(this.getChildFragmentManager(), DOMAIN_DIALOG_TAG);
        soundManager.play(R.raw.sfx_popup);
    }

    void copyImages(ChannelDto channel, ChannelLocalizationDto localizationDto) {
        channel.getLocalization().setIcon(localizationDto.getIcon());
        channel.getLocalization().setCover(localizationDto.getCover());
    }

    private void fillChannelFromForm(ChannelDto channel) {
        String language = languages.get(languageSpinner.getSelectedItemPosition() - 1);
        ChannelLocalizationDto localization = new ChannelLocalizationDto();
        localization.setName(nameInput.getText().toString());
        localization.setDescription(descriptionInput.getText().toString());
        localization.setFacebookPage(facebookInput.getText().toString().replace("facebook.com/", "").trim());
        localization.setTwitterPage(twitterInput.getText().toString().replace("twitter.com/", "").trim());
        localization.setInstagramPage(instagramInput.getText().toString().replace("instagram.com/", "").trim());
        localization.setWebsite(websiteInput.getText().toString());
        localization.setPromoText(promoTextInput.getText().toString());
        localization.setDomain(domainInput.getText().toString());
        localization.setLanguage(language);
        localization.setCommunity(communityCheckBox.isChecked());
        localization.setAutoModerated(autoModerationCheckBox.isChecked());
        localization.setShowOwners(showOwnerCheckBox.isChecked());

        channel.setDomain(domainInput.getText().toString());
        channel.setCommunity(communityCheckBox.isChecked());
        channel.setAutoModerated(autoModerationCheckBox.isChecked());
        channel.setShowOwners(showOwnerCheckBox.isChecked());
        if (channelDto == null) {
            localization.setDefaultLanguage(language);
        } else {
            channel.setId(channelDto.getId());
            localization.setIsDefaultLanguage(languageButton.isSelected());
            if (localizationDto != null) {
                if (localizationDto.getIcon() != null) {
                    localization.setIconHash(localizationDto.getIcon().getImageHash());
                }
                if (localizationDto.getCover() != null) {
                    localization.setImageHash(localizationDto.getCover().getImageHash());
                }
            }
        }

        channel.addLocalization(localization);
    }

    public interface Callback {
        void onChannelCreated(ChannelDto channel);

        void onChannelLanguageCreated(ChannelDto channel, String newLanguage);

        void onChannelLanguageEdited(ChannelDto channel);
    }

    public class HideOnScrollListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (collapsingToolbar.getHeight() + verticalOffset < (2 * ViewCompat.getMinimumHeight(collapsingToolbar))) {
                headerTitle.setVisibility(View.VISIBLE);
            } else {
                headerTitle.setVisibility(View.GONE);
            }
        }
    }
}
