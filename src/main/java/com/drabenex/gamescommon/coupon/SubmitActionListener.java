/*
 * Lets the keyboard's send action submit the coupon. Only IME_ACTION_SEND calls submitCode and
 * returns true to consume the event; any other action returns false, so default handling
 * continues.
 */
package com.drabenex.gamescommon.coupon;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitActionListener implements TextView.OnEditorActionListener {

    final BaseCouponFragment fragment;

    SubmitActionListener(BaseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId != EditorInfo.IME_ACTION_SEND){
            return false;
        }
        fragment.submitCode();
        return true;
    }
}
