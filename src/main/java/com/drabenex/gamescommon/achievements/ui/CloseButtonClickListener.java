/*
 * Click handler for the close button that calls the new-achievement fragment's
 * onCloseButtonClicked, which asks the manager to remove that view.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.view.View;

class CloseButtonClickListener
        implements View.OnClickListener {

    final NewAchievementFragment_ fragment;

    CloseButtonClickListener(NewAchievementFragment_ that) {
        this.fragment = that;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCloseButtonClicked();
    }
}
