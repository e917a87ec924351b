/*
 * Builds accept dialogs whose second button reports onDecline to the first DeclineListener found.
 * When none is found, the click only closes the dialog, if dismissal on click is on.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;

/**
 * Accept dialog whose second button declines: it reports to a {@link DeclineListener}.
 */
public class AcceptDeclineDialogFragment extends AcceptDialogFragment {

    public interface DeclineListener {
        void onDecline(Bundle data);
    }

    public static AcceptDeclineDialogFragment newInstance(String message, String acceptButtonText, String declineButtonText, Bundle args) {
        AcceptDeclineDialogFragment fragment = new AcceptDeclineDialogFragment();
        // The decline text goes in the cancel slot, so the layout's cancel button shows it.
        fragment.setArguments(createArguments(null, message, acceptButtonText, declineButtonText, args));
        return fragment;
    }

    @Override
    protected void notifyCancel(Bundle data) {
        // Unlike the base class, this has no fallback to Listener.
        DeclineListener listener = findListener(DeclineListener.class);
        if (listener != null) {
            listener.onDecline(data);
        }
    }
}
