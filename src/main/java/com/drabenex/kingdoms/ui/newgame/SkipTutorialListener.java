package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.kingdoms.views.TutorialRelativeLayout;

/**
 * Skipping the tutorial (its layout, the back key or the close button) takes the overlay away and
 * goes to the presenter.
 */
class SkipTutorialListener implements TutorialRelativeLayout.TutorialListener {

    final NewGameFragment fragment;

    SkipTutorialListener(NewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSkippedTutorial() {
        fragment.showTutorial(false);
        fragment.presenter.skipTutorial();
    }
}
