/*
 * Action-button handler for the unlocking popup; each tap calls onActionButtonPressed on the
 * fragment given at construction.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.view.View;

class UnlockingActionClickListener implements View.OnClickListener {

    final BookUnlockingPopupFragment_ fragment;

    UnlockingActionClickListener(BookUnlockingPopupFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onActionButtonPressed();
    }
}
