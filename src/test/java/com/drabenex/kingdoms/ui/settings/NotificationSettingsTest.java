package com.drabenex.kingdoms.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.settings.notifications.NotificationSetting;
import com.drabenex.kingdoms.ui.settings.notifications.NotificationSettingsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The notification settings, opened from the settings screen's menu: a toggle is saved and shown
 * again the next time the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Test
    public void aToggleIsSavedAndShownOnTheNextOpening() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.notifications_settings));
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationSettingsActivity_.class.getName(), opened.getComponent().getClassName());

        ActivityController<NotificationSettingsActivity_> first = Robolectric.buildActivity(NotificationSettingsActivity_.class, opened).setup();
        CheckBox newTurn = first.get().findViewById(R.id.notifications_toggle_new_turn);
        assertTrue(newTurn.isChecked());
        newTurn.performClick();
        first.pause().stop().destroy();

        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("notifications_settings", Context.MODE_PRIVATE)
                .getBoolean(NotificationSetting.NEW_TURN.getValue(), true));
        NotificationSettingsActivity_ second = Robolectric.buildActivity(NotificationSettingsActivity_.class, opened).setup().get();
        assertFalse(((CheckBox) second.findViewById(R.id.notifications_toggle_new_turn)).isChecked());
        assertTrue(((CheckBox) second.findViewById(R.id.notifications_toggle_match_won)).isChecked());
    }
}
