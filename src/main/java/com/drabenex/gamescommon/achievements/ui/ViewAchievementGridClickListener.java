/*
 * Click handler that forwards any click on its view to viewAcheivementGridClicked on the
 * achievements fragment it was built with.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.view.View;

class ViewAchievementGridClickListener
        implements View.OnClickListener {

    final AchievementsFragment_ fragment;

    ViewAchievementGridClickListener(AchievementsFragment_ that) {
        this.fragment = that;
    }

    @Override
    public void onClick(View view) {
        this.fragment.viewAcheivementGridClicked();
    }
}
