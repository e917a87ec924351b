/*
 * Bridges the billing helper's consume-finished callback to an optional ProductConsumeListener,
 * logging through the shared ProductBilling object. A failed result logs an error and calls
 * onFailed, and a successful one logs a debug line and calls onSuccess.
 */
package com.drabenex.gamescommon;

import com.drabenex.gamescommon.helper.ProductBillingHelper;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.gamescommon.helper.Purchase;

class ConsumeFinishedListenerAdapter implements ProductBillingHelper.OnConsumeFinishedListener {

    final ProductBilling billing;
    final ProductBilling.ProductConsumeListener listener;

    ConsumeFinishedListenerAdapter(ProductBilling billing, ProductBilling.ProductConsumeListener listener) {
        this.billing = billing;
        this.listener = listener;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, ProductBillingResult result) {
        // The early return keeps onSuccess from running after a failure, so a non-null listener
        // gets exactly one of the two calls.
        if (!result.isSuccess()) {
            billing.logError("Error consuming " + purchase);
            if (listener != null) {
                listener.onFailed();
            }
            return;
        } else {
            billing.logDebug("Consumed " + purchase);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
