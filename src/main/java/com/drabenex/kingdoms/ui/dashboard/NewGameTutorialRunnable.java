package com.drabenex.kingdoms.ui.dashboard;

/**
 * Shows the new-game tutorial once the dashboard list has been laid out.
 */
class NewGameTutorialRunnable implements Runnable {

    final DashboardFragment fragment;

    NewGameTutorialRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showNewGameTutorial();
    }
}
