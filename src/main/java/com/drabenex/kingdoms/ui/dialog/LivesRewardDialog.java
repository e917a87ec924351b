package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;

import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

/**
 * Tells the player about the lives reward of the game. Its accept button reports to the target
 * fragment's IDialogOnAcceptListener with the given arguments.
 */
public class LivesRewardDialog extends AcceptDialogFragment {

    public static LivesRewardDialog newFragment(String title, String message, String acceptButtonText, Bundle args) {
        LivesRewardDialog dialog = new LivesRewardDialog();
        dialog.setArguments(createBundle(title, message, acceptButtonText, args));
        return dialog;
    }
}
