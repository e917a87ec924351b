package com.drabenex.gamescommon;

import com.drabenex.gamescommon.helper.ProductBillingResult;

/**
 * Callbacks for a purchase success or failure, for missing billing support and for API
 * verification exceptions.
 */
public interface IBillingListener {

	void onPurchaseSucceded(String productId);

	void onPurchaseError(ProductBillingResult errorResult);

	void onBillingUnsupported();

    void onApiVerificationException(Exception e);
}
