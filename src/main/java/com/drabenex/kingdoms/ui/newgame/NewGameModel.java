/*
 * Holds the state of the new-game screen: the chosen channel and opponent, the language, the game
 * type and friend mode. It answers the presenter's queries for languages, channels and users.
 * Channels come first from the recently played store, filtered by the selected language, and then
 * from the followed and recommended rankings, either cached in CanalesDataSource or loaded through
 * LoadChannelsTask. Users are recently played users followed by friends, without duplicates. The
 * default language comes from an ordered chain of LanguageSource inner classes reading the intent,
 * the saved channel row, the initial language, the device locale, the channel default and
 * preferences.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.kingdoms.database.dao.ChannelDao;
import com.drabenex.kingdoms.database.entity.Channel;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.tracking.attribute.ConversionCloseTutorialAttributes;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.logging.event.BaseAnalyticsEvent;
import com.drabenex.tools.nationality.Nationality;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class NewGameModel implements NewGameFragmentMVP.Model {

    /**
     * Built lazily by initLanguageSources, where the key order sets each source's priority.
     */
    private SparseArray<LanguageSource> languageSources;
    /**
     * The fixed values are kept apart from the selected ones. Both start equal, but only the
     * selected ones change through the setters.
     */
    private final ChannelDto fixedChannelDTO;
    private final UserDTO fixedUserDTO;
    private ChannelDto selectedChannel;
    private UserDTO selectedUser;
    private Language initialChannelLanguage;
    private ChannelDao channelDao;
    private DrabenexGamesPreferences preferences;
    private String defaultLanguageId;
    private CanalesDataSource canalesDataSource;
    private final Context context;
    private boolean friendMode = false;
    private final CredentialsManager credentialsManager;
    private final RecentlyPlayedUsersManager recentlyPlayedUsersManager;
    private final RecentlyPlayedChannelsManager recentlyPlayedChannelsManager;
    private final TutorialManager tutorialManager;
    private final AnalyticsLogger analyticsLogger;
    /**
     * Starts as MULTI_CHANNEL to match a null selected channel; setSelectedChannel keeps the two
     * in step.
     */
    private GameType selectedGameType = GameType.MULTI_CHANNEL;
    private Language selectedLanguage;
    private final FriendsManager friendsManager;
    private final Intent intent;

    public NewGameModel(Intent intent, Context context, UserDTO userDTO, ChannelDto channelDTO, Language initialLanguage,
                        CredentialsManager credentialsManager, CanalesDataSource canalesDataSource,
                        FriendsManager friendsManager, DrabenexGamesPreferences preferences,
                        RecentlyPlayedUsersManager recentlyPlayedUsersManager,
                        RecentlyPlayedChannelsManager recentlyPlayedChannelsManager,
                        TutorialManager tutorialManager, AnalyticsLogger analyticsLogger) {
        this.intent = intent;
        this.context = context;
        this.selectedUser = userDTO;
        this.fixedUserDTO = userDTO;
        this.selectedChannel = channelDTO;
        this.fixedChannelDTO = channelDTO;
        this.initialChannelLanguage = initialLanguage;
        this.canalesDataSource = canalesDataSource;
        this.preferences = preferences;
        this.credentialsManager = credentialsManager;
        this.recentlyPlayedUsersManager = recentlyPlayedUsersManager;
        this.recentlyPlayedChannelsManager = recentlyPlayedChannelsManager;
        this.tutorialManager = tutorialManager;
        this.analyticsLogger = analyticsLogger;
        this.friendsManager = friendsManager;
    }

    @Override
    public List<Language> getAvailableLanguages() {
        // With a channel selected, that channel's own list is returned. Otherwise the app config
        // ids are converted with Language.get(id, true). An empty config list throws
        // NullPointerException instead of returning an empty list.
        if (selectedChannel != null) {
            return selectedChannel.getAvailableLanguages();
        }

        final List<String> languages = canalesDataSource.getAppConfig().getAvailableLanguages();
        if (languages.isEmpty()) {
            throw new NullPointerException("Languages list is null");
        }

        final List<Language> languageList = new ArrayList<>();
        for (String lang : languages)
            languageList.add(Language.get(lang, true));

        return languageList;
    }

    @Override
    public ChannelDao getChannelDao(Context context) {
        // Created on the first call, using that call's context; contexts passed later are ignored.
        if (channelDao == null) {
            channelDao = new ChannelDao(context);
        }
        return channelDao;
    }

    @Override
    public void getChannels(FragmentActivity activity, ChannelsCallback callback) {
        // Copied so that filtering does not alter the manager's stored list. Recent channels are
        // delivered only when any exist, and the ranking lookup always follows, so the callback
        // can hear twice.
        List<ChannelDto> channels = new ArrayList<>(recentlyPlayedChannelsManager.getRecentlyPlayed());
        if (!channels.isEmpty()) {
            removeChannelsWithUnavailableLanguage(channels);
            callback.onChannelsRetrieved(channels);
        }
        getChannelsFromRanking(activity, callback);
    }

    @Override
    public void getChannelsFromRanking(FragmentActivity activity, ChannelsCallback callback) {
        // Page 1 of both followed and recommended channels must be cached for selectedLanguage to
        // answer at once. If either is missing, LoadChannelsTask is started with this model and
        // the callback instead.
        if (canalesDataSource.isFollowedCachedForLanguage(1, selectedLanguage)
                && canalesDataSource.isRecommendedCachedForLanguage(1,
                selectedLanguage)) {
            callback.onChannelsRankingRetrieved(getFollowedAndRecommendedChannels());
        } else {
            new LoadChannelsTask(this, callback).execute(activity);
        }
    }

    @Override
    public String getDefaultLanguageId() {
        return defaultLanguageId;
    }

    @Override
    public ChannelDto getFixedChannelDTO() {
        return fixedChannelDTO;
    }

    @Override
    public UserDTO getFixedUserDTO() {
        return fixedUserDTO;
    }

    @Override
    public boolean getFriendMode() {
        return friendMode;
    }

    @Override
    public Language getInitialChannelLanguage() {
        return initialChannelLanguage;
    }

    @Override
    public ChannelDto getSelectedChannel() {
        return selectedChannel;
    }

    @Override
    public GameType getSelectedGameType() {
        return selectedGameType;
    }

    @Override
    public Language getSelectedLanguage() {
        return selectedLanguage;
    }

    @Override
    public UserDTO getSelectedUser() {
        return selectedUser;
    }

    @Override
    public Nationality getUserNationality() {
        return credentialsManager.getNationality();
    }

    @Override
    public void getUsers(FragmentActivity activity, UsersCallback callback) {
        // Users are listed only when no channel is selected or the channel is not private;
        // otherwise the callback is never called.
        if (selectedChannel == null || !selectedChannel.isPrivate()) {
            List<UserDTO> recentUsers = getRecentlyPlayedUsers();
            // Returns the friends the manager hands back now. It also passes a FriendListListener
            // that holds the recent users and the callback.
            List<UserDTO> friendUsers = fetchFriendUsers(activity, recentUsers, callback);
            mergeUsersAndNotify(recentUsers, friendUsers, callback);
        }
    }

    @Override
    public boolean isTutorialPending() {
        return tutorialManager.isPendingTutorial();
    }

    @Override
    public void persistLanguageUsedForChannel(Context context, Channel channel) {
        getChannelDao(context).createOrUpdate(channel);
    }

    @Override
    public void persistLanguageUsedForNextGame() {
        // Stores the mapped code's enum name under GAME_LOCALE; SavedLocaleSource reads it back.
        // This expects selectedLanguage to have been set.
        String gamesLanguageCode = LanguageResourceMapper.getByCode(selectedLanguage).getCode().name();
        preferences.putString(DrabenexGamesPreferences.Preference.GAME_LOCALE, gamesLanguageCode);
    }

    @Override
    public void saveChannelAsRecentlyPlayed() {
        if (selectedChannel != null) {
            recentlyPlayedChannelsManager.addNewPlayedChannel(selectedChannel);
        }
        // The multichannel flag is written on every call and is true exactly when no channel is
        // selected.
        recentlyPlayedChannelsManager.setLastPlayedGameMultichannel(selectedChannel == null);
    }

    @Override
    public void saveUserAsRecentlyPlayed() {
        if (selectedUser != null) {
            recentlyPlayedUsersManager.addNewPlayedUser(selectedUser);
        }
    }

    @Override
    public void setDefaultLanguageId() {
        initLanguageSources();
        defaultLanguageId = null;
        // SparseArray.get(i) looks up by key, not by index. It matches this loop only because the
        // keys run from 0 to 6 without gaps. The last source reads Locale.getLanguage, which is
        // never null, so the loop always ends with some id.
        for (int i = 0; i < languageSources.size(); i++) {
            String languageId = languageSources.get(i).getLanguageId();
            if (languageId != null) {
                defaultLanguageId = languageId;
                break;
            }
        }
    }

    @Override
    public void setFriendMode(boolean isFriendMode) {
        friendMode = isFriendMode;
    }

    @Override
    public void setSelectedChannel(ChannelDto channel) {
        selectedChannel = channel;
        // A null channel means MULTI_CHANNEL; any channel means SINGLE.
        setSelectedGameType(channel == null ? GameType.MULTI_CHANNEL : GameType.SINGLE);
    }

    @Override
    public void setSelectedGameType(GameType gameType) {
        selectedGameType = gameType;
    }

    @Override
    public void setSelectedLanguage(Language language) {
        selectedLanguage = language;
    }

    @Override
    public void setSelectedUser(UserDTO user) {
        selectedUser = user;
    }

    @Override
    public boolean shouldShowSecondTutorial() {
        return tutorialManager.shouldShowSecondTutorial(1);
    }

    @Override
    public void skipTutorial() {
        tutorialManager.skippedTutorial(ConversionCloseTutorialAttributes.Screen.NEW_GAME);
    }

    @Override
    public void trackEvent(BaseAnalyticsEvent event) {
        analyticsLogger.tagEvent(event);
    }

    @Override
    public boolean wasLastPlayedGameMultichannel() {
        return recentlyPlayedChannelsManager.wasLastPlayedGameMultichannel();
    }

    private List<UserDTO> getRecentlyPlayedUsers() {
        List<UserDTO> recentUsers = new ArrayList<>();
        UserListDTO recentlyPlayedList = recentlyPlayedUsersManager.getRecentlyPlayed();
        // A missing store or list gives an empty result instead of failing.
        if (recentlyPlayedList != null && recentlyPlayedList.getList() != null) {
            recentUsers.addAll(recentlyPlayedList.getList());
        }
        return recentUsers;
    }

    // Sources are asked in key order; the first non-null language id wins.
    private void initLanguageSources() {
        if (languageSources == null) {
            languageSources = new SparseArray<>();
            // Example: with no langID extra, key 0 returns null. If a channel is selected and its
            // saved row's language is still on offer, key 1 returns that language and the later
            // keys are never asked.
            languageSources.put(0, new IntentLanguageSource());
            languageSources.put(1, new ChannelLanguageSource());
            languageSources.put(2, new InitialLanguageSource());
            languageSources.put(3, new DeviceLocaleInChannelSource());
            languageSources.put(4, new ChannelDefaultLanguageSource());
            languageSources.put(5, new SavedLocaleSource());
            languageSources.put(6, new DeviceLocaleLanguageSource());
        }
    }

    @NonNull
    final List<ChannelDto> getFollowedAndRecommendedChannels() {
        List<ChannelDto> channels = new ArrayList<>();
        // Followed channels come before page 1 of the recommended ones, both for selectedLanguage.
        // A null DTO or list adds nothing, and channels present in both lists are kept twice.
        ChannelsListDto followedChannels = canalesDataSource.getFollowedChannels(selectedLanguage);
        ChannelsListDto recommendedChannels =
                canalesDataSource.getRecommendedChannels(1, selectedLanguage);
        if (followedChannels != null && followedChannels.getList() != null) {
            channels.addAll(followedChannels.getList());
        }
        if (recommendedChannels != null && recommendedChannels.getList() != null) {
            channels.addAll(recommendedChannels.getList());
        }
        return channels;
    }

    private List<UserDTO> fetchFriendUsers(FragmentActivity activity,
                                           List<UserDTO> recentUsers, UsersCallback callback) {
        UserListDTO friendsList = friendsManager.getUserList(new FriendListListener(this, recentUsers, callback), activity);
        List<UserDTO> friendUsers = new ArrayList<>();
        if (friendsList.getList() != null) {
            friendUsers.addAll(friendsList.getList());
        }
        return friendUsers;
    }

    /**
     * Recent users stay in order at the front, and friends equal to any of them are dropped before
     * being appended. Example: recent [A,B] and friends [B,C] give [A,B,C]. friendUsers is changed
     * in place.
     */
    void mergeUsersAndNotify(List<UserDTO> recentUsers, List<UserDTO> friendUsers, UsersCallback callback) {
        List<UserDTO> users = new ArrayList<>();
        users.addAll(recentUsers);
        removeUsers(friendUsers, recentUsers);
        users.addAll(friendUsers);
        callback.onUsersRetrieved(users);
    }

    private void removeUsers(List<UserDTO> users, List<UserDTO> usersToRemove) {
        for (UserDTO userDTO : usersToRemove) {
            // List.remove(Object) deletes only the first equal entry, so a friend listed twice
            // keeps one copy.
            users.remove(userDTO);
        }
    }

    private void removeChannelsWithUnavailableLanguage(List<ChannelDto> channels) {
        Iterator<ChannelDto> iterator = channels.iterator();
        // Each call advances exactly one element. Removal goes through the iterator so the list
        // can shrink while it is being walked.
        while (iterator.hasNext()) {
            removeIfLanguageUnavailable(iterator);
        }
    }

    private void removeIfLanguageUnavailable(Iterator<ChannelDto> iterator) {
        ChannelDto channel = iterator.next();
        if (!channel.getAvailableLanguages().contains(selectedLanguage)) {
            iterator.remove();
        }
    }

    interface LanguageSource {
        String getLanguageId();
    }

    private boolean isLanguageAvailableInChannel(String languageID) {
        // Compares against the selected channel's string ids. A null or empty id, or no selected
        // channel, gives false.
        if (languageID != null &&
                !languageID.isEmpty() &&
                selectedChannel != null) {
            for (String availableLanguageID : selectedChannel.getAvailableStringLanguages()) {
                if (availableLanguageID.equals(languageID))
                    return true;
            }
        }
        return false;
    }

    private class ChannelLanguageSource implements LanguageSource {
        @Override
        public String getLanguageId() {
            if (selectedChannel == null) {
                return null;
            }

            // Reads the locally saved Channel row, which persistLanguageUsedForChannel writes. Its
            // language is used only if the selected channel still offers it.
            Channel channel = getChannelDao(context).findChannelById(selectedChannel.getId());
            return channel != null && isLanguageAvailableInChannel(channel.getLanguage()) ?
                    channel.getLanguage() : null;
        }
    }

    private class IntentLanguageSource implements LanguageSource {
        @Override
        public String getLanguageId() {
            String defaultLangID = null;
            if (intent != null) {
                defaultLangID = intent.getStringExtra("langID");
                // Any extra whose text contains "null" counts as absent.
                if (defaultLangID != null && defaultLangID.contains("null")) {
                    defaultLangID = null;
                }
            }
            return defaultLangID;
        }
    }

    private class ChannelDefaultLanguageSource implements LanguageSource {
        @Override
        public String getLanguageId() {
            return selectedChannel != null ? selectedChannel.getDefaultLanguage() : null;
        }
    }

    private class InitialLanguageSource implements LanguageSource {
        @Override
        public String getLanguageId() {
            // Uses the enum name as the id and accepts it only if the selected channel lists it.
            return initialChannelLanguage != null &&
                    isLanguageAvailableInChannel(initialChannelLanguage.name()) ?
                    initialChannelLanguage.name() : null;
        }
    }

    private class DeviceLocaleInChannelSource implements LanguageSource {
        @Override
        public String getLanguageId() {
            // Example: a device language of "en" becomes "EN" and is accepted only if the selected
            // channel lists "EN".
            String languageId = Locale.getDefault().getLanguage().toUpperCase();
            if (selectedChannel != null) {
                return isLanguageAvailableInChannel(languageId) ? languageId : null;
            }
            return null;
        }
    }

    private class SavedLocaleSource implements LanguageSource {
        @Override
        public String getLanguageId() {
            String savedLanguage = preferences.getString(DrabenexGamesPreferences.Preference.GAME_LOCALE, null);
            if (savedLanguage != null) {
                // The saved value is the enum name written by persistLanguageUsedForNextGame,
                // mapped again through LanguageResourceMapper.
                Language gamesLanguage = Language.valueOf(savedLanguage);
                if (gamesLanguage != null) {
                    return LanguageResourceMapper.getByCode(gamesLanguage).getCode().name();
                }
            }
            return null;
        }
    }

    private class DeviceLocaleLanguageSource implements LanguageSource {
        @Override
        public String getLanguageId() {
            // Final fallback with no channel check, so it answers even with no channel selected.
            return Locale.getDefault().getLanguage().toUpperCase();
        }
    }
}
