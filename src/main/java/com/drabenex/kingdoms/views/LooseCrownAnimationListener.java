/*
 * Wraps the caller's animation listener for a crown's fade-out: each callback is passed on when a
 * listener was given, and the end first settles the crown's state.
 */
package com.drabenex.kingdoms.views;

import android.view.animation.Animation;

/**
 * When the lost crown has faded out, the crown shows disabled; the caller's listener hears the
 * animation too.
 */
class LooseCrownAnimationListener implements Animation.AnimationListener {

    final CrownView crownView;
    final Animation.AnimationListener listener;

    LooseCrownAnimationListener(CrownView crownView, Animation.AnimationListener listener) {
        this.crownView = crownView;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The caller's listener may be null; then only the crown is updated.
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs before the caller's onAnimationEnd, so that listener already finds the crown
        // disabled.
        crownView.crownForeground.clearAnimation();
        crownView.setEnabled(false);
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (listener != null) {
            listener.onAnimationRepeat(animation);
        }
    }
}
