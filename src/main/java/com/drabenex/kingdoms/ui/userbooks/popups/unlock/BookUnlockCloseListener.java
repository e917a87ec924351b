/*
 * Relays a click to onCloseButtonPressed on the fragment it was built with. The clicked view is
 * ignored.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.unlock;

import android.view.View;

class BookUnlockCloseListener implements View.OnClickListener {
    final BookUnlockPopupFragment_ fragment;

    BookUnlockCloseListener(BookUnlockPopupFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCloseButtonPressed();
    }
}
