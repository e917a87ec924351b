/*
 * Maps each currency type to the purchase path a DefaultBuyProductInteractor takes. Crystals and
 * coins go through the repository's game-currency purchase, with a listener that deducts the price
 * on success. Video rewards succeed at once. Money and undefined currency go to the repository's
 * real-money purchase, with the interactor itself as the listener. Each strategy reads the product
 * and its collaborators directly from the interactor's fields, so product must be set before a
 * strategy runs.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.enums.CurrencyType;

import java.util.HashMap;

public class BuyProductStrategyMap extends HashMap<CurrencyType, BuyProductStrategy> {
    public BuyProductStrategyMap() {
        put(CurrencyType.HARD_CURRENCY, interactor -> purchaseWithGameCurrency(interactor, new CrystalsPurchaseListener(interactor)));
        put(CurrencyType.COINS, interactor -> purchaseWithGameCurrency(interactor, new CoinsPurchaseListener(interactor)));
        put(CurrencyType.VIDEO_REWARD, this::completeFreePurchase);
        put(CurrencyType.MONEY, this::purchaseWithMoney);
        // UNDEFINED is also the fallback DefaultBuyProductInteractor uses when a product has no
        // currency type, so such products take the money path.
        put(CurrencyType.UNDEFINED, this::purchaseWithMoney);
    }

    private void purchaseWithMoney(DefaultBuyProductInteractor interactor) {
        interactor.productsRepository.purchaseProduct(interactor.product, interactor);
    }

    private void completeFreePurchase(DefaultBuyProductInteractor interactor) {
        // There is no payment step: a video-reward product counts as already earned, so success is
        // reported at once with the product's id.
        interactor.onPurchaseSucceded(interactor.product.getId());
    }

    private void purchaseWithGameCurrency(DefaultBuyProductInteractor interactor, ProductsRepository.PurchaseProductsRepositoryListener purchaseListener) {
        interactor.productsRepository.purchaseProductWithGameCurrency(interactor.product, purchaseListener);
    }

    /**
     * Holds the success and failure handling shared by crystal and coin purchases; subclasses only
     * choose which balance to deduct.
     */
    private abstract class GameCurrencyPurchaseListener implements ProductsRepository.PurchaseProductsRepositoryListener {
        protected DefaultBuyProductInteractor interactor;

        public GameCurrencyPurchaseListener(DefaultBuyProductInteractor interactor) {
            this.interactor = interactor;
        }

        @Override
        public void onPurchaseFailed() {
            interactor.onPurchaseError();
        }

        @Override
        public void onPurchaseSuccessful(Product product) {
            // The balance is deducted before the interactor hears of success. Success is reported
            // with the interactor's product id, not the id of the product passed in here.
            spendCurrency(product);
            interactor.onPurchaseSucceded(interactor.product.getId());
        }

        protected abstract void spendCurrency(Product product);
    }

    private class CrystalsPurchaseListener extends GameCurrencyPurchaseListener {

        public CrystalsPurchaseListener(DefaultBuyProductInteractor interactor) {
            super(interactor);
        }

        protected void spendCurrency(Product product) {
            // The price is narrowed to int before the crystals are deducted, as it also is for
            // coins below.
            interactor.gameDataSource.spendCrystals((int) product.getPrice());
        }
    }

    private class CoinsPurchaseListener extends GameCurrencyPurchaseListener {

        public CoinsPurchaseListener(DefaultBuyProductInteractor interactor) {
            super(interactor);
        }

        protected void spendCurrency(Product product) {
            interactor.gameDataSource.spendCoins((int) product.getPrice());
        }

    }

}
