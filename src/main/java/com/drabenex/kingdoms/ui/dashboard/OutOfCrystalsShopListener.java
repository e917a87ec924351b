package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.forceunlock.BookForceUnlockPopupFragment;

/**
 * Out of crystals while unlocking a book: opens the shop on crystals.
 */
class OutOfCrystalsShopListener implements BookForceUnlockPopupFragment.BookUnlockingPopupFragmentListener {

    private static final long serialVersionUID = 1L;

    final transient DashboardTabsActivity activity;

    OutOfCrystalsShopListener(DashboardTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowOutOfCrystalsPopup() {
        activity.openShop(ShopFragment.ShopNavigation.CRYSTALS);
    }
}
