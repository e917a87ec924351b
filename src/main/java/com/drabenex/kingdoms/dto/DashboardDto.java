/*
 * Holds the dashboard response that Gson reads from JSON, from games and app config to balances,
 * achievements, lives and the tutorial channel. It fulfils IDashboardDTO for GameDto but returns
 * null for the opponents, chat-activity and notification parts of that interface.
 * clearAchievements and a few setters let callers change the achievement list, version status,
 * country, games and suggested-question count after loading.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.dashboard.impl.IDashboardDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.version.VersionManager;
import com.drabenex.tools.nationality.Nationality;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class DashboardDto implements IDashboardDTO<GameDto> {

    private List<GameDto> games;

    private CanalesAppConfigDto app_config;

    private int coins;

    private int crystals;

    @SerializedName("unread_conversations")
    private int unread;

    @SerializedName("new_achievements_obtained")
    private AchievementListDTO newAchievements;

    @SerializedName("channel_languages_followed")
    private ChannelLanguagesFollowedDto channelLanguagesFollowed;

    @SerializedName("version_status")
    private VersionManager.VersionStatusType version_status;

    @SerializedName("number_of_new_suggested_questions")
    private int suggestedQuestions;

    private Date time;

    private Nationality country;

    @SerializedName("lives_user")
    private LivesDTO lives;

    @SerializedName("need_country_confirmation")
    private boolean needCountryConfirmation;

    @SerializedName("tutorial_channel")
    private ChannelDto tutorialChannelDto;

    public ChannelDto getTutorialChannelDto() {
        return tutorialChannelDto;
    }

    @Override
    public List<GameDto> getGames() {
        return games;
    }

    @Override
    public AppConfigDTO getAppConfig() {
        return app_config;
    }

    /**
     * Always null here, as are getLastChatActivity and getNotificationId, so callers of the
     * interface must handle null.
     */
    @Override
    public List<UserDTO> getSuggestedOpponents() {
        return null;
    }

    @Override
    public Date getLastChatActivity() {
        return null;
    }

    @Override
    public Date getTime() {
        return time;
    }

    @Override
    public int getUnreadConversations() {
        return unread;
    }

    @Override
    public String getNotificationId() {
        return null;
    }

    public int getCoins() {
        return coins;
    }

    public int getCrystals() {
        return crystals;
    }

    public AchievementListDTO getNewAchievements() {
        return newAchievements;
    }

    public boolean hasNewAchievements() {
        // True only when the list exists and has at least one entry; a null list counts as none.
        return newAchievements != null && !newAchievements.isEmpty();
    }

    /**
     * Empties the list in place rather than dropping it, so getNewAchievements keeps returning the
     * same object; a null list stays null.
     */
    public void clearAchievements() {
        if (newAchievements != null) {
            newAchievements.clear();
        }
    }

    public ChannelLanguagesFollowedDto getChannelLanguagesFollowed() {
        return channelLanguagesFollowed;
    }

    public VersionManager.VersionStatusType getVersionStatus() {
        return version_status;
    }

    public int getSuggestedQuestions() {
        return suggestedQuestions;
    }

    /**
     * Subtracts the given count with no lower bound; with 5 stored and 2 passed, 3 remains.
     */
    public void decrementSuggestedQuestions(int suggestedQuestions) {
        this.suggestedQuestions -= suggestedQuestions;
    }

    public Nationality getCountry() {
        return country;
    }

    public LivesDTO getLives() {
        return lives;
    }

    public void setVersionStatus(VersionManager.VersionStatusType version_status) {
        this.version_status = version_status;
    }

    public void setCountry(Nationality country) {
        this.country = country;
    }

    /**
     * Sets the games list to the specified list.
     *
     * @param games the games list to use
     */
    public void setGames(List<GameDto> games) {
        this.games = games;
    }

    public boolean needCountryConfirmation() {
        return needCountryConfirmation;
    }
}
