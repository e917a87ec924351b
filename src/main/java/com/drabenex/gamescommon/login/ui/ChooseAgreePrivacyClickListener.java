package com.drabenex.gamescommon.login.ui;

import android.view.View;

/**
 * Shows the privacy terms. The clicked view is ignored.
 */
class ChooseAgreePrivacyClickListener implements View.OnClickListener {

    final ChooseFragment fragment;

    ChooseAgreePrivacyClickListener(ChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAgreePrivacyClicked();
    }
}
