package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;

/**
 * Decides what buying a product asks of the user before it is bought: a confirmation when paid with
 * coins or crystals the user has, the shop of the missing currency when not, a video for a video
 * reward, the store's purchase for money.
 */
public interface RequestProductPurchaseInteractor {

    void execute(Product product, BaseMonetizationAttribute.Referal referal, RequestProductPurchaseListener listener);

    interface RequestProductPurchaseListener {
        void onNotEnoughCoins();

        void onNotEnoughCrystals();

        void onShowConfirmPurchaseDialog(Product product, BaseMonetizationAttribute.Referal referal);

        void onShowConfirmPurchaseOfTemporalUnlimitedLivesPopup(Product product, BaseMonetizationAttribute.Referal referal);

        void onShowVideoToProceedWithPurchase(Product product, BaseMonetizationAttribute.Referal referal);

        void proceedWithPurchase(Product product, BaseMonetizationAttribute.Referal referal);
    }
}
