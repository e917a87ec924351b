/*
 * Routes taps on the denial popup's action button to the fragment's onActionButtonPressed, keeping
 * the fragment for as long as the listener lives.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.view.View;

class DenialActionClickListener implements View.OnClickListener {
    final BookUnlockDenialPopupFragment_ fragment;

    DenialActionClickListener(BookUnlockDenialPopupFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onActionButtonPressed();
    }
}
