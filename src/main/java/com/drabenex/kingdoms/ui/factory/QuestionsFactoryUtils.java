package com.drabenex.kingdoms.ui.factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.Country;

/**
 * What the question factory remembers between visits, in the app's preferences: whether the
 * user has suggested or rated before (the first time shows a warning first), and the country,
 * language and translation target last chosen.
 */
public class QuestionsFactoryUtils {

    private static final String PREFERENCES = "questions_factory";
    private static final String FIRST_TIME_SUGGESTING = "first_time_suggesting";
    private static final String FIRST_TIME_RATE = "first_time_rate";
    private static final String RATE_COUNTRY = "rate_country";
    private static final String RATE_LANGUAGE = "rate_language";
    private static final String TRANSLATE_TO_LANGUAGE = "translate_to_language";

    private static QuestionsFactoryUtils instance;

    private final SharedPreferences preferences;

    private QuestionsFactoryUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized QuestionsFactoryUtils getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionsFactoryUtils(context);
        }
        return instance;
    }

    /**
     * The text with its first character in upper case.
     */
    public static String capitalizeFirstCharacter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public boolean isFirstTimeSuggesting() {
        return preferences.getBoolean(FIRST_TIME_SUGGESTING, true);
    }

    public void setFirstTimeSuggesting() {
        preferences.edit().putBoolean(FIRST_TIME_SUGGESTING, false).apply();
    }

    public boolean isFirstTimeRate() {
        return preferences.getBoolean(FIRST_TIME_RATE, true);
    }

    public void setFirstTimeRate() {
        preferences.edit().putBoolean(FIRST_TIME_RATE, false).apply();
    }

    /**
     * The country last chosen for rating, or null when none was.
     */
    public Country getRateCountry() {
        String country = preferences.getString(RATE_COUNTRY, null);
        return (country != null) ? Country.valueOf(country) : null;
    }

    public void saveRateCountry(Country country) {
        preferences.edit().putString(RATE_COUNTRY, country.name()).apply();
    }

    public void saveRateLanguage(Language language) {
        preferences.edit().putString(RATE_LANGUAGE, language.name()).apply();
    }

    /**
     * The language last translated into, or null when none was.
     */
    public Language getTranslateToLanguage() {
        return Language.get(preferences.getString(TRANSLATE_TO_LANGUAGE, null), false);
    }

    public void saveTranslateToLanguage(Language language) {
        preferences.edit().putString(TRANSLATE_TO_LANGUAGE, language.name()).apply();
    }
}
