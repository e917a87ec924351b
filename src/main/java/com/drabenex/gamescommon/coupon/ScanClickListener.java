/*
 * Passes a click on its view to the fragment's onScanQrClicked, whichever view was clicked.
 */
package com.drabenex.gamescommon.coupon;

import android.view.View;

class ScanClickListener implements View.OnClickListener {

    final BaseCouponFragment_ fragment;

    ScanClickListener(BaseCouponFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.onScanQrClicked();


    }


}
