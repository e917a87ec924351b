/*
 * Strategy that adds the purchased quantity to the player's coin total.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

class CoinsStrategy implements PurchaseStrategy {

    @Override
    public void apply(PurchaseContext purchaseContext, int quantity) {
        purchaseContext.getGameDataSource().increaseCoins(quantity);
    }
}
