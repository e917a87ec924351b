/*
 * Builds accept-and-cancel dialogs on the accept dialog's argument keys with their own layout. The
 * cancel button reports to the first IDialogOnAcceptCancelListener found, and falls back to the
 * base class's Listener when none is found.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;

import com.drabenex.tools.R;

/**
 * Dialog with accept and cancel buttons; both report to an {@link IDialogOnAcceptCancelListener}.
 */
public class AcceptCancelDialogFragment extends AcceptDialogFragment {

    /**
     * It extends the accept listener, so one host object can answer both buttons.
     */
    public interface IDialogOnAcceptCancelListener extends IDialogOnAcceptListener {
        void onCancel(Bundle data);
    }

    public static AcceptCancelDialogFragment newFragment(String message, String acceptButtonText, String cancelButtonText, Bundle args) {
        return newFragment(null, message, acceptButtonText, cancelButtonText, args);
    }

    public static AcceptCancelDialogFragment newFragment(String title, String message, String acceptButtonText, String cancelButtonText, Bundle args) {
        AcceptCancelDialogFragment fragment = new AcceptCancelDialogFragment();
        fragment.setArguments(createArguments(title, message, acceptButtonText, cancelButtonText, args));
        return fragment;
    }

    /**
     * Returns a new bundle without a title and without any values of the caller's.
     */
    public static Bundle getBundle(String message, String acceptButtonText, String cancelButtonText) {
        return createArguments(null, message, acceptButtonText, cancelButtonText, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.etermaxtools_accept_cancel_dialog;
    }

    @Override
    protected void notifyCancel(Bundle data) {
        // findListener stops at the first of the dialog, its target fragment, its parent fragment
        // and its activity that implements the interface.
        IDialogOnAcceptCancelListener listener = findListener(IDialogOnAcceptCancelListener.class);
        if (listener != null) {
            listener.onCancel(data);
        } else {
            // With no such listener, a plain Listener found the same way still hears the cancel.
            super.notifyCancel(data);
        }
    }
}
