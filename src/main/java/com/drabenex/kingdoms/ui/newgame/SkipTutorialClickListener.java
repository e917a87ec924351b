/*
 * Forwards a click on the view it is set on to the new-game fragment's onClickSkippedTutorial; the
 * clicked view is not read.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.view.View;

class SkipTutorialClickListener implements View.OnClickListener {

    final NewGameFragment fragment;

    SkipTutorialClickListener(NewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickSkippedTutorial();
    }
}
