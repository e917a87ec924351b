/*
 * Applies a completed purchase to game state by picking a strategy from a static map keyed on
 * product type. purchaseMade stores the context, product, data source, repository and listener in
 * fields, then runs the strategy for the product's type. Strategies read those fields back through
 * the PurchaseContext getters, so they see only the latest purchase. Pack products re-enter
 * executeStrategy once per contained item, and the ad-free purchase is also recorded in private
 * preferences.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.interactors.BuyProductInteractor;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.model.ProductItem;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.utils.Preconditions;

import com.annimon.stream.Optional;

import java.util.HashMap;

public class ShopHelper implements PurchaseContext {

    public static final String NO_MORE_ADS_BOUGHT_PREFERENCE_KEY = "com.drabenex.kingdoms.no_more_ads_bought";
    /**
     * Shared by every instance. A type with no entry here is silently skipped by executeStrategy.
     */
    private final static HashMap<ProductType, PurchaseStrategy> strategiesByType = new HashMap<>();

    static {
        strategiesByType.put(ProductType.COINS, new CoinsStrategy());
        strategiesByType.put(ProductType.LIVES, new LivesStrategy());
        strategiesByType.put(ProductType.STARTER_PACK, new StarterPackStrategy());
        strategiesByType.put(ProductType.NO_MORE_ADS, new NoMoreAdsStrategy());
        strategiesByType.put(ProductType.UNLIMITED_LIVES, new UnlimitedLivesStrategy());
        strategiesByType.put(ProductType.HARD_CURRENCY, new CrystalsStrategy());
        strategiesByType.put(ProductType.UNLIMITED_LIVES_BY_TIME, new TemporaryUnlimitedLivesStrategy());
        strategiesByType.put(ProductType.PACK, new PackStrategy());
    }

    private Context context;
    private GameDataSource gameDataSource;
    private BuyProductInteractor.BuyProductListener buyProductListener;
    private Product product;
    private ProductsRepository productsRepository;

    @Override
    public void executeStrategy(ProductType productType, ProductItem item) {
        // Passes the item's quantity, not the product's. The pack strategy ignores this value and
        // reads the product's items instead.
        Optional.ofNullable(findStrategy(productType)).ifPresent(strategy -> strategy.apply(this, item.getQuantity()));
    }

    @Override
    public BuyProductInteractor.BuyProductListener getBuyProductListener() {
        return buyProductListener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public GameDataSource getGameDataSource() {
        return gameDataSource;
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public ProductsRepository getProductsRepository() {
        return productsRepository;
    }

    public void purchaseMade(Context context, @NonNull Product product, @NonNull GameDataSource gameDataSource,
            ProductsRepository productsRepository, BuyProductInteractor.BuyProductListener buyProductListener) {

        // Only the product and data source are checked. Context, repository and listener are
        // stored as given and used only by the strategies that need them.
        Preconditions.checkNotNull(product);
        Preconditions.checkNotNull(gameDataSource);

        this.context = context;
        this.product = product;
        this.gameDataSource = gameDataSource;
        this.productsRepository = productsRepository;
        this.buyProductListener = buyProductListener;

        // The top-level call uses the first item's quantity, so the item list must not be empty.
        // For example, a COINS product whose first item has quantity 500 adds 500 coins.
        executeStrategy(product.getProductType(), product.getItems().get(0));
    }

    @Override
    public void setHasBoughtNoMoreAds() {
        // Relies on the context stored by purchaseMade and uses a private preferences file named
        // after this class. apply writes the value in the background.
        SharedPreferences preferences = context.getSharedPreferences(
                ShopHelper.class.getName(),
                Context.MODE_PRIVATE);
        preferences.edit().putBoolean(NO_MORE_ADS_BOUGHT_PREFERENCE_KEY, true).apply();
    }

    private PurchaseStrategy findStrategy(ProductType productType) {
        return strategiesByType.get(productType);
    }
}
