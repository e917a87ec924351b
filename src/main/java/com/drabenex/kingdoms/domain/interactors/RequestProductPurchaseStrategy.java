package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;

/**
 * What a purchase request asks of the user, for one currency type.
 */
public interface RequestProductPurchaseStrategy {
    void execute(DefaultRequestProductPurchaseInteractor interactor, BaseMonetizationAttribute.Referal referal);
}
