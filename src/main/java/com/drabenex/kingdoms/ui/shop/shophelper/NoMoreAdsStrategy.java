/*
 * Turns ads off in the app config, drops the product from the repository, asks the listener to
 * refresh highlights, then saves the bought flag. The quantity is unused.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

class NoMoreAdsStrategy implements PurchaseStrategy {

    @Override
    public void apply(PurchaseContext purchaseContext, int quantity) {
        purchaseContext.getGameDataSource().getAppConfig().disableShowAdds();
        purchaseContext.getProductsRepository().removeProduct(purchaseContext.getProduct());
        purchaseContext.getBuyProductListener().onUpdateHighLightedProducts();
        purchaseContext.setHasBoughtNoMoreAds();
    }
}
