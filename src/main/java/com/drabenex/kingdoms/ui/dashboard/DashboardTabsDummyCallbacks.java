package com.drabenex.kingdoms.ui.dashboard;

/**
 * Used while the tabs fragment is detached.
 */
class DashboardTabsDummyCallbacks implements DashboardTabsFragment.Callbacks {
}
