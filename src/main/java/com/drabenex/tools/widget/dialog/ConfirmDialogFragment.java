/*
 * Builds a titleless accept dialog that reports through a Listener looked up with findListener.
 * The accept button reports onConfirm and the cancel path reports onDecline. When no listener is
 * found, nothing is reported, but accept still dismisses the dialog.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;

/**
 * Dialog with a confirm and a decline button, reporting to a {@link Listener}.
 */
public class ConfirmDialogFragment extends AcceptDialogFragment {

    public interface Listener {
        void onConfirm(Bundle data);

        void onDecline(Bundle data);
    }

    public static ConfirmDialogFragment newFragment(String message, String confirmButtonText, String declineButtonText, Bundle args) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(createArguments(null, message, confirmButtonText, declineButtonText, args));
        return fragment;
    }

    @Override
    void onAcceptClicked() {
        // The confirm callback receives the fragment's own arguments bundle, and dismissAfterClick
        // runs whether or not a listener was found.
        Listener listener = findListener(Listener.class);
        if (listener != null) {
            listener.onConfirm(getArguments());
        }
        dismissAfterClick();
    }

    @Override
    protected void notifyCancel(Bundle data) {
        Listener listener = findListener(Listener.class);
        if (listener != null) {
            listener.onDecline(data);
        }
    }
}
