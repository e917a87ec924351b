/*
 * Click handler for the share button that calls the fragment's share, which passes the shown
 * achievement to the host's onShare callback.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.view.View;

class ShareButtonClickListener
        implements View.OnClickListener {

    final NewAchievementFragment_ fragment;

    ShareButtonClickListener(NewAchievementFragment_ that) {
        this.fragment = that;
    }

    @Override
    public void onClick(View view) {
        this.fragment.share();
    }
}
