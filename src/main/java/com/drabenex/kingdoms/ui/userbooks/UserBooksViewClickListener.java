/*
 * Click listener that forwards any click to the view's onViewAllPressed, ignoring which View was
 * clicked.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;

class UserBooksViewClickListener implements View.OnClickListener {

    final UserBooksView_ view;

    UserBooksViewClickListener(UserBooksView_ presenter) {
        this.view = presenter;
    }

    @Override
    public void onClick(View view) {
        this.view.onViewAllPressed();
    }
}
