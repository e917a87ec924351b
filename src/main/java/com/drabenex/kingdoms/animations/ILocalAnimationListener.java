/*
 * Start and end callbacks; AnimationsLoader calls start before end.
 */
package com.drabenex.kingdoms.animations;

public interface ILocalAnimationListener {

    void onAnimationEnd();

    void onAnimationStart();

}
