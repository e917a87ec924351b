/*
 * Drives the new-game screen by moving data between a View and a Model. The constructor chooses a
 * starting language, falling back to English with a Crashlytics report. afterViews sets the
 * header, fills or fixes both pickers and shows the language flag. onLayoutLoaded picks the
 * tutorial state and tracks an analytics event. The picker listeners forward taps to the view.
 * Play-time persistence goes to the model through persistLanguageUsed and the save methods.
 */
package com.drabenex.kingdoms.ui.newgame;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.anayticsevents.NewGameEvent;
import com.drabenex.kingdoms.database.entity.Channel;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidget;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetView;
import com.drabenex.kingdoms.views.horizontalpickerwidget.channel.HorizontalPickerWidgetMultichannelElement;
import com.drabenex.kingdoms.views.horizontalpickerwidget.channel.HorizontalPickerWidgetViewChannel;
import com.drabenex.kingdoms.views.horizontalpickerwidget.user.HorizontalPickerWidgetRandomElement;
import com.drabenex.tools.nationality.Nationality;

import java.util.ArrayList;
import java.util.List;

public class NewGameFragmentPresenter<T extends NewGameFragmentMVP.View> implements NewGameFragmentMVP.Presenter {

    final T view;
    protected NewGameFragmentMVP.Model model;

    /**
     * setDefaultLanguageId must come first, because the next line reads the default id it stores.
     * getAvailableLanguages is called for its side effect: a model that throws
     * NullPointerException makes the view finish its activity straight away.
     */
    protected NewGameFragmentPresenter(T view, NewGameFragmentMVP.Model model) {
        super();
        this.view = view;
        this.model = model;
        model.setDefaultLanguageId();
        Language language = Language.get(model.getDefaultLanguageId());
        // An id that Language.get does not resolve gives null. The bad id and an exception are
        // sent to Crashlytics, and English is used instead.
        if (language == null) {
            Crashlytics.setString("language", model.getDefaultLanguageId());
            Crashlytics.logException(new NullPointerException("Language.get() returned null."));
            language = Language.EN;
        }
        model.setSelectedLanguage(language);
        getAvailableLanguages();
    }

    private NewGameEvent createNewGameEvent() {
        NewGameEvent newGameEvent = new NewGameEvent();
        newGameEvent.setLang(model.getSelectedLanguage().toString());
        // Checked in order, so a channel wins. A selected channel plus a selected user yields
        // SINGLE_PRESELECTED, a user alone yields FRIEND_PRESELECTED, and neither yields DEFAULT.
        if (model.getSelectedChannel() != null) {
            newGameEvent.setType(NewGameEvent.NewGameType.SINGLE_PRESELECTED);
        } else if (model.getSelectedUser() != null) {
            newGameEvent.setType(NewGameEvent.NewGameType.FRIEND_PRESELECTED);
        } else {
            newGameEvent.setType(NewGameEvent.NewGameType.DEFAULT);
        }
        return newGameEvent;
    }

    private void persistLanguageForChannel() {
        // A Channel entity is built from the selected channel DTO and given the selected
        // language's enum name, then passed to the model to store.
        Channel channelEntity = new Channel(model.getSelectedChannel());
        channelEntity.setLanguage(model.getSelectedLanguage().name());
        model.persistLanguageUsedForChannel(view.getAppContext(), channelEntity);
    }

    private void loadChannels() {
        view.getChannelPicker().clear();
        // The multichannel element is inserted at index 0 after clearing.
        // showMultichannelAsSelected depends on that index.
        view.getChannelPicker().addSpecialElement(0,
                new HorizontalPickerWidgetMultichannelElement(view.getAppContext()));
        model.getChannels(view.getParentActivity(), new ChannelFilterCallback(this));
    }

    private void loadUsers() {
        view.getUserPicker().clear();
        // The random element likewise sits at index 0, ahead of the users the model returns
        // through the callback.
        view.getUserPicker().addSpecialElement(0, new HorizontalPickerWidgetRandomElement(view.getAppContext()));
        model.getUsers(view.getParentActivity(), new UsersRetrievedCallback(this));
    }

    private void updateHeaderCover() {
        if (hasFixedChannel()) {
            // When a channel is fixed, the cover comes from the selected channel's localization.
            // Otherwise the header uses the primary color.
            ChannelLocalizationDto localizationDTO = getChannelLocalization(getSelectedChannel());
            view.setHeaderCover(localizationDTO);
        } else {
            view.setHeaderCover(R.color.primary);
        }

    }

    private void setupChannelPicker() {
        HorizontalPickerWidgetViewChannel pickerWidgetView = view.getChannelPicker();
        // The listener is subscribed before the picker is filled or fixed.
        pickerWidgetView.subscribe(new ChannelPickerListener());
        if (!hasFixedChannel()) {
            loadChannels();
        } else {
            pickerWidgetView.showFixedElement(model.getFixedChannelDTO());
        }
    }

    private void setupUserPicker() {
        HorizontalPickerWidgetView userPicker = view.getUserPicker();
        userPicker.subscribe(new UserPickerListener());
        if (!hasFixedUser()) {
            loadUsers();
        } else {
            userPicker.showFixedElement(model.getFixedUserDTO());
        }
    }

    /**
     * Sets the overlay and the random and multichannel highlights before the animation runs, so it
     * starts over the preselected special elements.
     */
    private void showFirstTutorial() {
        view.showTutorial(true);
        view.showRandomAsSelected();
        view.showMultichannelAsSelected();
        view.showTutorialAnimation();
    }

    private boolean isLanguageChangedForChannel() {
        // True only when a channel is selected and the selected language's name differs from the
        // model's default id. If the names match, nothing is written for the channel.
        return model.getSelectedChannel() != null && !model.getSelectedLanguage().name().equals(model.getDefaultLanguageId());
    }

    private boolean needsSecondTutorial() {
        // Needs both: the model says to show it, and isTutorialPending is false.
        return model.shouldShowSecondTutorial() && !model.isTutorialPending();
    }

    @Override
    public void afterViews() {
        updateHeaderCover();
        setupChannelPicker();
        setupUserPicker();
        // The flag is chosen from the selected language after checkLanguageSpecialCases adjusts it
        // for the user's nationality.
        view.setLanguageSelectButtonFlagResource(
                KingdomsUtils.checkLanguageSpecialCases(getSelectedLanguage(), getUserNationality()));
    }

    @Override
    public List<Language> getAvailableLanguages() {
        try {
            return model.getAvailableLanguages();
        } catch (NullPointerException e) {
            view.tryToFinishActivity();
            return new ArrayList<>();
        }
    }

    @Override
    public boolean getFriendMode() {
        return model.getFriendMode();
    }

    @Override
    public GameType getGameType() {
        return model.getSelectedGameType();
    }

    @Override
    public Language getInitialChannelLanguage() {
        return model.getInitialChannelLanguage();
    }

    @Override
    public ChannelDto getSelectedChannel() {
        return model.getSelectedChannel();
    }

    @Override
    public Language getSelectedLanguage() {
        return model.getSelectedLanguage();
    }

    @Override
    public UserDTO getSelectedUser() {
        return model.getSelectedUser();
    }

    @Override
    public Nationality getUserNationality() {
        return model.getUserNationality();
    }

    @Override
    public void onLayoutLoaded() {
        // Either starts the tutorial sequence or hides the overlay. In both cases the analytics
        // event is then built from the current selections and tracked.
        if (needsSecondTutorial()) {
            showFirstTutorial();
        } else {
            view.showTutorial(false);
        }

        NewGameEvent event = createNewGameEvent();
        model.trackEvent(event);
    }

    @Override
    public void persistLanguageUsed() {
        // The language is always saved for the next game. It is saved for the selected channel
        // only when it differs from the default.
        model.persistLanguageUsedForNextGame();
        if (isLanguageChangedForChannel()) {
            persistLanguageForChannel();
        }
    }

    @Override
    public void saveChannelAsRecentlyPlayed() {
        model.saveChannelAsRecentlyPlayed();
    }

    @Override
    public void saveUserAsRecentlyPlayed() {
        model.saveUserAsRecentlyPlayed();
    }

    @Override
    public void setSelectedChannel(ChannelDto channelDTO) {
        model.setSelectedChannel(channelDTO);
    }

    @Override
    public void setSelectedLanguage(Language language) {
        model.setSelectedLanguage(language);
        // Updates the model, the flag, which goes through the same nationality check as
        // afterViews, and the channel picker's language, in that order.
        view.setLanguageSelectButtonFlagResource(KingdomsUtils.checkLanguageSpecialCases(language, getUserNationality()));
        view.getChannelPicker().setLanguage(language);
    }

    @Override
    public void setSelectedUser(UserDTO userDTO) {
        model.setSelectedUser(userDTO);
        // Friend mode follows the user: true for any non-null user, false for null, which stands
        // for no chosen opponent.
        if (userDTO == null) {
            model.setFriendMode(false);
        } else {
            model.setFriendMode(true);
        }
    }

    @Override
    public void skipTutorial() {
        model.skipTutorial();
    }

    private boolean hasFixedChannel() {
        return model.getFixedChannelDTO() != null;
    }

    final boolean hasFixedUser() {
        return model.getFixedUserDTO() != null;
    }

    private ChannelLocalizationDto getChannelLocalization(ChannelDto channelDTO) {
        ChannelLocalizationDto localizationDTO;
        Language channelLanguage = getInitialChannelLanguage();
        // Uses the localization for the initial channel language when one was given, otherwise the
        // channel's default localization.
        if (channelLanguage != null) {
            localizationDTO = channelDTO.getLocalization(channelLanguage);
        } else {
            localizationDTO = channelDTO.getLocalization();
        }
        return localizationDTO;
    }

    class ChannelPickerListener implements HorizontalPickerWidget.SearchWidgetListener<ChannelDto> {

        @Override
        public void onItemSelected(ChannelDto dto) {
            // The view runs first, hiding the opponent picker for a private channel and telling
            // the host. Then the model stores the channel and the picker marks it as selected.
            view.onChannelSelected(dto, false);
            model.setSelectedChannel(dto);
            view.getChannelPicker().setSelectedElement(dto);
        }

        @Override
        public void onQueryChanged(String newQueryText) {

        }

        @Override
        public void onSearchPressed() {
            // Opens full channel search with the current language.
            view.goToChannelSelection(getSelectedLanguage());
        }
    }

    class UserPickerListener implements HorizontalPickerWidget.SearchWidgetListener<UserDTO> {

        @Override
        public void onItemSelected(UserDTO dto) {
            // Only the view and picker are updated here. The model gets a user through
            // setSelectedUser, which NewGameFragment.userHasBeenSelected calls.
            view.onUserSelected(dto, false);
            view.getUserPicker().setSelectedElement(dto);
        }

        @Override
        public void onQueryChanged(String newQueryText) {

        }

        @Override
        public void onSearchPressed() {
            view.goToUserSelection();
        }
    }
}
