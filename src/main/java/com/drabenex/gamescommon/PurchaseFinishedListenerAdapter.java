package com.drabenex.gamescommon;

import com.drabenex.gamescommon.helper.ProductBillingHelper;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.gamescommon.helper.Purchase;

/**
 * Handles the end of a purchase flow. Response 7 with a known product id starts an inventory query
 * that confirms pending purchases and then buys again. Other failures go to every registered
 * IBillingListener, and a success goes to billing.handlePurchase with no listener.
 */
class PurchaseFinishedListenerAdapter implements ProductBillingHelper.OnPurchaseFinishedListener {

    final ProductBilling billing;

    PurchaseFinishedListenerAdapter(ProductBilling billing) {
        this.billing = billing;
    }

    @Override
    public void onPurchaseFinished(ProductBillingResult result,
                                   String productId, Purchase purchase) {
        // response 7: confirm pending purchases, then buy the product again
        if (result.getResponse() == 7 && productId != null) {
            try {
                // The listener is an inner class of ProductBilling, so it is created through the
                // billing instance. If starting the query throws, the exception is logged and the
                // retry is dropped.
                billing.billingHelper.queryInventoryAsync(false, billing.new ConfirmPendingPurchasesAndBuyListener(productId));
            } catch (Exception e) {
                billing.logException("", e);
            }

            // Returning here keeps response 7 out of the error broadcast below.
            return;
        }

        if (!result.isSuccess()) {
            for (IBillingListener l : billing.listeners) {
                l.onPurchaseError(result);
            }
        } else {
            billing.handlePurchase(billing.context, purchase, null);
        }
    }
}
