/*
 * Click handler that hands each click on its view, whichever view it is, to the dialog's
 * onAcceptButtonClick.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

class AcceptUnlimitedLivesClickListener implements View.OnClickListener {
    final FreeTemporaryUnlimitedLivesDialog_ dialog;

    AcceptUnlimitedLivesClickListener(FreeTemporaryUnlimitedLivesDialog_ dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.onAcceptButtonClick();
    }
}
