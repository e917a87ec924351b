/*
 * Forwards a starter pack button click to the dialog, which buys the starter pack only if one was
 * found.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

class StarterPackClickListener implements View.OnClickListener {

    final GetMoreLivesDialogStarter_ dialog;

    StarterPackClickListener(GetMoreLivesDialogStarter_ dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.buyStarterPack();
    }

}
