/*
 * Marks the starter pack as bought, removes that product from the repository and asks the listener
 * to refresh highlighted products. The quantity is unused.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

class StarterPackStrategy implements PurchaseStrategy {
    @Override
    public void apply(PurchaseContext purchaseContext, int quantity) {
        purchaseContext.getGameDataSource().starterPackPurchased();
        purchaseContext.getProductsRepository().removeProduct(purchaseContext.getProduct());
        purchaseContext.getBuyProductListener().onUpdateHighLightedProducts();
    }
}
