/*
 * Builds a presenter whose model wraps the preferences given earlier. setSharedPreferences must be
 * called before providePresenter, or the model receives null preferences.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

import android.content.SharedPreferences;

public class NotificationSettingsModule implements NotificationSettingsMVP.Module {

    private SharedPreferences sharedPreferences;

    @Override
    public NotificationSettingsMVP.Presenter providePresenter(NotificationSettingsMVP.View notificationSettingsView) {
        return new NotificationSettingsPresenter(notificationSettingsView, new NotificationSettingsModel(sharedPreferences));
    }

    @Override
    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
