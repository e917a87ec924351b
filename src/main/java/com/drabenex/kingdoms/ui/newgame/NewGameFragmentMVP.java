/*
 * Defines the contract for the new-game screen as four nested interfaces. View is the screen,
 * which NewGameFragment implements. Presenter takes view events and holds no state of its own
 * beyond what it reads from Model. Model holds the fixed and selected channel, user, language and
 * game type, and does loading, persistence and tracking. Module is filled with context, user,
 * channel, initial language and intent before providePresenter builds a Presenter for a given
 * View.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.database.dao.ChannelDao;
import com.drabenex.kingdoms.database.entity.Channel;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.views.horizontalpickerwidget.channel.HorizontalPickerWidgetViewChannel;
import com.drabenex.kingdoms.views.horizontalpickerwidget.user.HorizontalPickerWidgetViewUser;
import com.drabenex.tools.logging.event.BaseAnalyticsEvent;
import com.drabenex.tools.nationality.Nationality;

import java.util.List;

public interface NewGameFragmentMVP {

    /**
     * Besides drawing, the presenter uses getChannelPicker and getUserPicker to fill and subscribe
     * to the pickers directly.
     */
    interface View {

        HorizontalPickerWidgetViewChannel getChannelPicker();

        HorizontalPickerWidgetViewUser getUserPicker();

        void showMultichannelAsSelected();

        void showRandomAsSelected();

        void showTutorial(boolean show);

        void showTutorialAnimation();

        void tryToFinishActivity();

        void setLanguageSelectButtonFlagResource(Language selectedLanguage);

        void setSelectedLanguage(Language selectedLanguage);

        void showChannelAsSelected(ChannelDto channelDTO);

        void showUserAsSelected(UserDTO userDTO);

        /**
         * Two overloads: one takes a resource id for a plain header, the other a channel
         * localization whose cover is loaded.
         */
        void setHeaderCover(int resource);

        void setHeaderCover(ChannelLocalizationDto localizationDTO);

        void goToChannelSelection(Language selectedLanguage);

        void goToUserSelection();

        void onChannelSelected(ChannelDto channelDTO, boolean immediatelyShow);

        void onUserSelected(UserDTO userDTO, boolean immediatelyShow);

        void enablePlayNowButton();

        Context getAppContext();

        FragmentActivity getParentActivity();
    }

    interface Presenter {

        void afterViews();

        /**
         * Declared to throw NullPointerException. NewGameFragmentPresenter catches it, finishes
         * the activity and returns an empty list.
         */
        List<Language> getAvailableLanguages() throws NullPointerException;

        boolean getFriendMode();

        GameType getGameType();

        Language getInitialChannelLanguage();

        ChannelDto getSelectedChannel();

        Language getSelectedLanguage();

        UserDTO getSelectedUser();

        Nationality getUserNationality();

        /**
         * Called once the screen's layout has settled. The presenter decides here whether to show
         * the tutorial and records the new-game analytics event.
         */
        void onLayoutLoaded();

        void persistLanguageUsed();

        void saveChannelAsRecentlyPlayed();

        void saveUserAsRecentlyPlayed();

        void setSelectedChannel(ChannelDto channelDTO);

        void setSelectedLanguage(Language language);

        void setSelectedUser(UserDTO userDTO);

        void skipTutorial();
    }

    /**
     * Fixed values come from the module at creation and select the fixed-element mode of each
     * picker. Selected values change as the user picks.
     */
    interface Model {

        List<Language> getAvailableLanguages() throws NullPointerException;

        ChannelDao getChannelDao(Context context);

        /**
         * getChannels and getUsers deliver their results through the given callback rather than a
         * return value.
         */
        void getChannels(FragmentActivity parentActivity, ChannelsCallback channelsCallback);

        void getChannelsFromRanking(FragmentActivity activity, ChannelsCallback channelsCallback);

        /**
         * The presenter calls setDefaultLanguageId before reading this, and later compares it with
         * the selected language's name to decide whether a channel keeps its own language.
         */
        String getDefaultLanguageId();

        ChannelDto getFixedChannelDTO();

        UserDTO getFixedUserDTO();

        boolean getFriendMode();

        Language getInitialChannelLanguage();

        ChannelDto getSelectedChannel();

        GameType getSelectedGameType();

        Language getSelectedLanguage();

        UserDTO getSelectedUser();

        Nationality getUserNationality();

        void getUsers(FragmentActivity parentActivity, UsersCallback usersCallback);

        boolean isTutorialPending();

        void persistLanguageUsedForChannel(Context context, Channel channel);

        void persistLanguageUsedForNextGame();

        void saveChannelAsRecentlyPlayed();

        void saveUserAsRecentlyPlayed();

        void setDefaultLanguageId();

        void setFriendMode(boolean friendMode);

        void setSelectedChannel(ChannelDto channelDTO);

        void setSelectedGameType(GameType selectedGameType);

        void setSelectedLanguage(Language language);

        void setSelectedUser(UserDTO userDTO);

        boolean shouldShowSecondTutorial();

        void skipTutorial();

        void trackEvent(BaseAnalyticsEvent event);

        boolean wasLastPlayedGameMultichannel();
    }

    /**
     * NewGameFragment calls all five setters before providePresenter. A setter left uncalled
     * leaves that value unset for the presenter and model.
     */
    interface Module<T extends View> {

        Presenter providePresenter(T view);

        Model provideModel();

        void setContext(Context context);

        void setUserDTO(UserDTO userDTO);

        void setChannelDto(ChannelDto channelDTO);

        void setInitialChannelLanguage(Language channelLanguage);

        void setIntent(Intent intent);
    }
}
