package com.drabenex.gamescommon.login.ui;

import android.view.View;

/**
 * Handles the Google sign-in button. The clicked view is ignored.
 */
class ChooseGoogleSignInClickListener implements View.OnClickListener {

    final ChooseFragment fragment;

    ChooseGoogleSignInClickListener(ChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onGoogleSignInClicked();
    }
}
