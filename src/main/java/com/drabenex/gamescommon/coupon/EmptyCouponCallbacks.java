/*
 * Callbacks in which sendCode and scanQRCode do nothing; the fragment they hold is never read
 * here.
 */
package com.drabenex.gamescommon.coupon;

class EmptyCouponCallbacks implements BaseCouponFragment.Callbacks {

    final BaseCouponFragment fragment;

    EmptyCouponCallbacks(BaseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void sendCode(String code) {

    }

    @Override
    public void scanQRCode() {

    }
}
