/*
 * Close-button handler for the unlocking popup, attached in onViewChanged; each tap calls the
 * fragment's onCloseButtonPressed.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.view.View;

class UnlockingCloseClickListener implements View.OnClickListener {
    final BookUnlockingPopupFragment_ fragment;

    UnlockingCloseClickListener(BookUnlockingPopupFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCloseButtonPressed();
    }
}
