package com.drabenex.kingdoms.ui.game.board;

import android.view.ViewTreeObserver;

/**
 * Once the status bar of the board is laid out, the crowns are shown (animating what changed
 * since the previous turn). Runs once.
 */
class StatusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GameBoardFragment fragment;

    StatusLayoutListener(GameBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.statusView == null) {
            return;
        }
        fragment.statusView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.game != null) {
            fragment.updateCrownsDisplay();
        }
    }
}
