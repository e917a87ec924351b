/*
 * Implements AchievementsFragment.Callbacks without overriding anything, keeping only the fragment
 * passed to its constructor.
 */
package com.drabenex.gamescommon.achievements.ui;

class AchievementsFragmentCallbacks
        implements AchievementsFragment.Callbacks {

    final AchievementsFragment fragment;

    AchievementsFragmentCallbacks(AchievementsFragment that) {
        this.fragment = that;
    }
}
