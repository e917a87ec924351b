/*
 * Chains the tutorial's steps: when the overlay's fade-in ends, the board shows the picture inside
 * this same tutorial layout.
 */
package com.drabenex.kingdoms.ui.game.board;

import android.view.animation.Animation;

import com.drabenex.kingdoms.views.TutorialRelativeLayout;

/**
 * When the board tutorial's overlay has faded in, its explaining picture is shown.
 */
class TutorialAnimationListener implements Animation.AnimationListener {

    final GameBoardFragment fragment;
    final TutorialRelativeLayout tutorialLayout;

    TutorialAnimationListener(GameBoardFragment fragment, TutorialRelativeLayout tutorialLayout) {
        this.fragment = fragment;
        this.tutorialLayout = tutorialLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Skipped when the fragment has lost its activity before the fade ends, so nothing is
        // drawn on a detached board.
        if (fragment.getActivity() != null) {
            fragment.showTutorialAnimation(tutorialLayout);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
