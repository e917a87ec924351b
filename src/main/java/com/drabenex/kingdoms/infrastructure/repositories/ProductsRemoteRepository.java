/*
 * Loads shop product lists from the shop data source in background tasks, converts each category
 * into domain Products, and registers the raw product records with the shop manager. Full shop
 * lists replace an in-memory cache by category, which later requests, category lookups and
 * removals work on; minishop lists and product packs pass through without touching it. Listeners
 * hear each category in server order and then one completion call. Purchases go either to the shop
 * manager by product id or to the data source in a task.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.kingdoms.datasource.KingdomsShopDataSource;
import com.drabenex.kingdoms.domain.interactors.GetProductPackInteractor;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.dto.KingdomsProductListDto;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.utils.KingdomsShopManager;
import com.drabenex.tools.taskv2.ErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's products as the server lists them, by category, kept after the first request. A
 * product paid with money is bought through the store (the shop manager); one paid with coins or
 * crystals is bought from the server.
 */
public class ProductsRemoteRepository implements ProductsRepository {

    protected Context context_;
    protected KingdomsShopDataSource shopDataSource;
    protected KingdomsShopManager shopManager;

    /**
     * Insertion-ordered so deliver replays categories in the order the server sent them; empty
     * means no full list has been kept yet.
     */
    private final Map<ProductCategory, List<Product>> productsByCategory = new LinkedHashMap<>();

    @Override
    public void getProducts(boolean forceServerRequest, GetProductsRepositoryListener listener) {
        // With the cache filled and no forced request, the listener is called before this method
        // returns; otherwise it hears back after the task finishes.
        if (!forceServerRequest && !productsByCategory.isEmpty()) {
            deliver(productsByCategory, listener);
            return;
        }
        new ProductListTask(listener, true) {
            @Override
            public List<KingdomsProductListDto> doInBackground() throws Exception {
                return shopDataSource.getProductListWithHardCurrency();
            }
        }.execute(context_);
    }

    @Override
    public void getMinishopProducts(boolean forceServerRequest, final ProductType storeType, GetProductsRepositoryListener listener) {
        // Not kept: a minishop list never changes what getProducts or findProductListByCategory
        // return.
        new ProductListTask(listener, false) {
            @Override
            public List<KingdomsProductListDto> doInBackground() throws Exception {
                return shopDataSource.getMinishopProductList(storeType);
            }
        }.execute(context_);
    }

    @Override
    public List<Product> findProductListByCategory(ProductCategory category) {
        List<Product> products = productsByCategory.get(category);
        // A copy, so callers can change it freely; an unknown category gives an empty list rather
        // than null.
        return products != null ? new ArrayList<>(products) : new ArrayList<>();
    }

    @Override
    public void purchaseProduct(Product product, IBillingListener listener) {
        // Money purchases are handed to the shop manager by id; the outcome reaches the billing
        // listener from there.
        shopManager.purchaseProduct(product.getId(), listener);
    }

    @Override
    public void purchaseProductWithGameCurrency(final Product product, final PurchaseProductsRepositoryListener listener) {
        new ErrorManagedAsyncTask<Context, Product>() {
            @Override
            public Product doInBackground() throws Exception {
                shopDataSource.purchaseProductWithGameCurrency(product);
                // The product itself is the result, so onPurchaseSuccessful gets the same object
                // that was passed in.
                return product;
            }

            @Override
            protected void onPostExecute(Context context, Product result) {
                super.onPostExecute(context, result);
                listener.onPurchaseSuccessful(result);
            }

            @Override
            protected void onException(Context context, Exception error) {
                super.onException(context, error);
                listener.onPurchaseFailed();
            }
        }.execute(context_);
    }

    @Override
    public void getProductPackById(final String productPackId, final GetProductPackInteractor.GetProductPackListener listener) {
        new ErrorManagedAsyncTask<Context, KingdomsProductDto>() {
            @Override
            public KingdomsProductDto doInBackground() throws Exception {
                return shopDataSource.getProductPack(productPackId);
            }

            @Override
            protected void onPostExecute(Context context, KingdomsProductDto result) {
                super.onPostExecute(context, result);
                // As with category lists, the pack's record goes to the shop manager before the
                // listener gets it as a Product.
                shopManager.addProducts(Collections.singletonList(result));
                listener.onProductPackRetrieved(new Product(result));
            }

            @Override
            protected void onException(Context context, Exception error) {
                super.onException(context, error);
                listener.onProductPackRetrievalError();
            }
        }.execute(context_);
    }

    @Override
    public void removeProduct(Product product) {
        for (List<Product> products : productsByCategory.values()) {
            // Removes the first equal product from each kept list; lists already given to
            // listeners are copies and keep it.
            products.remove(product);
        }
    }

    private static void deliver(Map<ProductCategory, List<Product>> categories, GetProductsRepositoryListener listener) {
        // Each category goes out as a fresh copy, and onAllProductsRetrieved follows once, even
        // when there are no categories.
        for (Map.Entry<ProductCategory, List<Product>> category : categories.entrySet()) {
            listener.onCategoryProductsRetrieved(category.getKey(), new ArrayList<>(category.getValue()));
        }
        listener.onAllProductsRetrieved();
    }

    /**
     * Fetches a list of categories and hands each to the listener as products; the full shop's
     * list is also kept.
     */
    private abstract class ProductListTask extends ErrorManagedAsyncTask<Context, List<KingdomsProductListDto>> {

        final GetProductsRepositoryListener listener;
        /**
         * True only for the full shop list, whose result replaces the cache.
         */
        final boolean keep;

        ProductListTask(GetProductsRepositoryListener listener, boolean keep) {
            this.listener = listener;
            this.keep = keep;
        }

        @Override
        protected void onPostExecute(Context context, List<KingdomsProductListDto> result) {
            super.onPostExecute(context, result);
            // Built into a new map so the cache changes only after the whole response has been
            // converted.
            Map<ProductCategory, List<Product>> categories = new LinkedHashMap<>();
            for (KingdomsProductListDto categoryDto : result) {
                List<Product> products = new ArrayList<>();
                for (KingdomsProductDto productDto : categoryDto.getProducts()) {
                    products.add(new Product(productDto));
                }
                shopManager.addProducts(categoryDto.getProducts());
                categories.put(categoryDto.getCategory(), products);
            }
            if (keep) {
                // Clearing first drops categories the new response no longer has. Example: a cache
                // of categories A and B and a response with only A leaves just A.
                productsByCategory.clear();
                productsByCategory.putAll(categories);
            }
            deliver(categories, listener);
        }
    }
}
