/*
 * Click listener that forwards a play-button tap to GameEndFragment_.playButtonClicked, which
 * hands the game to the host's callbacks.
 */
package com.drabenex.kingdoms.ui.game;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
    final GameEndFragment_ fragment;

    PlayButtonClickListener(GameEndFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.playButtonClicked();
    }
}
