package com.drabenex.kingdoms.ui.game.board;

import android.view.animation.Animation;

import com.drabenex.kingdoms.dto.GameDto;

/**
 * Once the vaporized box is gone, the board shows the game the server returned, where that tile
 * is played.
 */
class VaporizeAnimationListener implements Animation.AnimationListener {

    final GameBoardFragment fragment;
    final GameDto gameData;

    VaporizeAnimationListener(GameBoardFragment fragment, GameDto gameData) {
        this.fragment = fragment;
        this.gameData = gameData;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.updateGame(gameData, fragment.createAnimationManager(gameData, fragment.game));
        fragment.enablePowerUpsIfAvailable();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
