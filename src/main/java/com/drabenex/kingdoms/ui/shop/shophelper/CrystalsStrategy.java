/*
 * Strategy that adds the purchased quantity to the player's crystal count.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

class CrystalsStrategy implements PurchaseStrategy {

    @Override
    public void apply(PurchaseContext purchaseContext, int quantity) {
        purchaseContext.getGameDataSource().increaseCrystals(quantity);
    }
}
