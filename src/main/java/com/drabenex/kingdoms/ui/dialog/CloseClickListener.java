/*
 * Forwards a click on the close button to the dialog's close method, which dismisses the dialog.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final GetMoreLivesDialog_ dialog;

    CloseClickListener(GetMoreLivesDialog_ dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.close();
    }
}
