/*
 * Runs a product purchase and handles its result; the same object is also the billing listener
 * registered with the shop manager. execute stores the product, referral and listener, looks up a
 * strategy by currency type and passes itself to it. Strategies read the protected fields and call
 * back onPurchaseSucceded or onPurchaseError. On success it flags the app config, tracks
 * analytics, and applies the purchase through ShopHelper before telling the listener. Product and
 * listener are instance state, so a second execute before the first completes redirects the first
 * purchase's callbacks.
 */
package com.drabenex.kingdoms.domain.interactors;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.enums.CurrencyType;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.tracking.attribute.MonetizationBuyProductAttribute;
import com.drabenex.kingdoms.tracking.attribute.MonetizationBuyTemporaryUnlimitedLives;
import com.drabenex.kingdoms.tracking.attribute.MonetizationTradeCrystalsAttribute;
import com.drabenex.kingdoms.tracking.attribute.MonetizationVRForProduct;
import com.drabenex.kingdoms.ui.shop.shophelper.ShopHelper;
import com.drabenex.kingdoms.utils.KingdomsShopManager;
import com.drabenex.kingdoms.utils.Preconditions;
import com.drabenex.useranalytics.UserInfoAnalytics;

import com.annimon.stream.Optional;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class DefaultBuyProductInteractor implements BuyProductInteractor, IBillingListener {

    protected final Context context;
    protected final KingdomsShopManager shopManager;
    protected final GameDataSource gameDataSource;
    protected final ProductsRepository productsRepository;
    protected final HashMap<CurrencyType, BuyProductStrategy> strategies;
    protected GetMyUserIdInteractor getMyUserIdInteractor;
    /**
     * Starts as a listener that does nothing, so a callback that arrives before execute has
     * somewhere to go.
     */
    protected BuyProductListener listener = new NoOpBuyProductListener();
    protected Product product;
    private BaseMonetizationAttribute.Referal referal;
    private ShopHelper shopHelper = new ShopHelper();

    public DefaultBuyProductInteractor(Context context, KingdomsShopManager shopManager, GameDataSource gameDataSource, ProductsRepository productsRepository, HashMap<CurrencyType, BuyProductStrategy> strategies, GetMyUserIdInteractor getMyUserIdInteractor) {
        this.context = context;
        this.shopManager = shopManager;
        this.gameDataSource = gameDataSource;
        this.productsRepository = productsRepository;
        this.strategies = strategies;
        this.getMyUserIdInteractor = getMyUserIdInteractor;
    }

    private CurrencyType resolveCurrencyType(Product product) {
        // A product with a null currency type falls back to UNDEFINED, which the strategy map
        // sends to the money purchase.
        return Optional.ofNullable(product.getCurrencyType()).orElse(CurrencyType.UNDEFINED);
    }


    @Override
    public void execute(Product product, BaseMonetizationAttribute.Referal referal, BuyProductListener listener) {
        Preconditions.checkNotNull(product);
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(referal);

        UserInfoAnalytics.trackCustomEvent(context, KingdomsUserInfoKeys.BUY_PRODUCT);

        // These fields must be set before the strategy runs, because strategies and billing
        // callbacks read them, possibly synchronously during the call below.
        this.product = product;
        this.referal = referal;
        this.listener = listener;

        // A currency type missing from the map yields null here, and the next line then throws a
        // NullPointerException.
        BuyProductStrategy buyProductStrategy = strategies.get(resolveCurrencyType(product));
        buyProductStrategy.execute(this);
    }

    @Override
    public void onBillingUnsupported() {
        listener.onBuyProductUnsupported();
    }

    @Override
    public void onPurchaseError(ProductBillingResult result) {
        // Response codes map to listener calls; the failure is tracked whatever the code.
        handleBillingResult(result);
        trackPurchaseResult(product, false);
    }

    /**
     * Called by the game-currency purchase listeners in the strategy map, where there is no
     * billing result to read.
     */
    public void onPurchaseError() {
        listener.onBuyProductError();
        trackPurchaseResult(product, false);
    }

    /**
     * The exception is ignored: there is no listener call and no tracking.
     */
    @Override
    public void onApiVerificationException(Exception apiException) {

    }

    @Override
    public void onPurchaseSucceded(String purchaseId) {
        // The app config is flagged and the success tracked before processPurchase, which ends by
        // telling the listener.
        gameDataSource.getAppConfig().userMadeAPurchase();
        trackPurchaseResult(product, true);
        processPurchase();
    }

    /**
     * Each purchase emits one event chosen by product type, either time-limited unlimited lives or
     * a generic purchase. It may add one more: a crystal trade for coin products paid with hard
     * currency, or a video-reward event. Nothing is tracked while no product is set.
     */
    private void trackPurchaseResult(Product product, boolean purchaseResult) {
        if (isProductPresent(product)) {
            if (ProductType.UNLIMITED_LIVES_BY_TIME.equals(product.getProductType())) {
                trackTemporaryLives(product, purchaseResult);
            } else {
                trackBuyProduct(product, purchaseResult);
            }
            if (isHardCurrencyCoinsProduct(product)) {
                trackTradeCrystals(product, purchaseResult);
            } else if (isVideoRewardProduct(product)) {
                trackVrForProduct(product, purchaseResult);
            }
        }
    }

    @Override
    public void subscribe() {
        shopManager.registerListener(this);
    }

    @Override
    public void unSubscribe() {
        shopManager.unRegisterListener(this);
    }

    private void processPurchase() {
        // A NullPointerException while applying the purchase is sent to Crashlytics with the user
        // id instead of propagating. onBuyProductSuccessful runs in finally, so the listener hears
        // of success either way, and any other exception propagates after that callback.
        try {
            shopHelper.purchaseMade(context, product, gameDataSource, productsRepository, listener);
        } catch (NullPointerException exception) {
            Crashlytics.setString("UserId", getMyUserIdInteractor.execute());
            Crashlytics.logException(exception);
        } finally {
            listener.onBuyProductSuccessful();
        }
    }

    private boolean isBillingResultSupported(ProductBillingResult responseCode) {
        // Response code 3 is the only one treated as unsupported.
        return responseCode.getResponse() != 3;
    }

    private boolean isBillingResultError(ProductBillingResult responseCode) {
        return responseCode.getResponse() == 6;
    }

    /**
     * Code 3 reports unsupported and code 6 reports an error. Any other code makes no listener
     * call, though onPurchaseError still tracks the failure.
     */
    private void handleBillingResult(ProductBillingResult result) {
        if (!isBillingResultSupported(result)) {
            listener.onBuyProductUnsupported();
        } else if (isBillingResultError(result)) {
            listener.onBuyProductError();
        }
    }

    private void trackBuyProduct(Product product, boolean isSuccessfulPurchase) {
        UserInfoAnalytics.trackCustomEvent(context, KingdomsUserInfoKeys.MONETIZATION_BUY_PRODUCT, new MonetizationBuyProductAttribute(product.getId(), false, isSuccessfulPurchase, referal).getAttributes());
    }

    private void trackTemporaryLives(Product product, boolean isSuccessfulPurchase) {
        // Quantity is read as milliseconds and converted to whole minutes, so 7,200,000 becomes
        // 120.
        long livesDuration = TimeUnit.MILLISECONDS.toMinutes(product.getQuantity());
        UserInfoAnalytics.trackCustomEvent(context, KingdomsUserInfoKeys.MONETIZATION_BUY_TEMPORARY_INFINTE_LIVES, new MonetizationBuyTemporaryUnlimitedLives(product.getId(), livesDuration, isSuccessfulPurchase, referal).getAttributes());
    }

    private void trackTradeCrystals(Product product, boolean isSuccessfulPurchase) {
        UserInfoAnalytics.trackCustomEvent(context, KingdomsUserInfoKeys.MONETIZATION_TRADE_CRYSTALS, new MonetizationTradeCrystalsAttribute(product.getId(), isSuccessfulPurchase, (int) product.getPrice(), product.getQuantity(), referal).getAttributes());
    }

    private void trackVrForProduct(Product product, boolean isSuccessfulPurchase) {
        UserInfoAnalytics.trackCustomEvent(context, KingdomsUserInfoKeys.MONETIZATION_VR_FOR_PRODUCT, new MonetizationVRForProduct(product.getId(), isSuccessfulPurchase, product.getQuantity(), referal).getAttributes());
    }

    private boolean isHardCurrencyCoinsProduct(Product product) {
        return CurrencyType.HARD_CURRENCY == product.getCurrencyType() && ProductType.COINS == product.getProductType();
    }

    private boolean isVideoRewardProduct(Product product) {
        return CurrencyType.VIDEO_REWARD.equals(product.getCurrencyType());
    }

    private boolean isProductPresent(Product product) {
        return product != null;
    }

    /**
     * Discards every callback; it serves only until execute supplies a real listener.
     */
    private class NoOpBuyProductListener implements BuyProductListener {
        @Override
        public void onBuyProductError() {

        }

        @Override
        public void onBuyProductSuccessful() {

        }

        @Override
        public void onBuyProductUnsupported() {

        }

        @Override
        public void onUpdateHighLightedProducts() {

        }
    }

}
