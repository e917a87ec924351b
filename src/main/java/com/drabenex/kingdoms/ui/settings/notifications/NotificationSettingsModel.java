/*
 * Stores each notification switch as a boolean in SharedPreferences, keyed by the setting's value
 * string. A setting that was never saved reads as true, so every notification starts enabled.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

import android.content.SharedPreferences;

public class NotificationSettingsModel implements NotificationSettingsMVP.Model{

    protected SharedPreferences preferences;

    public NotificationSettingsModel(SharedPreferences preferences){
        this.preferences = preferences;
    }

    @Override
    public void togglePreferenceSetting(NotificationSetting settingToRespond, boolean isChecked) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(settingToRespond.getValue(), isChecked);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    @Override
    public boolean getPreference(NotificationSetting settingKey) {
        return preferences.getBoolean(settingKey.getValue(), true);
    }
}
