/*
 * Implements the shop fragment's callbacks with an empty body for each one, so a ShopFragment
 * handed this object ignores requests to show information, error, success, confirmation and
 * out-of-currency dialogs.
 */
package com.drabenex.kingdoms.ui.shop;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.ui.dialog.ConfirmPurchaseWithInGameCurrencyDialog;
import com.drabenex.kingdoms.ui.dialog.OutOfCrystalsDialog;

/**
 * Callbacks implementation that purposely does nothing.
 */
/*pkg*/ class NoOpShopCallbacks implements ShopFragment.Callbacks {

        final ShopFragment fragment;

        /*pkg*/ NoOpShopCallbacks(ShopFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onShowInformation() {
        }

        @Override
        public void onBillingUnsupported() {
        }

        /**
         * The callback argument is never invoked, so whoever passed it gets no answer from this
         * object.
         */
        @Override
        public void onShowOutOfCoinsPopup(NotEnoughCoinsCallback callback) {
        }

        @Override
        public void onShowOutOfCrystalsPopup(OutOfCrystalsDialog.OutOfCrystalsCallback callback) {
        }

        @Override
        public void showErrorDialog() {
        }

        @Override
        public void showPurchaseSuccessfulDialog() {
        }

        @Override
        public void showPurchaseWithVideoSuccessfulDialog() {
        }

        /**
         * The product, the referral and the confirmation callback all go unused, so no purchase
         * confirmation ever reaches the caller.
         */
        @Override
        public void onShowConfirmPurchasePopup(Product product, BaseMonetizationAttribute.Referal referal, ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback callback) {
        }

        @Override
        public void showConfirmPurchaseOfTemporalUnlimitedLivesPopup() {
        }

        @Override
        public void showUnsupportedDialog() {
        }
}
