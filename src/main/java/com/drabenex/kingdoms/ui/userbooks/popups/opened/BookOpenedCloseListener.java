/*
 * Relays a click to onCloseButtonPressed on the fragment it was built with. The clicked view is
 * ignored.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.opened;

import android.view.View;

class BookOpenedCloseListener implements View.OnClickListener {
    final BookOpenedPopupFragment_ fragment;

    BookOpenedCloseListener(BookOpenedPopupFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCloseButtonPressed();
    }
}
