package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;

import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

/**
 * Tells the user what the watched video has earned, with one button to go on.
 */
public class PurchaseWithVideoDialogFragment extends AcceptDialogFragment {

    public static PurchaseWithVideoDialogFragment newFragment(String message, String acceptButtonText, Bundle args) {
        PurchaseWithVideoDialogFragment fragment = new PurchaseWithVideoDialogFragment();
        fragment.setArguments(createBundle(null, message, acceptButtonText, args));
        return fragment;
    }
}
