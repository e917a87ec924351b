/*
 * Attached by NotificationSettingsActivity_ to the questions-state toggle, it passes every checked
 * change and the button on to onNotificationToggled, which finds the setting from the button.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

import android.widget.CompoundButton;

class QuestionsStateToggleListener
    implements CompoundButton.OnCheckedChangeListener
{

    final NotificationSettingsActivity_ activity;

    QuestionsStateToggleListener(NotificationSettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onNotificationToggled(button, isChecked);
    }

}
