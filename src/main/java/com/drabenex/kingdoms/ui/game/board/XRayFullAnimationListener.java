/*
 * Reacts only to the end of the x-ray flash, by asking the board view to x-ray an index list that
 * covers every box; start and repeat events are ignored.
 */
package com.drabenex.kingdoms.ui.game.board;

import android.view.animation.Animation;

import com.drabenex.kingdoms.dto.GameDto;

/**
 * After the x-ray flash every tile still closed shows its character.
 */
class XRayFullAnimationListener implements Animation.AnimationListener {

    final GameBoardFragment fragment;
    final GameDto gameData;

    XRayFullAnimationListener(GameBoardFragment fragment, GameDto gameData) {
        this.fragment = fragment;
        this.gameData = gameData;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Does nothing once the fragment has lost its activity.
        if (fragment.getActivity() == null) {
            return;
        }
        // Indices run from 0 to count − 1 in order; with 9 boxes the array is 0 through 8.
        int[] all = new int[fragment.boardView.getBoxCount()];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        fragment.boardView.showXRay(all);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
