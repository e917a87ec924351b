package com.drabenex.gamescommon.login.ui;

import android.view.View;

/**
 * Opens the email login. The clicked view is ignored.
 */
class ChooseEmailLoginClickListener implements View.OnClickListener {

    final ChooseFragment fragment;

    ChooseEmailLoginClickListener(ChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onEmailLoginClicked();
    }
}
