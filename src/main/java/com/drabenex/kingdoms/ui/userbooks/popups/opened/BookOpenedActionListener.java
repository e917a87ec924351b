/*
 * Relays a click to onActionButtonPressed on the fragment it was built with. The clicked view is
 * ignored.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.opened;

import android.view.View;

class BookOpenedActionListener implements View.OnClickListener {
    final BookOpenedPopupFragment_ fragment;

    BookOpenedActionListener(BookOpenedPopupFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onActionButtonPressed();
    }
}
