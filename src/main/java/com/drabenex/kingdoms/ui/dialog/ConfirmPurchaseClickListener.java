/*
 * Click handler that hands each click on its view to the dialog's onConfirmClicked, which reports
 * the purchase and then dismisses.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

class ConfirmPurchaseClickListener implements View.OnClickListener {
    final ConfirmPurchaseWithInGameCurrencyDialog_ dialog;

    ConfirmPurchaseClickListener(ConfirmPurchaseWithInGameCurrencyDialog_ dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.onConfirmClicked();
    }
}
