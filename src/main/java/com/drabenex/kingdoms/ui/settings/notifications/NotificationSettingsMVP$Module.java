package com.drabenex.kingdoms.ui.settings.notifications;

import android.content.SharedPreferences;

/**
 * Builds the presenter. Preferences must be set before providePresenter is called.
 */
public interface NotificationSettingsMVP$Module {
        NotificationSettingsMVP$Presenter providePresenter(NotificationSettingsMVP$View view);

        void setSharedPreferences(SharedPreferences sharedPreferences);
    }
