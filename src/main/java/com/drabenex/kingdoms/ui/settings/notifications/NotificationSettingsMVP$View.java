package com.drabenex.kingdoms.ui.settings.notifications;

/**
 * initModule creates the presenter, so it must run before the presenter is used.
 */
public interface NotificationSettingsMVP$View {
        void setNotificationsToggleChecked(NotificationSetting settingToRespond, boolean isChecked);
        void initModule();
    }
