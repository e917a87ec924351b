/*
 * Passes a click on its view to the fragment's onSendClicked, whichever view was clicked.
 */
package com.drabenex.gamescommon.coupon;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final BaseCouponFragment_ fragment;

    SendClickListener(BaseCouponFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSendClicked();
    }
}
