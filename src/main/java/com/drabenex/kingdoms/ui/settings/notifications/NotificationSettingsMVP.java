/*
 * Declares the contracts of the notification settings screen: a presenter takes toggle changes per
 * NotificationSetting, a model stores and reads each setting, and a module, given
 * SharedPreferences, builds a presenter for a view.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

import android.content.SharedPreferences;

public interface NotificationSettingsMVP {

    interface View {
        void setNotificationsToggleChecked(NotificationSetting settingToRespond, boolean isChecked);
        void initModule();
    }

    interface Presenter {
        void init();
        void onNotificationsSettingsToggle(NotificationSetting settingToRespond, boolean isChecked);
    }

    interface Model {
        void togglePreferenceSetting(NotificationSetting settingToRespond, boolean isChecked);

        boolean getPreference(NotificationSetting settingKey);
    }

    interface Module {
        Presenter providePresenter(View view);

        void setSharedPreferences(SharedPreferences sharedPreferences);
    }
}
