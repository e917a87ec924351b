/*
 * Adds settings read from JSON to the shared AppConfigDTO: question time, ads, several TTLs, coin
 * amounts, an A/B test group, languages, ranking expiry, power-ups and lives. Field initializers
 * give defaults that stay when a key is missing, because Gson builds the object through the
 * implicit no-argument constructor. Two methods change state locally: one switches ads off and one
 * records a purchase.
 */
package com.drabenex.kingdoms.dto;

import android.text.TextUtils;

import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CanalesAppConfigDto extends AppConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("questions_time")
    private int mQuestionTime;

    @SerializedName("show_ads")
    private boolean showAds;

    @SerializedName("dashboard_ttl")
    private int dashboardTTL = 60;

    @SerializedName("recommended_channel_ttl")
    private int recommendedTtl = 60;

    @SerializedName("followed_channel_ttl")
    private int followedTtl = 300;

    @SerializedName("community_configuration_ttl")
    private int communityTtl = 172800;

    @SerializedName("suggested_channel_ttl")
    private int featuredTtl = 3600;

    @SerializedName("coins_for_single_challenge")
    private int coinsForPirateChallenge;

    @SerializedName("available_unlimited_free_lives")
    private boolean hasFreeTemporaryUnlimitedLives;

    @SerializedName("abtesting")
    private String abTestingGroup;

    @SerializedName("suggested_chanel_is_active")
    private boolean featuredActive = false;

    @SerializedName("available_languages")
    private List<String> availableLanguages;

    @SerializedName("weekly_ranking_expiration_time")
    private long weeklyRankingExpiration = 0L;

    @SerializedName("made_some_purchase")
    private boolean madeSomePurchase;

    @SerializedName("life_vr_correct_answer_ttl")
    private int lifeVrCorrectAnswerTtl = 60;

    /**
     * Has no SerializedName, so Gson matches the JSON keys power_ups, and lives below, by field
     * name.
     */
    private ArrayList<PowerUpDto> power_ups;

    private LivesConfigDto lives;

    public String getAbTestingGroup() {
        return abTestingGroup;
    }

    public String getAbTestingGroupNonNull() {
        // Returns an empty string in place of null, so callers can compare or concatenate without
        // a null check.
        if (abTestingGroup == null) return "";

        return abTestingGroup;
    }

    public List<String> getAvailableLanguages() {
        // The fresh empty list is not stored, so additions to it never reach this config; use
        // setAvailableLanguages to change it.
        if(availableLanguages == null) return new ArrayList<String>();
        return availableLanguages;
    }

    public int getCoinsForPirateChallenge() {
        return coinsForPirateChallenge;
    }

    public int getCommunityTtl() {
        return communityTtl;
    }

    public int getDashboardTTL() {
        return dashboardTTL;
    }

    public int getFeaturedTtl() {
        return featuredTtl;
    }

    public int getFollowedTtl() {
        return followedTtl;
    }

    public int getLifeVrCorrectAnswerTtl() {
        return lifeVrCorrectAnswerTtl;
    }

    public LivesConfigDto getLivesConfig() { return lives; }

    /**
     * Unlike getAvailableLanguages, this returns null when the key was absent.
     */
    public ArrayList<PowerUpDto> getPowerUps() { return power_ups; }

    public int getQuestionTime() {
        return mQuestionTime;
    }

    public int getRecommendedTtl() {
        return recommendedTtl;
    }

    public long getWeeklyRankingExpiration() {
        return weeklyRankingExpiration;
    }

    public boolean hasFreeTemporaryFreeUnlimitedLives() {
        return hasFreeTemporaryUnlimitedLives;
    }

    public boolean hasMadeSomePurchase() {
        return madeSomePurchase;
    }

    public boolean isABTesting(final String abTestingGroup) {
        // False when no group is stored or the stored group is empty; otherwise an exact match, so
        // stored "B" with argument "B" gives true, and argument null gives false.
        return !TextUtils.isEmpty(this.abTestingGroup) && this.abTestingGroup.equals(abTestingGroup);
    }

    public boolean isFeaturedActive() {
        return featuredActive;
    }

    public boolean shouldShowAds() {
        return showAds;
    }

    /**
     * Switches ads off for this instance only; no method here sets the flag back to true.
     */
    public void disableShowAdds() {
        showAds = false;
    }

    public void setAvailableLanguages(List<String> availableLanguages) {
        this.availableLanguages = availableLanguages;
    }

    /**
     * One-way flag; no method here clears it.
     */
    public void userMadeAPurchase() {
        madeSomePurchase = true;
    }
}
