package com.drabenex.kingdoms.ui.game.board;

import android.view.ViewTreeObserver;

/**
 * Once the status bar is laid out on the opponent's turn, the host is told whose turn it is and
 * where the opponent's side of the status bar is. Runs once.
 */
class OpponentTurnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GameBoardFragment fragment;

    OpponentTurnLayoutListener(GameBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.statusView == null) {
            return;
        }
        fragment.statusView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.game == null || fragment.getActivity() == null) {
            return;
        }
        int[] position = new int[2];
        fragment.statusView.getLocationInWindow(position);
        position[0] += fragment.statusView.getWidth();
        fragment.callbacks.onOpponentTurn(fragment.game.getOpponentName(fragment.getActivity()), null, position);
    }
}
