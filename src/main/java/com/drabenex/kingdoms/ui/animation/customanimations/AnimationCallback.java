package com.drabenex.kingdoms.ui.animation.customanimations;

/**
 * Work to run once an animation has ended.
 */
public interface AnimationCallback {

    void onAnimationEnded();
}
