/*
 * Starts buying a product by choosing the purchase strategy registered for the product's currency
 * and handing it this interactor. Through the interactor, the strategy reads the chosen product
 * and listener and checks the coin and crystal balances. execute stores the product and listener
 * in fields before the strategy runs, so one instance serves one purchase at a time, and a second
 * execute replaces both. trackPurchaseWithVideo reports an event using the product from the latest
 * execute.
 */
package com.drabenex.kingdoms.domain.interactors;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.enums.CurrencyType;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.tracking.attribute.NavigationVRForProduct;
import com.drabenex.kingdoms.utils.Preconditions;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.util.HashMap;

public class DefaultRequestProductPurchaseInteractor implements RequestProductPurchaseInteractor {

    protected final ProductsRepository productsRepository;
    protected final GameDataSource gameDataSource;
    /**
     * Holds one strategy per currency type. The map is used as given and is never changed here.
     */
    protected final HashMap<CurrencyType, RequestProductPurchaseStrategy> strategies;

    /**
     * Set by execute and read afterwards by the strategy and by trackPurchaseWithVideo. It is null
     * until execute is first called.
     */
    protected Product product;
    protected RequestProductPurchaseListener listener;
    private Context context;

    public DefaultRequestProductPurchaseInteractor(ProductsRepository productsRepository,
                                                   GameDataSource gameDataSource,
                                                   HashMap<CurrencyType,
                                                           RequestProductPurchaseStrategy> strategies,
                                                   Context context) {
        this.productsRepository = productsRepository;
        this.strategies = strategies;
        this.gameDataSource = gameDataSource;
        this.context = context;
    }

    protected boolean hasEnoughCoins(float productCost) {
        // The check is inclusive, so a cost of 50 with exactly 50 coins counts as enough. The same
        // holds for crystals below.
        return productCost <= gameDataSource.getCoins();
    }

    protected boolean hasEnoughCrystals(float productCost) {
        return productCost <= gameDataSource.getCrystals();
    }

    @Override
    public void execute(Product product, BaseMonetizationAttribute.Referal referal,
                        RequestProductPurchaseListener listener) {
        Preconditions.checkNotNull(product);
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(referal);
        this.product = product;
        this.listener = listener;
        // HashMap.get returns null for a currency with no registered strategy, and this call then
        // throws NullPointerException. Every currency a product can carry therefore needs an
        // entry.
        this.strategies.get(product.getCurrencyType()).execute(this, referal);
    }

    public void trackPurchaseWithVideo() {
        // Must follow execute, because it reads the product stored there. The event carries only
        // that product's quantity.
        NavigationVRForProduct navigationVRForProduct = new NavigationVRForProduct(product.getQuantity());

        UserInfoAnalytics.trackCustomEvent(context, KingdomsUserInfoKeys.MONETIZATION_VR_FOR_PRODUCT,
                navigationVRForProduct.getAttributes());
    }


}
