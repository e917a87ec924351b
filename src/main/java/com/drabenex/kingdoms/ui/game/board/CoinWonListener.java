package com.drabenex.kingdoms.ui.game.board;

import android.view.animation.Animation;

/**
 * The won coin has reached the coins counter: the counter shows the real balance again.
 */
class CoinWonListener implements Animation.AnimationListener {

    final GameBoardFragment fragment;

    CoinWonListener(GameBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.getActivity() != null) {
            fragment.updateCoinsTextView();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
