/*
 * Holds question limit settings and, for each language, a list of countries, as a Serializable
 * bean with plain getters and setters.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.Country;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class UserSuggestionConfigDto implements Serializable{

	private static final long serialVersionUID = 1L;
    private QuestionsFactoryLimitsDto config;
    /**
     * getLanguages returns this same map, not a copy, so a caller's changes show up here.
     */
    private HashMap<Language, ArrayList<Country>> languages;

    public QuestionsFactoryLimitsDto getConfig() {
        return config;
    }

    public HashMap<Language, ArrayList<Country>> getLanguages() {
        return languages;
    }

    public void setConfig(QuestionsFactoryLimitsDto config) {
        this.config = config;
    }

    public void setLanguages(HashMap<Language, ArrayList<Country>> languages) {
        this.languages = languages;
    }
}
