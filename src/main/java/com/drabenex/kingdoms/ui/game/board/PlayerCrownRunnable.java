package com.drabenex.kingdoms.ui.game.board;

/**
 * Adds one crown to the player's side of the status bar (one of a staggered series).
 */
class PlayerCrownRunnable implements Runnable {

    final GameBoardFragment fragment;

    PlayerCrownRunnable(GameBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.statusView != null) {
            fragment.statusView.addPlayerCrown(null);
        }
    }
}
