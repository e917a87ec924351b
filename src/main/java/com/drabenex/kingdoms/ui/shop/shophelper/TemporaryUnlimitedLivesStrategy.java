/*
 * Activates temporary unlimited lives through an interactor from the factory instance for this
 * context. It then spends coins equal to the product price, narrowed to int. The quantity argument
 * is unused.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

import com.drabenex.kingdoms.domain.dependencyinjection.TemporaryUnlimitedLivesInteractorFactory_;

class TemporaryUnlimitedLivesStrategy implements PurchaseStrategy {
    @Override
    public void apply(PurchaseContext purchaseContext, int quantity) {
        TemporaryUnlimitedLivesInteractorFactory_.getInstance_(purchaseContext.getContext())
                .createActivateTemporaryUnlimitedLivesInteractor()
                .execute();
        purchaseContext.getGameDataSource().spendCoins((int) purchaseContext.getProduct().getPrice());
    }
}
