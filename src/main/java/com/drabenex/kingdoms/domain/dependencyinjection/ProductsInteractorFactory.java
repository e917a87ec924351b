/*
 * Contract for creating the shop's product interactors: buying, minishop listing, product packs,
 * full product listing and purchase requests. ShopInteractorFactory implements it.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.BuyProductInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetProductsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetMinishopProductsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetProductPackInteractor;
import com.drabenex.kingdoms.domain.interactors.RequestProductPurchaseInteractor;

public interface ProductsInteractorFactory {

    BuyProductInteractor createBuyProductsInteractor();

    GetMinishopProductsInteractor createGetMinishopProductsInteractor();

    GetProductPackInteractor createGetProductPackInteractor();

    /**
     * Unlike the other methods, this one returns the concrete DefaultGetProductsInteractor type,
     * so every implementation is tied to that class.
     */
    DefaultGetProductsInteractor createGetProductsInteractor();

    RequestProductPurchaseInteractor createRequestProductPurchaseInteractor();
}
