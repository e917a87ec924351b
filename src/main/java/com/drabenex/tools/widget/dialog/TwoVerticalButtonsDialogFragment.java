package com.drabenex.tools.widget.dialog;

import com.drabenex.tools.R;

/**
 * Message with two full-width buttons, one above the other: the first accepts and the second
 * cancels, reported to an {@link AcceptCancelDialogFragment.IDialogOnAcceptCancelListener}.
 */
public class TwoVerticalButtonsDialogFragment extends AcceptCancelDialogFragment {

    public static TwoVerticalButtonsDialogFragment newFragment(String message, String firstButtonText, String secondButtonText) {
        TwoVerticalButtonsDialogFragment fragment = new TwoVerticalButtonsDialogFragment();
        fragment.setArguments(createArguments(null, message, firstButtonText, secondButtonText, null));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.etermaxtools_two_vertical_buttons_dialog;
    }
}
