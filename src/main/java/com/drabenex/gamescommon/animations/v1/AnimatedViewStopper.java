/*
 * Runnable that, when run, stops the drawable held by the FrameAnimationView captured at
 * construction.
 */
package com.drabenex.gamescommon.animations.v1;

class AnimatedViewStopper implements Runnable {

    final AnimatedView.FrameAnimationView holder;

    AnimatedViewStopper(AnimatedView.FrameAnimationView holder) {
        this.holder = holder;
    }

    public void run() {
        holder.drawable.stop();
    }
}
