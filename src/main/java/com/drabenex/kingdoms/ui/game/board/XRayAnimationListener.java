package com.drabenex.kingdoms.ui.game.board;

import android.view.animation.Animation;

import com.drabenex.kingdoms.dto.GameDto;

/**
 * After the x-ray flash the two chosen tiles show their characters (the second is -1 when only
 * one tile was left), and the game the server returned becomes the board's game.
 */
class XRayAnimationListener implements Animation.AnimationListener {

    final GameBoardFragment fragment;
    final int unplayedIndex1;
    final int unplayedIndex2;
    final GameDto gameData;

    XRayAnimationListener(GameBoardFragment fragment, int unplayedIndex1, int unplayedIndex2, GameDto gameData) {
        this.fragment = fragment;
        this.unplayedIndex1 = unplayedIndex1;
        this.unplayedIndex2 = unplayedIndex2;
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
        fragment.game = gameData;
        fragment.boardView.showXRay(unplayedIndex1, unplayedIndex2);
        fragment.enablePowerUpsIfAvailable();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
