package com.drabenex.gamescommon.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * The coupon screen: the user types a coupon code, or scans it from a QR code, and sends it. The
 * host does the sending; a code given as argument fills the field at start.
 */
public class BaseCouponFragment extends NavigationFragment<BaseCouponFragment.Callbacks> {

    public interface Callbacks {
        void sendCode(String code);

        void scanQRCode();
    }

    protected String code;

    protected EditText codeField;

    @Override
    public Callbacks getDummyCallbacks() {
        return new EmptyCouponCallbacks(this);
    }

    /**
     * Runs once the view exists, after the buttons are wired.
     */
    protected void init() {
        View view = getView();
        codeField = (EditText) view.findViewById(R.id.coupon_code_field);
        if (!TextUtils.isEmpty(code)) {
            codeField.setText(code);
        }
        codeField.setOnEditorActionListener(new SubmitActionListener(this));
    }

    void onSendClicked() {
        submitCode();
    }

    void onScanQrClicked() {
        callbacks.scanQRCode();
    }

    /**
     * Sends the typed code, without surrounding spaces; an empty field sends nothing.
     */
    void submitCode() {
        String typed = codeField.getText().toString().trim();
        if (!TextUtils.isEmpty(typed)) {
            callbacks.sendCode(typed);
        }
    }
}
