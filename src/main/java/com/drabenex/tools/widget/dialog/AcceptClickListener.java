package com.drabenex.tools.widget.dialog;

import android.view.View;

/**
 * Accept button of the checkbox dialog: stores whether the box is checked in the arguments, where
 * isChecked reads it, then accepts.
 */
class AcceptClickListener implements View.OnClickListener {

    private final AcceptCancelCheckboxDialogFragment fragment;

    AcceptClickListener(AcceptCancelCheckboxDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getArguments().putBoolean("checkbox_value_string", fragment.checkBox.isChecked());
        fragment.onAcceptClicked();
    }
}
