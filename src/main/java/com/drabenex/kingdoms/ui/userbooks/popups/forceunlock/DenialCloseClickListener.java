/*
 * Forwards close-button taps on the denial popup to the fragment's onCloseButtonPressed;
 * onViewChanged attaches it only when the button exists.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.view.View;

class DenialCloseClickListener implements View.OnClickListener {
    final BookUnlockDenialPopupFragment_ fragment;

    DenialCloseClickListener(BookUnlockDenialPopupFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCloseButtonPressed();
    }
}
