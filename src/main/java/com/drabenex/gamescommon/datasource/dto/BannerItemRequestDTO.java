/*
 * Carries the four values of a banner request as a mutable bean. Every field has a getter and a
 * setter, and none is checked or given a default, so a caller that skips a setter leaves 0 for the
 * user id and null for the other three.
 */
package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.language.Language;

/**
 * Who asks for banners: the user, the device language, the device type and the app version.
 */
public class BannerItemRequestDTO {

    private long userId;
    private Language language;
    private String platformType;
    private String version;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
