/*
 * Sets the lives object, with its remaining count updated, to unlimited. The quantity is ignored.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

class UnlimitedLivesStrategy implements PurchaseStrategy {
    @Override
    public void apply(PurchaseContext purchaseContext, int quantity) {
        purchaseContext.getGameDataSource().getLivesWithUpdatedRemaining().setUnlimited(true);
    }
}
