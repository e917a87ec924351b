/*
 * The class wraps one private SharedPreferences file with typed get and put methods keyed by
 * strings, such as those in Preference. Context must be assigned and init called before any other
 * method, because every accessor goes through the field init sets. Writes use apply, so they reach
 * memory at once and disk in the background, and they report no result.
 */
package com.drabenex.gamescommon;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The games' own settings (sound, game language, ...), in the app's private preferences.
 */
public class DrabenexGamesPreferences {

    private static final String PREFERENCES_FILE = "drabenex_games_preferences";

    /**
     * This field is never assigned in this class; it must be set from outside before init reads
     * it.
     */
    protected Context context;

    private SharedPreferences sharedPreferences;

    /**
     * Implemented by the Application: names the preferences file of the app's older settings.
     */
    public interface IApplicationSettings {
        String getSettingsPreferenceFile();
    }

    public static final class Preference {
        public static final String SOUND = "sound";
        public static final String GAME_LOCALE = "game_locale";

        private Preference() {
        }
    }

    /**
     * Calling init again fetches the same named file again.
     */
    void init() {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Each key must keep one type: reading a key that was stored under another type makes the
     * typed getter throw ClassCastException.
     */
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * This clears every key in this preferences file only, not the file named by
     * IApplicationSettings.
     */
    public void removeAll() {
        sharedPreferences.edit().clear().apply();
    }
}
