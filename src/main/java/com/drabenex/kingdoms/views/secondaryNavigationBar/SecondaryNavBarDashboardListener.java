package com.drabenex.kingdoms.views.secondaryNavigationBar;

/**
 * The dashboard's bar also has an inbox area.
 */
public interface SecondaryNavBarDashboardListener extends OnSecondaryNavBarOptionSelected {
    void onInboxClicked();
}
