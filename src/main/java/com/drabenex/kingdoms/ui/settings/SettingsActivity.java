/*
 * Hosts the shared settings fragment and adds a menu whose notifications item opens the
 * notification settings screen. On logout it relaunches the app's launch activity in a new,
 * cleared task, then finishes.
 */
package com.drabenex.kingdoms.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.settings.ui.BaseSettingsFragment;
import com.drabenex.gamescommon.settings.ui.SettingsFragment;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.settings.notifications.NotificationSettingsActivity_;

/**
 * The game's settings screen (opened from the profile's settings button): the common settings,
 * and from its menu the notification settings. Logging out starts the app over.
 */
public class SettingsActivity extends KingdomsBaseActivity implements BaseSettingsFragment.Callbacks {

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return SettingsFragment.getNewFragment(null, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_menu, menu);
        // Returning true lets the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notifications_settings) {
            startActivity(NotificationSettingsActivity_.intent(this).get());
            // True marks the item as handled; other items go to the parent.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLogout() {
        // This is null when the package has no launch activity; then the screen only finishes.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // CLEAR_TASK drops the existing activities so that back cannot return to them, and it
            // takes effect only together with NEW_TASK.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launch);
        }
        // finish runs in both cases, so the settings screen closes even when nothing is
        // relaunched.
        finish();
    }
}
