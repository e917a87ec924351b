package com.drabenex.gamescommon;

import android.text.TextUtils;

/**
 * After a pending purchase has been consumed, restarts the purchase of the product held by the
 * confirm-and-buy listener. A failed consume does nothing.
 */
class ProductConsumeListenerAdapter implements ProductBilling.ProductConsumeListener {

    final ProductBilling.ConfirmPendingPurchasesAndBuyListener listener;

    ProductConsumeListenerAdapter(ProductBilling.ConfirmPendingPurchasesAndBuyListener listener) {
        this.listener = listener;
    }

    /**
     * We consumed the purchase, now we can proceed with the purchase
     */
    @Override
    public void onSuccess() {
        // A null or empty product id skips the new purchase, since TextUtils.isEmpty covers both
        // cases.
        if(!TextUtils.isEmpty(listener.productId)) {
            listener.billing.purchaseProduct(listener.productId);
        }
    }

    @Override
    public void onFailed() {

    }
}
