/*
 * Delivers a listener's end callback. startAnimationView posts it through a Handler so it runs
 * once the animation's duration has passed.
 */
package com.drabenex.kingdoms.animations;

class AnimationEndRunnable
    implements Runnable 
{

    final AnimationsLoader loader;
    final ILocalAnimationListener listener;

    AnimationEndRunnable(final AnimationsLoader loader, final ILocalAnimationListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAnimationEnd();
    }

}
