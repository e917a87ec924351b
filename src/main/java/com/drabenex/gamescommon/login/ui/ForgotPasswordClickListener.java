package com.drabenex.gamescommon.login.ui;

import android.view.View;

/**
 * Asks for a password reset for the typed email. The clicked view is ignored.
 */
class ForgotPasswordClickListener implements View.OnClickListener {

    final EmailFragment fragment;

    ForgotPasswordClickListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onForgotPasswordClicked();
    }
}
