package com.drabenex.kingdoms.ui.settings.notifications;

/**
 * Keeps one on/off flag per NotificationSetting.
 */
public interface NotificationSettingsMVP$Model {
        void togglePreferenceSetting(NotificationSetting settingToRespond, boolean isChecked);

        boolean getPreference(NotificationSetting settingKey);
    }
