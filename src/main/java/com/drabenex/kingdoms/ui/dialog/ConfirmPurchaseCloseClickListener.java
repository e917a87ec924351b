package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

/**
 * Forwards a click on the close button to the confirm-purchase dialog.
 */
class ConfirmPurchaseCloseClickListener implements View.OnClickListener {
    final ConfirmPurchaseWithInGameCurrencyDialog_ dialog;

    ConfirmPurchaseCloseClickListener(ConfirmPurchaseWithInGameCurrencyDialog_ dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onCloseClicked();
    }
}
