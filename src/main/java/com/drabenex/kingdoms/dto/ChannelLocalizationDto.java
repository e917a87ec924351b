/*
 * Holds one channel's settings for a single language: texts, social links, images, a crown, flags,
 * and two per-country maps, one of question information and one of quality. JSON keys come from
 * the @SerializedName annotations, and ChannelLocalizationDto$$Parcelable reads and writes these
 * fields directly. Lookups by Country use the constant's name() as the key into the string-keyed
 * maps. The informationCountries list is built lazily from the information map's keys when it was
 * not set.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.ChannelCrownType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ChannelLocalizationDto implements Serializable {

    @SerializedName("image")
    protected ChannelCoverImageDto cover;
    @SerializedName("crown")
    protected ChannelCrownType crown;
    @SerializedName("default_language")
    protected String defaultLanguage;
    protected String description;
    @SerializedName("domain")
    protected String domain;
    @SerializedName("facebook_page")
    protected String facebookPage;
    @SerializedName("icon")
    protected ChannelIconImageDto icon;
    @SerializedName("icon_hash")
    protected String iconHash;
    @SerializedName("image_hash")
    protected String imageHash;
    protected List<String> informationCountries;
    @SerializedName("information_by_country")
    protected HashMap<String, QuestionsInformationDto> informatonByCountryMap;
    @SerializedName("instagram_page")
    protected String instagramPage;
    @SerializedName("is_automoderated")
    protected boolean isAutoModerated;
    @SerializedName("is_community")
    protected boolean isCommunity;
    @SerializedName("is_default_language")
    protected boolean isDefaultLanguage;
    protected String language;
    /**
     * Starts as an empty string, so a freshly constructed instance returns "" from getName.
     * setName or a parcel read can still replace it with null.
     */
    protected String name = "";
    @SerializedName("promotional_link")
    protected String promoLink;
    @SerializedName("promotional_text_link")
    protected String promoLinkText;
    @SerializedName("promotional_text")
    protected String promoText;
    @SerializedName("quality")
    protected HashMap<String, ChannelQualityDto> qualityMap;
    @SerializedName("questions_information")
    protected QuestionsInformationDto questionsInformationDto;
    @SerializedName("show_owners")
    protected boolean showOwners;
    @SerializedName("twitter_page")
    protected String twitterPage;
    @SerializedName("web_site")
    protected String website;

    public ChannelCoverImageDto getCover() {
        return cover;
    }

    /**
     * Falls back to "" unless both the cover and its image hash are non-null; in that case it
     * returns the cover's toString text. For example, a cover whose hash is null gives "".
     */
    public String getCoverUrl() {
        if (cover != null && cover.getImageHash() != null) {
            return cover.toString();
        }
        return "";
    }

    public ChannelCrownType getCrown() {
        return crown;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public ChannelIconImageDto getIcon() {
        return icon;
    }

    public String getIconHash() {
        return iconHash;
    }

    /**
     * Same rule as getCoverUrl, applied to the icon.
     */
    public String getIconUrl() {
        if (icon != null && icon.getImageHash() != null) {
            return icon.toString();
        }
        return "";
    }

    public String getImageHash() {
        return imageHash;
    }

    /**
     * A null country yields null without a lookup. Otherwise the lookup goes through the String
     * overload with the constant's name().
     */
    public QuestionsInformationDto getInformation(Country country) {
        return country != null ? getInformation(country.name()) : null;
    }

    /**
     * Yields null when the map is absent or the key is missing. The containsKey check does not
     * change the result, because get would also return null for a missing key.
     */
    public QuestionsInformationDto getInformation(String countryCode) {
        QuestionsInformationDto result = null;
        if (informatonByCountryMap != null && informatonByCountryMap.containsKey(countryCode)) {
            result = informatonByCountryMap.get(countryCode);
        }
        return result;
    }

    /**
     * Built once, from the information map's keys in HashMap iteration order, then cached in the
     * field. Later changes to the map are not reflected, and callers receive the live list, so
     * changes they make to it persist. When the map is null, the cached list stays empty.
     */
    public List<String> getInformationCountries() {
        if (informationCountries == null) {
            informationCountries = new ArrayList<String>();
            if (informatonByCountryMap != null) {
                informationCountries.addAll(informatonByCountryMap.keySet());
            }
        }
        return informationCountries;
    }

    /**
     * Calls getInformationCountries first so the cached list exists, then converts each code with
     * Country.get(code, false) and skips codes that yield null. For example, two codes of which
     * only the first is recognised give a one-element list. Each call returns a new LinkedList.
     */
    public List<Country> getInformationCountriesFiltered() {
        getInformationCountries();
        LinkedList<Country> result = new LinkedList<Country>();
        if (informationCountries != null) {
            Country current;
            for (String currentCountryCode : informationCountries) {
                current = Country.get(currentCountryCode, false);
                if (current != null) {
                    result.add(current);
                }
            }
        }
        return result;
    }

    public String getInstagramPage() {
        return instagramPage;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Converts the raw language code through Language.get; the result for a null or unknown code
     * is whatever Language.get returns.
     */
    public Language getLanguageEnum() {
        return Language.get(language);
    }

    public String getName() {
        return name;
    }

    public String getPromoLink() {
        return promoLink;
    }

    public String getPromoLinkText() {
        return promoLinkText;
    }

    public String getPromoText() {
        return promoText;
    }

    /**
     * A null country yields null; otherwise the constant's name() is the key into qualityMap.
     */
    public ChannelQualityDto getQuality(Country country) {
        return country != null ? getQuality(country.name()) : null;
    }

    /**
     * Null when qualityMap is absent or has no entry for the code.
     */
    public ChannelQualityDto getQuality(String countryCode) {
        ChannelQualityDto result = null;
        if (qualityMap != null && qualityMap.containsKey(countryCode)) {
            result = qualityMap.get(countryCode);
        }
        return result;
    }

    public QuestionsInformationDto getQuestionsInformationDto() {
        return questionsInformationDto;
    }

    public String getTwitterPage() {
        return twitterPage;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isAutoModerated() {
        return isAutoModerated;
    }

    public boolean isCommunity() {
        return isCommunity;
    }

    public boolean isDefaultLanguage() {
        return isDefaultLanguage;
    }

    public boolean isShowOwners() {
        return showOwners;
    }

    public void setAutoModerated(boolean isAutoModerated) {
        this.isAutoModerated = isAutoModerated;
    }

    public void setCommunity(boolean isCommunity) {
        this.isCommunity = isCommunity;
    }

    public void setCover(ChannelCoverImageDto coverDto) {
        this.cover = coverDto;
    }

    public void setCrown(ChannelCrownType crown) {
        this.crown = crown;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFacebookPage(String facebookPage) {
        this.facebookPage = facebookPage;
    }

    public void setIcon(ChannelIconImageDto iconDto) {
        this.icon = iconDto;
    }

    public void setIconHash(String iconHash) {
        this.iconHash = iconHash;
    }

    public void setImageHash(String hash) {
        imageHash = hash;
    }

    public void setInstagramPage(String instagramPage) {
        this.instagramPage = instagramPage;
    }

    public void setIsDefaultLanguage(boolean isDefaultLanguage) {
        this.isDefaultLanguage = isDefaultLanguage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromoLink(String promoLink) {
        this.promoLink = promoLink;
    }

    public void setPromoLinkText(String promoLinkText) {
        this.promoLinkText = promoLinkText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public void setShowOwners(boolean showOwners) {
        this.showOwners = showOwners;
    }

    public void setTwitterPage(String twitterPage) {
        this.twitterPage = twitterPage;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

}
