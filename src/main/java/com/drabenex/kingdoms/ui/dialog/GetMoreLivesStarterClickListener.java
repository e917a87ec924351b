package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

/**
 * Forwards any click on its view to the lives starter's close.
 */
class GetMoreLivesStarterClickListener implements View.OnClickListener {
    final GetMoreLivesDialogStarter_ starter;

    GetMoreLivesStarterClickListener(GetMoreLivesDialogStarter_ starter) {
        this.starter = starter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.starter.close();
    }
}
