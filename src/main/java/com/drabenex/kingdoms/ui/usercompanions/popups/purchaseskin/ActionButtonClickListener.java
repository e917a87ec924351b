/*
 * Routes clicks on the popup's action button to the fragment, whose forwardActionButtonPressed
 * hands them to the presenter and so leads to confirming the purchase.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin;

import android.view.View;

class ActionButtonClickListener
    implements View.OnClickListener
{
    final CompanionPurchaseSkinPopupFragment_ fragment;

    ActionButtonClickListener(CompanionPurchaseSkinPopupFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.forwardActionButtonPressed();
    }
}
