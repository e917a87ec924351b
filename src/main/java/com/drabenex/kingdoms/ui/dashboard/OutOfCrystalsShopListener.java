/*
 * Answers the book-unlock popup's out-of-crystals event. It shows the out-of-crystals dialog on
 * the activity, and that dialog's callback opens the shop on its crystals page.
 */
package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.kingdoms.ui.dialog.OutOfCrystalsDialog;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.forceunlock.BookForceUnlockPopupFragment;

/**
 * Out of crystals while unlocking a book: the out-of-crystals popup, whose Buy opens the shop on crystals.
 */
class OutOfCrystalsShopListener implements BookForceUnlockPopupFragment.BookUnlockingPopupFragmentListener {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so the activity is left out if this listener is serialized; the serialVersionUID
     * above fixes the class's serialized form.
     */
    final transient DashboardTabsActivity activity;

    OutOfCrystalsShopListener(DashboardTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowOutOfCrystalsPopup() {
        OutOfCrystalsDialog popup = OutOfCrystalsDialog.newFragment();
        popup.setCallback(() -> activity.openShop(ShopFragment.ShopNavigation.CRYSTALS));
        // The tag names the dialog in the activity's support fragment manager.
        popup.show(activity.getSupportFragmentManager(), "fragment_not_enough_crystals");
    }
}
