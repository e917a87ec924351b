package com.drabenex.gamescommon.login.ui;

import android.view.View;

/**
 * Starts the Facebook login. The clicked view is ignored.
 */
class ChooseFacebookLoginClickListener implements View.OnClickListener {

    final ChooseFragment fragment;

    ChooseFacebookLoginClickListener(ChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onFacebookLoginClicked();
    }
}
