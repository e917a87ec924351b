/*
 * Presenter for the shop screen. It loads products category by category, hands each category to
 * the view as the highlighted strip or as a grid section, and sends product taps to a
 * request-purchase interactor. That interactor answers through this object's callbacks: confirm
 * dialog, rewarded video, or out of coins or crystals. A confirmed purchase goes to the buy
 * interactor with a per-purchase listener, which shows the result dialog and refreshes the coin,
 * lives and crystal counters. The interactor fields stay null until interactorFactory is set and
 * initInteractors runs, and setView must come before any callback, since nearly every method uses
 * the view.
 */
package com.drabenex.kingdoms.ui.shop;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.ads.infrastructure.RewardedAdSpace;
import com.drabenex.kingdoms.ads.providers.RewardedVideoProvider;
import com.drabenex.kingdoms.domain.dependencyinjection.ShopInteractorFactory;
import com.drabenex.kingdoms.domain.interactors.BuyProductInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetProductsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetCoinsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetCrystalsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetLivesInteractor;
import com.drabenex.kingdoms.domain.interactors.GetProductsListener;
import com.drabenex.kingdoms.domain.interactors.RequestProductPurchaseInteractor;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.model.UserLives;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.ui.dialog.ConfirmPurchaseWithInGameCurrencyDialog;
import com.drabenex.kingdoms.ui.dialog.OutOfCrystalsDialog;

import java.util.HashMap;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class ShopFragmentPresenter implements ShopMVP.Presenter,
        OutOfCrystalsDialog.OutOfCrystalsCallback,
        ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback,
        RequestProductPurchaseInteractor.RequestProductPurchaseListener,
        GetProductsListener,
        ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithVideoCallback {

    /**
     * Set by a subclass before initInteractors runs; every interactor below is created from it.
     */
    protected ShopInteractorFactory interactorFactory;

    private RequestProductPurchaseInteractor requestPurchaseInteractor;
    private BuyProductInteractor buyProductInteractor;
    private DefaultGetProductsInteractor getProductsInteractor;
    private GetCoinsInteractor getCoinsInteractor;
    private GetCrystalsInteractor getCrystalsInteractor;
    private GetLivesInteractor getLivesInteractor;
    private ShopMVP.View view;

    /**
     * Maps the navigation target the view was opened with to the product category to scroll to
     * once all products are loaded; it is filled once, in the constructor.
     */
    private HashMap<ShopFragment.ShopNavigation, ProductCategory> navigationCategories = new HashMap<>();
    /**
     * Null until onViewLoaded assigns it; showCategoryProducts checks for null, while showVideo
     * uses it directly.
     */
    private RewardedAdSpace rewardedAdSpace;

    /**
     * Only the navigation map is built here; the interactors are created later by initInteractors,
     * once the factory has been assigned.
     */
    public ShopFragmentPresenter() {
        super();
        initNavigationCategories();
    }

    @Override
    public void onAllProductsRetrieved() {
        // Looks up the view's navigation target, so COINS scrolls to COIN_PLURAL and DEFAULT to
        // UNDEFINED. The navigation is cleared afterwards, so a later reload does not jump to the
        // same section again.
        view.scrollToSection(navigationCategories.get(view.getShopNavigation()));
        view.clearNavigation();
    }

    @Override
    public void onBuyMoreCrystalsPressed() {
        view.scrollToSection(ProductCategory.HARD_CURRENCY_NAME_PLURAL);
    }

    @Override
    public void onCategoryProductsRetrieved( ProductCategory category, List<Product> products ) {
        showCategoryProducts( category, products );
    }

    @Override
    public void onConfirmPurchaseWithInGameCurrencyPressed(Product product, BaseMonetizationAttribute.Referal type) {
        proceedWithPurchase(product, type);
    }

    @Override
    public void onNotEnoughCoins() {
        // The popup's callback scrolls the shop to the coin products.
        view.showOutOfCoinsPopup( () -> view.scrollToSection( ProductCategory.COIN_PLURAL ) );
    }

    @Override
    public void onNotEnoughCrystals() {
        // This presenter is the popup's callback, so onBuyMoreCrystalsPressed scrolls to the
        // crystal products.
        view.showOutOfCrystalsPopup(this);
    }

    @Override
    public void onPause() {
        // Paired with subscribe in onResume, so the buy interactor is subscribed only between
        // resume and pause.
        buyProductInteractor.unSubscribe();
    }

    @Override
    public void onResume() {
        // On resume the coin count configures the secondary nav bar; after a purchase,
        // refreshNavBars only updates the coin count.
        getCoinsInteractor.execute(coins -> view.configureSecondaryNavBar(coins));
        getCrystalsInteractor.execute(crystals -> view.updateCrystalsInNavBar( crystals ));
        buyProductInteractor.subscribe();
    }

    @Override
    public void onShowConfirmPurchaseDialog(Product product, BaseMonetizationAttribute.Referal type) {
        view.showConfirmPurchasePopup(product, type, this);
    }

    @Override
    public void onShowConfirmPurchaseOfTemporalUnlimitedLivesPopup(Product product, BaseMonetizationAttribute.Referal type) {
        // Product and type are not used; only the time-limited unlimited-lives success popup is
        // shown.
        view.showPurchaseSuccessfulOfTemporalUnlimitedLivesPopup();
    }


    @Override
    public void onShowVideoToProceedWithPurchase(Product product, BaseMonetizationAttribute.Referal type) {
        view.showVideoToProceedWithPurchase(product, type, this);
    }

    @Override
    public void onVideoPlayed(Product product, BaseMonetizationAttribute.Referal type) {
        // VideoPurchaseListener shows the video-specific success dialog. Products are reloaded
        // straight after the call, without waiting for the listener.
        buyProductInteractor.execute( product, type, new VideoPurchaseListener( product ) );
        view.reloadProducts();
    }

    @Override
    public void onViewLoaded(FragmentActivity activity) {
        // Both lists send taps through requestPurchase; only the Referal tag differs, HIGHLIGHTED
        // or SHOP, and it is passed on with the purchase.
        view.setHighlightedProductsViewListener(product -> requestPurchase( product, BaseMonetizationAttribute.Referal.HIGHLIGHTED ));
        view.setProductsGridViewListener(product -> requestPurchase( product, BaseMonetizationAttribute.Referal.SHOP ));
        // Passes the current ad space, which is null on the first call, and keeps whatever
        // instance the provider returns, using a fixed string key.
        rewardedAdSpace = RewardedVideoProvider.loadVideo(activity, rewardedAdSpace, "new-lifepro");
    }

    @Override
    public void proceedWithPurchase(Product product, BaseMonetizationAttribute.Referal type) {
        // A fresh PurchaseListener per call keeps the product, so its success handler can choose
        // the dialog by product type.
        buyProductInteractor.execute( product, type, new PurchaseListener( product ) );
    }

    @Override
    public void retrieveProducts() {
        // Results come back per category through onCategoryProductsRetrieved and then once through
        // onAllProductsRetrieved.
        getProductsInteractor.execute( this );
    }

    @Override
    public void setView(ShopMVP.View view) {
        this.view = view;
    }

    @Override
    public void showVideo(ShopMVP.CompletedHandler completedHandler) {
        // The completion handler is attached before the video is shown, so the caller is told when
        // it completes; rewardedAdSpace must already have been set by onViewLoaded.
        rewardedAdSpace.setCompleted( completedHandler::completed );
        RewardedVideoProvider.showVideo(rewardedAdSpace);
    }

    private void showUnlimitedLives() {
        view.showUnlimitedLivesInNavigationBar();
    }

    private void initNavigationCategories() {

        navigationCategories.put(ShopFragment.ShopNavigation.COINS, ProductCategory.COIN_PLURAL);
        navigationCategories.put(ShopFragment.ShopNavigation.CRYSTALS, ProductCategory.HARD_CURRENCY_NAME_PLURAL);
        navigationCategories.put(ShopFragment.ShopNavigation.LIVES, ProductCategory.LIFE_PLURAL);
        navigationCategories.put(ShopFragment.ShopNavigation.TEMPORARY_UNLIMITED_LIVES, ProductCategory.FREE_PLAY);
        navigationCategories.put(ShopFragment.ShopNavigation.DEFAULT, ProductCategory.UNDEFINED);
    }

    private void onLivesRetrieved(UserLives lives) {
        applyLives(lives);
    }

    /**
     * Unlimited lives replace the count in the nav bar; otherwise the count is shown, with extra
     * full-lives text at the maximum.
     */
    private void applyLives(UserLives lives) {
        if (lives.hasUnlimited()) {
            showUnlimitedLives();
        } else {
            updateLives(lives);
        }
    }

    /**
     * Must run after interactorFactory is set; each call replaces all six interactors with new
     * ones from the factory.
     */
    protected void initInteractors() {
        getCoinsInteractor = interactorFactory.createGetCoinsInteractor();
        getLivesInteractor = interactorFactory.createGetLivesInteractor();
        getProductsInteractor = interactorFactory.createGetProductsInteractor();
        requestPurchaseInteractor = interactorFactory.createRequestProductPurchaseInteractor();
        getCrystalsInteractor = interactorFactory.createGetCrystalsInteractor();
        buyProductInteractor = interactorFactory.createBuyProductsInteractor();
    }

    private void showCategoryProducts( ProductCategory productCategory,
                                       List<Product> products ) {
        // Highlight categories fill the separate highlighted strip. Any other category becomes a
        // grid section whose video flag is true only when an ad space exists and reports ready.
        if ( productCategory.isHighlight() )
            showHighlightedProducts( products );
        else
            view.addNewSectionToGrid(productCategory, products, rewardedAdSpace != null && rewardedAdSpace.ready() );
    }

    private void showHighlightedProducts( List<Product> products ) {
        // A null or empty list hides the highlighted view instead of showing an empty strip.
        if ( CollectionUtils.isEmpty( products ) ) {
            view.hide();
        } else {
            view.show();
            view.setHighlightedProducts( products );
        }
    }

    private void updateLives(UserLives lives) {
        // The full-lives text is shown in addition to the numeric count set below, not instead of
        // it.
        if (lives.hasMaxLives()) {
            view.showFullLivesTextInNavigationBar();
        }

        view.updateLivesInNavBar( lives.getQuantity() );
    }

    private void requestPurchase(Product product, BaseMonetizationAttribute.Referal type) {
        // The presenter is the listener, so the interactor answers through the onShow and
        // onNotEnough callbacks above.
        requestPurchaseInteractor.execute(product, type, this);
    }

    /**
     * Differs from PurchaseListener only on success: it shows the video success dialog and
     * refreshes the counters, but does not reload products, which onVideoPlayed already requested.
     */
    private class VideoPurchaseListener extends PurchaseListener {

        public VideoPurchaseListener( Product product ) {
            super( product );
        }

        @Override
        public void onBuyProductSuccessful() {
            view.showPurchaseWithVideoSuccessfulDialog();
            refreshNavBars();
        }
    }

    /**
     * One instance per buy call. It keeps the product so success can choose between the
     * time-limited unlimited-lives popup and the generic success dialog.
     */
    private class PurchaseListener implements BuyProductInteractor.BuyProductListener {

        private Product product;

        public PurchaseListener( Product product ){
            this.product = product;
        }

        @Override
        public void onBuyProductError() {
            view.showErrorDialog( );
        }

        @Override
        public void onBuyProductSuccessful() {
            if(product.getProductType().equals(ProductType.UNLIMITED_LIVES_BY_TIME))
                view.showPurchaseSuccessfulOfTemporalUnlimitedLivesPopup();
            else
                view.showPurchaseSuccessfulDialog();
            refreshNavBars();
            view.reloadProducts();
        }

        @Override
        public void onBuyProductUnsupported() {
            view.showUnsupportedDialog();
        }

        @Override
        public void onUpdateHighLightedProducts() {
            // Fetches only the HIGHLIGHT category again and reapplies it, which hides the strip if
            // the list is now empty.
            showHighlightedProducts( getProductsInteractor.executeFiltered( ProductCategory.HIGHLIGHT ) );
        }

        protected void refreshNavBars() {
            // Three separate reads; lives go through applyLives, so unlimited or full lives show
            // correctly.
            getCoinsInteractor.execute(coins -> view.updateCoinsInNavBar( coins ));
            getLivesInteractor.execute( lives -> onLivesRetrieved( lives ));
            getCrystalsInteractor.execute(crystals -> view.updateCrystalsInNavBar( crystals ));
        }
    }
}
