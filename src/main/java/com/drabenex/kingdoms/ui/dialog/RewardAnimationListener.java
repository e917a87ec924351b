package com.drabenex.kingdoms.ui.dialog;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the stars' fall again each time it ends, so they keep falling while the popup is shown.
 */
class RewardAnimationListener implements Animation.AnimationListener {
    final CollectRewardDialog dialog;
    final View view;

    RewardAnimationListener(CollectRewardDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.animateStars(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
