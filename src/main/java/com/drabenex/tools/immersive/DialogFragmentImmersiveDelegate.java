package com.drabenex.tools.immersive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Keeps a dialog in the same immersive (full screen) mode as the activity under it: the dialog's
 * window takes the activity's system UI flags.
 */
public class DialogFragmentImmersiveDelegate {

    private final Context context;

    public DialogFragmentImmersiveDelegate(Context context) {
        this.context = context;
    }

    public void onViewCreated(DialogFragment fragment) {
        copySystemUiVisibility(fragment);
    }

    public void onResume(DialogFragment fragment) {
        copySystemUiVisibility(fragment);
    }

    private void copySystemUiVisibility(DialogFragment fragment) {
        Activity activity = fragment.getActivity();
        Dialog dialog = fragment.getDialog();
        if (activity == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
    }
}
