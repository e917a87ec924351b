/*
 * Holds a tile result and the board's animation manager until the vampire animation ends, then
 * hands both to applyResultWithCrown. The result is therefore applied only after the steal has
 * been seen.
 */
package com.drabenex.kingdoms.ui.game.board;

import android.view.animation.Animation;

import com.drabenex.kingdoms.dto.GameTileResultDto;
import com.drabenex.kingdoms.ui.game.board.animation.IBoardAnimationManager;

/**
 * After the vampire has stolen the crown, the tile's result is applied as a crown win.
 */
class VampireAnimationListener implements Animation.AnimationListener {

    final GameBoardFragment fragment;
    final GameTileResultDto gameTileResult;
    final IBoardAnimationManager animationManager;

    VampireAnimationListener(GameBoardFragment fragment, GameTileResultDto gameTileResult, IBoardAnimationManager animationManager) {
        this.fragment = fragment;
        this.gameTileResult = gameTileResult;
        this.animationManager = animationManager;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A detached fragment skips the result, so a board left mid-animation does not apply it.
        if (fragment.getActivity() != null) {
            fragment.applyResultWithCrown(gameTileResult, animationManager);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
