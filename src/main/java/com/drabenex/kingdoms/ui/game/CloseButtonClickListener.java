/*
 * Click listener that forwards a close-button tap to GameEndFragment_, which passes the shown game
 * to its callbacks.
 */
package com.drabenex.kingdoms.ui.game;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {
    final GameEndFragment_ fragment;

    CloseButtonClickListener(GameEndFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.closeButtonClicked();
    }

}
