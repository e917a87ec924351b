/*
 * newFragment stores the texts, the check-box choice, a settings bundle and the callback directly
 * in fields rather than in fragment arguments. onCreateDialog builds a new AlertDialog each time
 * it runs. A check box is always created, but it is placed in the dialog only when showCheckbox is
 * set; Cancel has no listener.
 */
package com.drabenex.crackme.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drabenex.crackme.chat.menu.OnItemClickConfirm;

/**
 * Asks to confirm, optionally with a check box; OK hands the settings bundle on with the box's
 * state under "checkbox_state".
 */
public class ConfirmationDialog extends DialogFragment {

    public static final String CHECKBOX_STATE = "checkbox_state";

    private String message;
    private String ok;
    private String cancel;
    private String checkboxText;
    private boolean showCheckbox;
    private Bundle settings;
    private OnItemClickConfirm onConfirm;

    public static ConfirmationDialog newFragment(String message, String ok, String cancel, String checkboxText, boolean showCheckbox,
                                                 Bundle settings, OnItemClickConfirm onConfirm) {
        ConfirmationDialog dialog = new ConfirmationDialog();
        // Retaining is needed because the fields are not saved in arguments. Without it, a
        // fragment recreated after a configuration change would start with message, settings and
        // onConfirm empty.
        dialog.setRetainInstance(true);
        dialog.message = message;
        dialog.ok = ok;
        dialog.cancel = cancel;
        dialog.checkboxText = checkboxText;
        dialog.showCheckbox = showCheckbox;
        dialog.settings = settings;
        dialog.onConfirm = onConfirm;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CheckBox checkBox = new CheckBox(getActivity());
        checkBox.setText(checkboxText);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> {
                    // The stored flag is false whenever the box is hidden. The same settings
                    // bundle passed to newFragment is written to and handed on, not a copy.
                    settings.putBoolean(CHECKBOX_STATE, showCheckbox && checkBox.isChecked());
                    onConfirm.run(settings);
                })
                .setNegativeButton(cancel, null);
        if (showCheckbox) {
            builder.setView(checkBox);
        }
        return builder.create();
    }
}
