package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;

import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

/**
 * Tells the user about the lives a game has rewarded; accepting goes to the target fragment's
 * accept listener, when it has one.
 */
public class LivesRewardDialog extends AcceptDialogFragment {

    public static LivesRewardDialog newFragment(String title, String message, String acceptButtonText, Bundle args) {
        LivesRewardDialog fragment = new LivesRewardDialog();
        fragment.setArguments(createBundle(title, message, acceptButtonText, args));
        return fragment;
    }
}
