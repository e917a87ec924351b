package com.drabenex.kingdoms.views.secondaryNavigationBar;

/**
 * What the screen hosting a SecondaryNavBar does when one of its areas is tapped.
 */
public interface OnSecondaryNavBarOptionSelected {
    void onCoinsSelected();

    void onCrystalsSelected();

    void onLivesSelected();
}
