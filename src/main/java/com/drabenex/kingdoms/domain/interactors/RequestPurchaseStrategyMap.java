package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.dto.enums.CurrencyType;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;

import java.util.HashMap;

/**
 * Maps each currency type to what a purchase request asks of the user. UNDEFINED goes to the store,
 * as money does.
 */
public class RequestPurchaseStrategyMap extends HashMap<CurrencyType, RequestProductPurchaseStrategy> {

    public RequestPurchaseStrategyMap() {
        put(CurrencyType.COINS, (interactor, referal) -> {
            if (interactor.hasEnoughCoins(interactor.product.getPrice())) {
                confirm(interactor, referal);
            } else {
                interactor.listener.onNotEnoughCoins();
            }
        });
        put(CurrencyType.HARD_CURRENCY, (interactor, referal) -> {
            if (interactor.hasEnoughCrystals(interactor.product.getPrice())) {
                confirm(interactor, referal);
            } else {
                interactor.listener.onNotEnoughCrystals();
            }
        });
        put(CurrencyType.VIDEO_REWARD, (interactor, referal) -> {
            interactor.trackPurchaseWithVideo();
            interactor.listener.onShowVideoToProceedWithPurchase(interactor.product, referal);
        });
        put(CurrencyType.MONEY, (interactor, referal) -> interactor.listener.proceedWithPurchase(interactor.product, referal));
        put(CurrencyType.UNDEFINED, (interactor, referal) -> interactor.listener.proceedWithPurchase(interactor.product, referal));
    }

    /**
     * Every product paid with coins or crystals is confirmed first, free play too (the confirm
     * dialog has its own title for it); its popup follows the purchase.
     */
    private static void confirm(DefaultRequestProductPurchaseInteractor interactor, BaseMonetizationAttribute.Referal referal) {
        interactor.listener.onShowConfirmPurchaseDialog(interactor.product, referal);
    }
}
