/*
 * Declares the shop's product catalog and purchases. Products load with or without a forced server
 * request and are grouped by category. They can be bought through billing or with in-game
 * currency, and every result arrives through a listener.
 */
package com.drabenex.kingdoms.domain.repositories;

import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.kingdoms.domain.interactors.GetProductPackInteractor;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.dto.enums.ProductType;

import java.util.List;

public interface ProductsRepository {

    /**
     * Results arrive through callbacks: a per-category call delivers each category with its
     * product list, and a separate call marks that all products were retrieved.
     */
    void getProducts(boolean forceServerRequest, GetProductsRepositoryListener listener);

    List<Product> findProductListByCategory(ProductCategory category);

    void purchaseProduct(Product product, IBillingListener listener);

    /**
     * Currency purchases report through their own success-or-failure listener, which passes back
     * the purchased product, rather than through the billing listener.
     */
    void purchaseProductWithGameCurrency(Product product, PurchaseProductsRepositoryListener listener);

    void getProductPackById(String productPackId, GetProductPackInteractor.GetProductPackListener listener);

    /**
     * Loads a mini-shop's products filtered by product type, with the same forced-server flag and
     * listener as getProducts.
     */
    void getMinishopProducts(boolean forceServerRequest, ProductType storeType, GetProductsRepositoryListener listener);

    void removeProduct(Product product);

    interface PurchaseProductsRepositoryListener {
        void onPurchaseSuccessful(Product product);

        void onPurchaseFailed();
    }

    interface GetProductsRepositoryListener {
        void onAllProductsRetrieved();

        void onCategoryProductsRetrieved(ProductCategory category, List<Product> categoryProducts);
    }
}
