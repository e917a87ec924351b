package com.drabenex.gamescommon.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabenex.tools.navigation.BaseFragmentActivity;

/**
 * Abstract activity that contains a coupon fragment
 */
public abstract class BaseCouponActivity extends BaseFragmentActivity implements BaseCouponFragment.Callbacks {

    @Override
    protected Fragment createFragment() {
        // Uses the underscore subclass, which wires the send and scan buttons once the fragment's
        // view exists.
        return new BaseCouponFragment_();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Send a coupon code
     * @param code The code
     */
    @Override
    public abstract void sendCode(String code);

    /**
     * No-op by default; subclasses override it to support scanning.
     */
    @Override
    public void scanQRCode(){
    }

}
