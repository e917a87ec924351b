package com.drabenex.kingdoms.ui.dashboard;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.settings.SettingsActivity;
import com.drabenex.kingdoms.ui.shop.ShopActivity;
import com.drabenex.tools.logging.AnalyticsLogger;

/**
 * The main hub after login: the tabs, and where each tab's actions lead. Only the tabs whose
 * classes are in the build are shown (see DashboardTabsFragment).
 */
public class DashboardTabsActivity extends KingdomsBaseActivity
        implements DashboardTabsFragment.Callbacks, DashboardMenuFragment.Callbacks {

    protected AnalyticsLogger analyticsLogger;

    public static Intent getIntent(Context context) {
        return DashboardTabsActivity_.intent(context).get();
    }

    @Override
    protected Fragment createFragment() {
        return DashboardTabsFragment.getNewFragment();
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.hide();
    }

    // DashboardMenuFragment.Callbacks

    @Override
    public void onMenuShop() {
        startActivity(ShopActivity.getIntent(this));
    }

    @Override
    public void onMenuProfile() {
    }

    @Override
    public void onMenuSettings() {
        startActivity(SettingsActivity.getIntent(this));
    }

    @Override
    public void onMenuHelp() {
    }
}
