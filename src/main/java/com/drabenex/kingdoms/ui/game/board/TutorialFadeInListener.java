/*
 * Ends the tutorial chain: when the picture's fade-in ends, a picture that is an AnimatedView
 * starts playing.
 */
package com.drabenex.kingdoms.ui.game.board;

import android.view.View;
import android.view.animation.Animation;

import com.drabenex.gamescommon.animations.v1.AnimatedView;

/**
 * Once the tutorial's picture has faded in, an animated one starts playing.
 */
class TutorialFadeInListener implements Animation.AnimationListener {

    final GameBoardFragment fragment;
    final View tutorialView;

    TutorialFadeInListener(GameBoardFragment fragment, View tutorialView) {
        this.fragment = fragment;
        this.tutorialView = tutorialView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any other kind of view stays as a still picture; start is never called on it.
        if (tutorialView instanceof AnimatedView) {
            ((AnimatedView) tutorialView).start();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
