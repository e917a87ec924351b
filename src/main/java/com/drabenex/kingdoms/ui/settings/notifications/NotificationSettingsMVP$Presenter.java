package com.drabenex.kingdoms.ui.settings.notifications;

/**
 * init loads saved values into the view, and toggles are saved through the model.
 */
public interface NotificationSettingsMVP$Presenter {
        void init();
        void onNotificationsSettingsToggle(NotificationSetting settingToRespond, boolean isChecked);
    }
