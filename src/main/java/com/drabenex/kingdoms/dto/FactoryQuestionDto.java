/*
 * Holds a question with its id, channel id, translations and the countries it applies to. Callers
 * fill it through plain setters, and it is Serializable with a fixed serialVersionUID.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.Country;

import java.io.Serializable;
import java.util.List;

public class FactoryQuestionDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    private long channelId;

    private List<TranslationDTO> translations;

    private List<Country> countries;

    public long getChannelId() {
        return channelId;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public long getId() {
        return id;
    }

    public List<TranslationDTO> getTranslations() {
        return translations;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setChannelId(Long channel) {
        channelId = channel;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTranslations(List<TranslationDTO> translations) {
        this.translations = translations;
    }

}
