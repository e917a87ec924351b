package com.drabenex.kingdoms.ui.newgame;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final NewGameFragment fragment;

    ActionClickListener(NewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onPlayNowClicked();
    }
}
