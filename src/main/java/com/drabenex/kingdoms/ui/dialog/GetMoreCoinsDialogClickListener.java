/*
 * Click handler that hands each click on its view, whichever view it is, to the dialog's
 * dismissDialog.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

class GetMoreCoinsDialogClickListener implements View.OnClickListener {
    final GetMoreCoinsDialog_ dialog;

    GetMoreCoinsDialogClickListener(GetMoreCoinsDialog_ dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
