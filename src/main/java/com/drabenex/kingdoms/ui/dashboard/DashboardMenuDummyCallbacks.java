/*
 * Each of the four menu actions is an empty method, so a call made through these callbacks has no
 * effect.
 */
package com.drabenex.kingdoms.ui.dashboard;

/**
 * Used while the menu fragment is detached.
 */
class DashboardMenuDummyCallbacks implements DashboardMenuFragment.Callbacks {

    @Override
    public void onMenuShop() {
    }

    @Override
    public void onMenuProfile() {
    }

    @Override
    public void onMenuSettings() {
    }

    @Override
    public void onMenuHelp() {
    }
}
