package com.drabenex.gamescommon.login.ui;

import android.view.View;

/**
 * Asks for support. The clicked view is ignored.
 */
class ChooseSupportClickListener implements View.OnClickListener {

    final ChooseFragment fragment;

    ChooseSupportClickListener(ChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSupportClicked();
    }
}
