package com.drabenex.kingdoms.ui.game.board.animation;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.views.GameBoardView;

/**
 * Brings the board from what it showed to a new game's tiles, with or without an animation.
 */
public interface IBoardAnimationManager {

    /**
     * Told when an animation of the board has ended. A manager that does not animate does not
     * call it.
     */
    interface OnBoardAnimationListener {
        void onBoardAnimationEnded();
    }

    void execute(GameBoardView boardView, SoundManager soundManager, OnBoardAnimationListener listener);
}
