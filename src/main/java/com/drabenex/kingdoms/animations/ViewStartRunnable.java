/*
 * Carries the arguments of a startAnimationView call onto the UI thread, where AnimationsLoader_
 * runs it through UiThreadExecutor. run passes them to the base implementation, so the view
 * changes and the end-callback Handler are created on the main thread.
 */
package com.drabenex.kingdoms.animations;

import android.view.ViewGroup;

import com.drabenex.gamescommon.animations.v1.AnimatedView;

class ViewStartRunnable
    implements Runnable {

    final AnimationsLoader_ loader;
    final AnimatedView animatedView;
    final ViewGroup container;
    final ViewGroup.MarginLayoutParams layoutParams;
    final ILocalAnimationListener listener;

    ViewStartRunnable(final AnimationsLoader_ loader, final AnimatedView animatedView, final ViewGroup container, final ViewGroup.MarginLayoutParams layoutParams, final ILocalAnimationListener listener) {
        this.loader = loader;
        this.animatedView = animatedView;
        this.container = container;
        this.layoutParams = layoutParams;
        this.listener = listener;
    }

    @Override
    public void run() {
        loader.superStartAnimationView(animatedView, container, layoutParams, listener);
    }

}
