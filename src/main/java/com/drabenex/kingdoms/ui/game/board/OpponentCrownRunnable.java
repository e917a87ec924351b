package com.drabenex.kingdoms.ui.game.board;

/**
 * Adds one crown to the opponent's side of the status bar (one of a staggered series).
 */
class OpponentCrownRunnable implements Runnable {

    final GameBoardFragment fragment;

    OpponentCrownRunnable(GameBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.statusView != null) {
            fragment.statusView.addOpponentCrown(null);
        }
    }
}
