package com.drabenex.kingdoms.ui.newgame;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {

    final NewGameFragment fragment;

    SecondActionClickListener(NewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSelectLanguageClicked();
    }
}
