/*
 * Forwards each click on the view it is attached to into the fragment's onTermsClicked, whichever
 * view was clicked.
 */
package com.drabenex.kingdoms.ui.shop;

import android.view.View;

/*pkg*/ class TermsClickListener implements View.OnClickListener {
    final ShopInfoFragment_ fragment;

    /*pkg*/ TermsClickListener(ShopInfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTermsClicked();
    }
}
