/*
 * Declares one way to carry out a purchase, given the interactor that holds the product.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface BuyProductStrategy {
    void execute(DefaultBuyProductInteractor interactor);
}
