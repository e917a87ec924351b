package com.drabenex.kingdoms.ui.dashboard;

import android.animation.AnimatorListenerAdapter;

/**
 * The listener of the progress tab's counter animations: the counters are drawn by the animation's
 * updates, so its start and end need nothing more.
 */
class UserProgressAnimatorListener extends AnimatorListenerAdapter {

    final UserProgressFragment fragment;

    UserProgressAnimatorListener(UserProgressFragment fragment) {
        this.fragment = fragment;
    }
}
