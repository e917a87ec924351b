/*
 * Checks the coupon fragment inside a test subclass of BaseCouponActivity that records every code
 * handed to sendCode and counts scanQRCode calls instead of acting on them.
 */
package com.drabenex.gamescommon.coupon;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponScreenTest {

    /**
     * A game's coupon screen: records what the fragment hands to its host.
     */
    public static class CouponActivity extends BaseCouponActivity {
        /**
         * Codes in the order the fragment sent them.
         */
        final List<String> sent = new ArrayList<>();
        int scans;

        @Override
        public void sendCode(String code) {
            sent.add(code);
        }

        @Override
        public void scanQRCode() {
            scans++;
        }
    }

    @Test
    public void typedCodeIsSentTrimmedAndEmptyFieldSendsNothing() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Fragment fragment = activity.getCurrentFragment();
        EditText field = fragment.getView().findViewById(R.id.coupon_code_field);

        // Clicked while the field is empty, so nothing may be recorded.
        fragment.getView().findViewById(R.id.send_button).performClick();
        field.setText("  WELCOME10 ");
        fragment.getView().findViewById(R.id.send_button).performClick();
        // Of these two editor actions exactly one may send, since the final list holds one code
        // from the click above and one more.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // Neither entry keeps the spaces typed around the code, so the fragment trims before
        // sending.
        assertEquals("[WELCOME10, WELCOME10]", activity.sent.toString());
    }

    @Test
    public void scanButtonAsksTheHostToScan() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();

        activity.getCurrentFragment().getView().findViewById(R.id.scan_qr_button).performClick();

        assertEquals(1, activity.scans);
    }
}
