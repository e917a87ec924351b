package com.drabenex.gamescommon.language;

import java.util.Locale;

/**
 * The languages of the games' content, by their codes as the server sends them ("EN", "PT_BR").
 */
public enum Language {
    EN, EN_UK, ES, PT, PT_BR, FR, IT, DE, CA, NL;

    public static final Language DEFAULT = EN;

    /**
     * The language of the code, or DEFAULT when the code is unknown.
     */
    public static Language get(String code) {
        return get(code, true);
    }

    /**
     * The language of the code (any case); an unknown or null code gives DEFAULT when useDefault
     * is set, else null.
     */
    public static Language get(String code, boolean useDefault) {
        if (code != null) {
            for (Language language : values()) {
                if (language.name().equals(code.toUpperCase(Locale.US))) {
                    return language;
                }
            }
        }
        return useDefault ? DEFAULT : null;
    }

    public String getCode() {
        return name();
    }
}
