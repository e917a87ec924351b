package com.drabenex.kingdoms.ui.dashboard;

/**
 * A hub tab that refreshes itself once the user has settled on it (the pager stopped moving).
 */
public interface OnTabStoppedMovingListener {
    void onTabStoppedMoving();
}
