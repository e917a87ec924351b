/*
 * Forwards every click on the attached view to the dialog's btnCloseClicked handler.
 */
package com.drabenex.gamescommon.dialog;

import android.view.View;

class SupportDialogClickListener implements View.OnClickListener {

    final SupportDialog_ dialog;

    SupportDialogClickListener(SupportDialog_ dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.btnCloseClicked();
    }
}
