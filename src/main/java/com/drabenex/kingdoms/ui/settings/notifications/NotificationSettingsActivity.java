/*
 * Hosts the notification settings screen and serves as the presenter's view. Check boxes register
 * themselves in a list while the layout inflates. The presenter later pushes each stored value
 * back by setting, and the activity checks the first registered box for that setting. User toggles
 * go the other way: the button is mapped back to its setting and handed to the presenter to be
 * saved.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsActivity extends AppCompatActivity implements
        NotificationSettingsMVP.View, NotificationSettingsCheckBox.CheckBoxRegistrar {

    /**
     * Filled by register in inflation order, and searched front to back by applyToggle.
     */
    private List<NotificationSettingsCheckBox> checkBoxes = new ArrayList<>();

    protected Toolbar toolbar;

    protected NotificationSettingsMVP.Presenter presenter;
    static NotificationSettingsMVP.Module module;

    /**
     * The toolbar field must already be bound. presenter.init runs last so that the boxes exist
     * before their states are set.
     */
    public void afterViews() {
        setSupportActionBar(toolbar);
        configureActionBar(getSupportActionBar());
        presenter.init();
    }

    private void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The static module must be assigned first. The presenter used by afterViews and
     * onNotificationToggled is created here.
     */
    @Override
    public void initModule() {
        SharedPreferences preferences = getSharedPreferences("notifications_settings", MODE_PRIVATE);
        module.setSharedPreferences(preferences);
        presenter = module.providePresenter(this);
    }

    @Override
    public void register(NotificationSettingsCheckBox checkBox) {
        checkBoxes.add(checkBox);
    }

    @Override
    public void setNotificationsToggleChecked(NotificationSetting settingToRespond,  boolean isChecked) {
        applyToggle(settingToRespond, isChecked);
    }

    /**
     * Stops at the first box that accepts the setting, so a second box for the same setting is
     * never updated. A setting with no box leaves every box unchanged.
     */
    private void applyToggle(NotificationSetting settingToRespond, boolean isChecked) {
        boolean notified = false;
        int i = 0;

        while (!notified && i < this.checkBoxes.size()) {
            NotificationSettingsCheckBox checkBoxToNotify = checkBoxes.get(i);
            notified = checkBoxToNotify.notifyStatusChanged(settingToRespond, isChecked);
            i++;
        }
    }

    protected void onNotificationToggled(CompoundButton compoundButton, boolean isChecked) {
        NotificationSetting setting = this.settingOf(compoundButton);
        this.presenter.onNotificationsSettingsToggle(setting, isChecked);
    }

    /**
     * Looks up the view that has the button's id, so that id must be unique in the layout and
     * belong to a NotificationSettingsCheckBox, or the cast fails.
     */
    private NotificationSetting settingOf(CompoundButton compoundButton) {
        NotificationSettingsCheckBox checkBox = (NotificationSettingsCheckBox)findViewById(compoundButton.getId());
        return checkBox.getNotificationSettingToRespond();
    }
}
