/*
 * Forwards a tap on the play button to the fragment's onPlayNowClicked; the tapped view is
 * ignored.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.view.View;

class PlayNowClickListener implements View.OnClickListener {

    final NewGameFragment fragment;

    PlayNowClickListener(NewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onPlayNowClicked();
    }
}
