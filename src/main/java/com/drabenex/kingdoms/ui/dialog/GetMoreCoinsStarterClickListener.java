package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

/**
 * Forwards any click on its view to the starter's dismissDialog.
 */
class GetMoreCoinsStarterClickListener implements View.OnClickListener {
    final GetMoreCoinsDialogStarter_ starter;

    GetMoreCoinsStarterClickListener(GetMoreCoinsDialogStarter_ starter) {
        this.starter = starter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.starter.dismissDialog();
    }
}
