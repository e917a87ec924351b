/*
 * Click handler that forwards any click on its view to viewAcheivementListClicked on the
 * achievements fragment it was built with.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.view.View;

class ViewAchievementListClickListener
        implements View.OnClickListener {

    final AchievementsFragment_ fragment;

    ViewAchievementListClickListener(AchievementsFragment_ that) {
        this.fragment = that;
    }

    @Override
    public void onClick(View view) {
        this.fragment.viewAcheivementListClicked();
    }
}
