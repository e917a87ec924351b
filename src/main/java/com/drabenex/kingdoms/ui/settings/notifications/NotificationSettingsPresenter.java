/*
 * Connects view and model. init pushes every stored setting value onto the view, and each user
 * toggle is written straight to the model.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

public class NotificationSettingsPresenter implements NotificationSettingsMVP.Presenter {

    private final NotificationSettingsMVP.View view;
    private final NotificationSettingsMVP.Model model;

    public NotificationSettingsPresenter(NotificationSettingsMVP.View view, NotificationSettingsMVP.Model model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Walks every enum constant, NONE included. A setting that was never saved reads as true, so
     * its box is shown checked.
     */
    private void refreshToggles(){
        for (NotificationSetting setting : NotificationSetting.values()) {
            boolean preferenceSavedValue = model.getPreference(setting);
            view.setNotificationsToggleChecked(setting, preferenceSavedValue);
        }
    }

    @Override
    public void init() {
        refreshToggles();
    }

    @Override
    public void onNotificationsSettingsToggle(NotificationSetting settingToRespond, boolean isChecked) {
        model.togglePreferenceSetting(settingToRespond, isChecked);
    }

}
