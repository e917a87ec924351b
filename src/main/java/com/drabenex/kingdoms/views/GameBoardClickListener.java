/*
 * Forwards every click on the view it is attached to, unchanged, to the board view's onBoardClick,
 * passing the clicked view.
 */
package com.drabenex.kingdoms.views;

import android.view.View;

class GameBoardClickListener
    implements android.view.View.OnClickListener {

    final GameBoardView_ boardView;

    GameBoardClickListener(GameBoardView_ boardView) {
        this.boardView = boardView;
    }

    public void onClick(View v) {
        boardView.onBoardClick(v);
    }
}
