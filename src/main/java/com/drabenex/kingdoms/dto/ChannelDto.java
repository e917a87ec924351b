/*
 * Holds one channel as received from the server, with JSON keys mapped by Gson's @SerializedName
 * annotations, and answers questions about it such as its role, its follower text and which
 * localization to show. Languages are kept three ways that must stay in step: availableLanguages
 * as raw strings, availableLanguageList as a cache of Language values built from those strings on
 * demand, and localizationDtoList with one entry per language. The add, remove and delete methods
 * update these lists together, and setAvailableLanguages drops the cache so the next
 * getAvailableLanguages rebuilds it. equals and hashCode rest on id, and equals falls back to
 * domain when neither side has one.
 */
package com.drabenex.kingdoms.dto;

import android.text.TextUtils;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChannelDto implements Serializable {

    private static final long serialVersionUID = -2354925998503557377L;

    protected int channelDtoVersion;
    /**
     * Cache of availableLanguages converted to Language values; null means not built yet, and
     * getAvailableLanguages fills it.
     */
    protected List<Language> availableLanguageList;
    protected Long id;
    protected String domain;

    @SerializedName("number_of_followers")
    protected int followers;

    @SerializedName("new_suggested_questions")
    protected int newSuggestedQuestions;

    protected String status;
    /**
     * Display text for followers, filled lazily by getNormalizedFollowers and carried through the
     * parcel.
     */
    protected String normalizeFollowers;

    @SerializedName("user_is_following")
    protected Boolean following;

    @SerializedName("number_of_friend_followers")
    protected int numberOfFriendFollowers;

    @SerializedName("all_questions_information")
    protected QuestionsInformationDto allQuestionsInformation;

    @SerializedName("default_language")
    protected String defaultLanguage;

    @SerializedName("is_owner")
    protected boolean isOwner;

    @SerializedName("available_languages")
    protected List<String> availableLanguages;

    @SerializedName("ad_unit")
    protected String adUnit;

    @SerializedName("is_private")
    protected Boolean isPrivate;

    @SerializedName("is_automoderated")
    protected boolean isAutoModerated;

    @SerializedName("is_creator_partner")
    protected Boolean isPartner;

    @SerializedName("community_role")
    protected ChannelCommunityDto communityDto;

    @SerializedName("community_information")
    protected CommunityInformationDto communityInformation;

    @SerializedName("is_certified")
    protected Boolean isCertified;

    @SerializedName("languages")
    protected List<ChannelLocalizationDto> localizationDtoList;

    @SerializedName("is_community")
    protected boolean isCommunity;

    @SerializedName("ad_network")
    protected String adNetwork;

    @SerializedName("show_owners")
    protected boolean showOwners;

    @SerializedName("creator_organization")
    protected ChannelCreatorOrganizationDto creatorOrganizationDto;

    @SerializedName("owners")
    protected List<KingdomsUserDto> owners;

    @SerializedName("friend_followers")
    protected List<KingdomsUserDto> friendsFollowing;

    protected Boolean isProcessingFollowing;

    /**
     * Appends a localization and records its language in the string list. If the Language cache is
     * null, getAvailableLanguages builds it from the string list, which already holds the new
     * entry. If the cache exists, the new enum is appended directly. Either way the new language
     * appears once.
     */
    public void addLocalization(ChannelLocalizationDto channelLocalizationDto) {
        if (localizationDtoList == null){
            localizationDtoList = new ArrayList<ChannelLocalizationDto>();
        }
        localizationDtoList.add(channelLocalizationDto);
        if (availableLanguages == null){
            availableLanguages = new ArrayList<String>();
        }
        availableLanguages.add(channelLocalizationDto.getLanguage());
        if (availableLanguageList == null){
            getAvailableLanguages();
        } else {
            availableLanguageList.add(channelLocalizationDto.getLanguageEnum());
        }

    }

    public void clearNewSuggestedQuestions(){
        newSuggestedQuestions = 0;
    }

    /**
     * Removes the first string equal to language and, if the Language cache existed, discards it
     * and rebuilds it from the shortened strings. It then removes the first localization whose
     * language matches. Both matches are case-sensitive.
     */
    public void deleteLanguage(String language) {
        for (int i=0; i < availableLanguages.size(); i++) {
            if (availableLanguages.get(i).equals(language)) {
                availableLanguages.remove(i);
                if (availableLanguageList != null){
                    availableLanguageList = null;
                    getAvailableLanguages();
                }
                break;
            }
        }
        for (int j=0; j < localizationDtoList.size(); j++) {
            if (localizationDtoList.get(j).getLanguage().equals(language)) {
                localizationDtoList.remove(j);
                break;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        // Only an exact ChannelDto matches, never a subclass. Two channels without an id are
        // equal when they share the same non-empty domain. Otherwise ids decide.
        if (this == other){
            return true;
        }
        if (other == null || other.getClass() != ChannelDto.class){
            return false;
        }
        ChannelDto that = (ChannelDto) other;
        if ((id == null) && (that.id == null) && (!TextUtils.isEmpty(domain)) && TextUtils.equals(domain, that.domain)){
            return true;
        }
        return ((id != null) && id.equals(that.id));
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public QuestionsInformationDto getAllQuestionsInformation() {
        return allQuestionsInformation;
    }

    /**
     * Returns the Language cache, building it with Language.get on first use. Returns null only
     * when both lists are null. For a two-string list it builds a two-element list once, and later
     * calls return that same list.
     */
    public List<Language> getAvailableLanguages(){
        if ((availableLanguages == null) && (availableLanguageList == null)){
            return null;
        }
        if (availableLanguageList != null){
            return availableLanguageList;
        }
        availableLanguageList = new ArrayList<Language>(availableLanguages.size());
        for (String lang:availableLanguages) {
            availableLanguageList.add(Language.get(lang,true));
        }
        return availableLanguageList;
    }

    public List<String> getAvailableStringLanguages() {
        return availableLanguages;
    }

    public int getChannelDtoVersion(){
        return channelDtoVersion;
    }

    public ChannelCommunityDto getCommunityDto() {
        return communityDto;
    }

    public CommunityInformationDto getCommunityInformation() {
        return communityInformation;
    }

    /**
     * Falls back to 0 rather than null when no creator organization is set.
     */
    public Long getCreatorOrganizationId() {
        return creatorOrganizationDto != null ? creatorOrganizationDto.id : 0L;
    }

    /**
     * Falls back to an empty string when no creator organization is set.
     */
    public String getCreatorOrganizationName() {
        return creatorOrganizationDto != null ? creatorOrganizationDto.name : "";
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Returns null when no default language is set; otherwise returns the localization whose
     * language equals it, or null if none does.
     */
    public ChannelLocalizationDto getDefaultLocalization(){
        if(TextUtils.isEmpty(getDefaultLanguage())){
            return null;
        }
        return getLocalization(getDefaultLanguage());
    }

    public String getDomain() {
        return domain;
    }

    public int getFollowers() {
        return followers;
    }

    public List<KingdomsUserDto> getFriendsFollowing() {
        return friendsFollowing;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the cache as is, without building it, so it can be null while getAvailableLanguages
     * would return a list.
     */
    public List<Language> getLanguages() {
        return availableLanguageList;
    }

    /**
     * Exact, case-sensitive match on each localization's language string; the first match wins,
     * and null means none matched.
     */
    public ChannelLocalizationDto getLocalization(String language) {
        for (ChannelLocalizationDto localization : localizationDtoList) {
            if (language.equals(localization.getLanguage())) {
                return localization;
            }
        }
        return null;
    }

    public List<ChannelLocalizationDto> getLocalizationDtoList() {
        return localizationDtoList;
    }

    public int getNewSuggestedQuestions() {
        return newSuggestedQuestions;
    }

    /**
     * Formats followers once with KingdomsUtils and keeps the result; later calls return the
     * stored string.
     */
    public String getNormalizedFollowers() {
        if(normalizeFollowers == null) {
            normalizeFollowers = KingdomsUtils.getNormalizedNumber(followers);
        }
        return normalizeFollowers;
    }

    public int getNumberOfFriendFollowers() {
        return numberOfFriendFollowers;
    }

    public List<KingdomsUserDto> getOwners() {
        return owners;
    }

    /**
     * Community channels report the community role string, or DUMMY when no community role is
     * attached. Other channels report OWNER when isOwner is set and NO_ROLE otherwise.
     */
    public String getRole(){
        if (isCommunity()){
            return (communityDto != null ? communityDto.getRoleString() : CommunityRoleType.DUMMY.name());
        }

        return ((isOwner() ? CommunityRoleType.OWNER : CommunityRoleType.NO_ROLE).name());
    }

    public String getStatus() {
        return status;
    }

    /**
     * Case-insensitive, unlike getLocalization: "en" matches a stored "EN".
     */
    public boolean hasLanguage(String language) {
        for (String lang : this.getAvailableStringLanguages()) {
            if (lang.equalsIgnoreCase(language)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when owners are to be shown and the owners list has at least one entry.
     */
    public boolean hasOwnersToShow() {
        return (showOwners() && (owners != null) && !owners.isEmpty());
    }

    @Override
    public int hashCode() {
        // Channels without an id all hash to 0, so channels that equals matches by domain share a
        // hash code, as the hashCode contract requires.
        return ((id != null) ? id.hashCode() : 0);
    }

    public boolean isAutoModerated() {
        return isAutoModerated;
    }

    /**
     * A null flag counts as false; the other nullable Boolean getters below follow the same rule.
     */
    public boolean isCertified(){
        return (isCertified == null) ? false : isCertified;
    }

    public boolean isCommunity(){
        return isCommunity;
    }

    /**
     * Exact, case-sensitive comparison with "DISABLED"; a null status is not disabled.
     */
    public boolean isDisabled(){
        return ((status != null) && status.equals("DISABLED"));
    }

    public boolean isFollowing() {
        return (following == null ? false : following);
    }

    public boolean isOwner(){
        return isOwner;
    }

    public boolean isPartner(){
        return (isPartner == null) ? false : isPartner;
    }

    public boolean isPrivate() {
        return (isPrivate == null) ? false : isPrivate;
    }

    public boolean isProcessingFollowing() {
        return (isProcessingFollowing == null) ? false : isProcessingFollowing;
    }

    /**
     * Removes the entry and its language from all three lists by equality, skipping any list that
     * is null. A null Language cache stays null and is rebuilt from the updated strings on demand.
     */
    public void removeLocalization(ChannelLocalizationDto defaultLocalization) {
        if (localizationDtoList != null){
            localizationDtoList.remove(defaultLocalization);
        }
        
        if (availableLanguages != null){
            availableLanguages.remove(defaultLocalization.getLanguage());
        }

        if (availableLanguageList != null){
            availableLanguageList.remove(defaultLocalization.getLanguageEnum());
        }
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public void setAutoModerated(boolean isAutoModerated) {
        this.isAutoModerated = isAutoModerated;
    }

    /**
     * Clearing the cache makes getAvailableLanguages rebuild from the new strings instead of
     * returning the old enums.
     */
    public void setAvailableLanguages(List<String> availableLanguages) {
        this.availableLanguages = availableLanguages;
        availableLanguageList = null;
    }

    /**
     * Boxing leaves the flag non-null after this call; setFollowing, setIsProcessingFollowing and
     * setPrivate behave the same way.
     */
    public void setCertified(boolean isCertified){
        this.isCertified = isCertified;
    }

    public void setChannelDtoVersion(int version){
        this.channelDtoVersion = version;
    }

    public void setCommunity(boolean isCommunity) {
        this.isCommunity = isCommunity;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setFollowing(boolean isFollowing) {
        this.following = isFollowing;
    }

    public void setFriendsFollowing(List<KingdomsUserDto> friendsFollowing) {
        this.friendsFollowing = friendsFollowing;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsProcessingFollowing(boolean isProcessingFollowing) {
        this.isProcessingFollowing = isProcessingFollowing;
    }

    public void setLocalizationDtoList(List<ChannelLocalizationDto> localizationDtoList) {
        this.localizationDtoList = localizationDtoList;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setShowOwners(boolean showOwners) {
        this.showOwners = showOwners;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean showOwners() {
        return showOwners;
    }

    /**
     * Compares the Language constant's name with each localization's language string, exactly and
     * case-sensitively.
     */
    public ChannelLocalizationDto getLocalization(Language language) {
        for (ChannelLocalizationDto localization : localizationDtoList) {
            if (localization.getLanguage().equals(language.name())) {
                return localization;
            }
        }
        return null;
    }

    /**
     * A null language goes straight to the default localization. Otherwise the exact match is
     * used, falling back to the default only when checkDefault is true.
     */
    public ChannelLocalizationDto getLocalization(Language language, boolean checkDefault) {
        if (language == null){
            return getDefaultLocalization();
        }
        ChannelLocalizationDto localizationDto  = getLocalization(language);
        if (localizationDto == null && checkDefault){
            localizationDto = getDefaultLocalization();
        }
        return localizationDto;
    }

    /**
     * Picks a localization for the device. It tries the default locale's language code in upper
     * case first, so "fr" becomes "FR". It then tries the channel's default language, then the
     * first entry in the list. Returns null when the list is null or empty.
     */
    public ChannelLocalizationDto getLocalization() {
        String language = Locale.getDefault().getLanguage().toUpperCase();
        if (localizationDtoList == null){
            return null;
        }

        ChannelLocalizationDto localizationDto = getLocalization(language);
        if (localizationDto == null){
            localizationDto = getDefaultLocalization();
        }
        if ((localizationDto == null) && (localizationDtoList != null) && (localizationDtoList.size() > 0)){
            localizationDto = localizationDtoList.get(0);
        }
        return localizationDto;
    }
}
