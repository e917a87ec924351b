/*
 * Routes clicks on the popup's close button to the fragment's onCloseButtonPressed, which closes
 * the popup without notifying the purchase callback.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin;

import android.view.View;

class CloseButtonClickListener
    implements View.OnClickListener
{
    final CompanionPurchaseSkinPopupFragment_ fragment;

    CloseButtonClickListener(CompanionPurchaseSkinPopupFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCloseButtonPressed();
    }
}
