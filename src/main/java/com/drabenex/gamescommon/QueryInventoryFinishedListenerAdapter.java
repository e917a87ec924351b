package com.drabenex.gamescommon;

import com.drabenex.gamescommon.helper.Inventory;
import com.drabenex.gamescommon.helper.ProductBillingHelper;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.gamescommon.helper.Purchase;

/**
 * Handles the result of an inventory query. On failure it only logs. On success it passes each
 * owned purchase to billing.handlePurchase, with the billing context and no listener.
 */
class QueryInventoryFinishedListenerAdapter implements ProductBillingHelper.QueryInventoryFinishedListener {

    final ProductBilling billing;

    QueryInventoryFinishedListenerAdapter(ProductBilling billing) {
        this.billing = billing;
    }

    @Override
    public void onQueryInventoryFinished(ProductBillingResult result, Inventory inventory) {
        billing.logDebug("Query inventory finished.");
        // A failed query returns before the inventory is read, so the inventory is used only after
        // a successful result.
        if (result.isFailure()) {
            billing.logError("Failed to query inventory: " + result);
            return;
        }

        billing.logDebug("Query inventory was successful.");

        // Handle every purchase we own
        for (Purchase p : inventory.getAllPurchases()) {
            // Purchases are handled one at a time, in the order getAllPurchases returns them. An
            // empty inventory goes straight to the final log line.
            billing.handlePurchase(billing.context, p, null);
        }

        billing.logDebug("Initial inventory query finished; enabling main UI.");
    }

}
