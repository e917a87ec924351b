/*
 * Strategy that adds the purchased quantity to the player's lives count.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

class LivesStrategy implements PurchaseStrategy {

    @Override
    public void apply(PurchaseContext purchaseContext, int quantity) {
        purchaseContext.getGameDataSource().increaseLives(quantity);
    }
}
