package com.drabenex.kingdoms.ui.game.board;

import com.drabenex.kingdoms.ui.game.board.animation.IBoardAnimationManager;

/**
 * When a board animation ends, the board power-ups come back if still available, and the board
 * tutorial is shown when it is due and no tutorial is pending elsewhere.
 */
class BoardAnimationListener implements IBoardAnimationManager.OnBoardAnimationListener {

    final GameBoardFragment fragment;
    final boolean isPendingTutorial;
    final boolean shouldShowSecondTutorial;

    BoardAnimationListener(GameBoardFragment fragment, boolean isPendingTutorial, boolean shouldShowSecondTutorial) {
        this.fragment = fragment;
        this.isPendingTutorial = isPendingTutorial;
        this.shouldShowSecondTutorial = shouldShowSecondTutorial;
    }

    @Override
    public void onBoardAnimationEnded() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.enablePowerUpsIfAvailable();
        if (!isPendingTutorial && shouldShowSecondTutorial) {
            fragment.showTutorial(fragment.statusView, fragment.boardView, fragment.animationLayer);
        }
    }
}
