/*
 * Shared state that a purchase strategy reads and acts through: the product being bought, the game
 * data, the product repository, the listener and the context. It also offers hooks to run another
 * type's strategy and to record the ad-free purchase.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.interactors.BuyProductInteractor;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.model.ProductItem;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.enums.ProductType;

interface PurchaseContext {

    void executeStrategy(ProductType productType, ProductItem item);

    BuyProductInteractor.BuyProductListener getBuyProductListener();

    Context getContext();

    GameDataSource getGameDataSource();

    Product getProduct();

    ProductsRepository getProductsRepository();

    void setHasBoughtNoMoreAds();
}
