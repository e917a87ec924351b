/*
 * Wraps an optional listener around a CrownView's crown animation. When the animation starts it
 * enables the crown view first and then passes the event on. The end and repeat events are only
 * passed on.
 */
package com.drabenex.kingdoms.views;

import android.view.animation.Animation;

/**
 * The won crown shows enabled as it starts to grow in; the caller's listener hears the animation
 * too.
 */
class WinCrownAnimationListener implements Animation.AnimationListener {

    final CrownView crownView;
    final Animation.AnimationListener listener;

    WinCrownAnimationListener(CrownView crownView, Animation.AnimationListener listener) {
        this.crownView = crownView;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        crownView.setEnabled(true);
        // The wrapped listener may be null. The crown is still enabled, and the other events are
        // simply dropped.
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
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
