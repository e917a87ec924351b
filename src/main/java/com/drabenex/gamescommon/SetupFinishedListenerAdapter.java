package com.drabenex.gamescommon;

import com.drabenex.gamescommon.helper.ProductBillingHelper;
import com.drabenex.gamescommon.helper.ProductBillingResult;

/**
 * Reacts to the end of billing helper setup. On success it turns subscriptions off on the helper.
 * On response 3 it asks ProductBilling to check billing support, and any other failure is ignored.
 */
class SetupFinishedListenerAdapter implements ProductBillingHelper.OnSetupFinishedListener {

    final ProductBilling billing;

    SetupFinishedListenerAdapter(ProductBilling billing) {
        this.billing = billing;
    }

    @Override
    public void onSetupFinished(ProductBillingResult result) {
        if (result.isSuccess()) {
            try {
                billing.billingHelper.enableSubscription(false);
            } catch (Exception e) {
                // The exception is logged here and does not leave the callback.
                billing.logException("", e);
            }

        } else {
            // response 3: check whether billing is supported at all
            if (result.getResponse() == 3) {
                billing.checkBillingSupported();
            }
        }
    }
}
