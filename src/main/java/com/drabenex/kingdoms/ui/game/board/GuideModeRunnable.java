package com.drabenex.kingdoms.ui.game.board;

/**
 * Starts the guide mode once the board shows the game the guide tile was won in.
 */
class GuideModeRunnable implements Runnable {

    final GameBoardFragment fragment;

    GuideModeRunnable(GameBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startGuideMode();
    }
}
