/*
 * Click listener that forwards a share-button tap to GameEndFragment_, which passes the current
 * result picture and the game to its callbacks.
 */
package com.drabenex.kingdoms.ui.game;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
    final GameEndFragment_ fragment;

    ShareButtonClickListener(GameEndFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.shareButtonClicked();
    }
}
