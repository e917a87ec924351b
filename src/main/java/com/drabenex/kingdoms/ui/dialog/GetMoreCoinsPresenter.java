/*
 * Drives the coin popup's purchase flow. Construction starts a COINS products request and builds
 * the purchase interactors, and product results reach the view through
 * onCategoryProductsRetrieved. A grid tap goes to the request interactor, which answers through
 * this object's listener methods. A confirm dialog hands the choice back, and proceedWithPurchase
 * then runs the buy interactor; BuyProductListenerImpl turns its outcome into view calls. The buy
 * interactor is subscribed only between onResume and onPause.
 */
package com.drabenex.kingdoms.ui.dialog;

import com.drabenex.kingdoms.domain.dependencyinjection.ShopInteractorFactory;
import com.drabenex.kingdoms.domain.interactors.BuyProductInteractor;
import com.drabenex.kingdoms.domain.interactors.GetCoinsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetProductsListener;
import com.drabenex.kingdoms.domain.interactors.RequestProductPurchaseInteractor;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;

import java.util.List;

public class GetMoreCoinsPresenter<T extends GetMoreCoinsMVP.View> implements GetMoreCoinsMVP.Presenter<T>, GetProductsListener, RequestProductPurchaseInteractor.RequestProductPurchaseListener, ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback {

    protected T view;

    private RequestProductPurchaseInteractor requestPurchaseInteractor;
    private BuyProductInteractor buyProductInteractor;
    private GetCoinsInteractor getCoinsInteractor;

    public GetMoreCoinsPresenter(ShopInteractorFactory shopInteractorFactory) {
        // The products request starts before setView is called, so its callback relies on the view
        // being set by the time products arrive.
        shopInteractorFactory.createGetMinishopProductsInteractor().execute(ProductType.COINS, this);
        requestPurchaseInteractor = shopInteractorFactory.createRequestProductPurchaseInteractor();
        buyProductInteractor = shopInteractorFactory.createBuyProductsInteractor();
        getCoinsInteractor = shopInteractorFactory.createGetCoinsInteractor();
    }

    @Override
    public void afterViews() {
        // Every grid tap is tagged with the MINISHOP referral.
        view.setProductsGridViewListener(product -> requestProductPurchase(product, BaseMonetizationAttribute.Referal.MINISHOP));
    }

    @Override
    public void onCategoryProductsRetrieved(ProductCategory productCategory, List<Product> products) {
        view.setProductsInGrid(productCategory, products);
    }

    @Override
    public void onConfirmPurchaseWithInGameCurrencyPressed(Product product, BaseMonetizationAttribute.Referal purchasePassivePopup) {
        proceedWithPurchase(product, purchasePassivePopup);
    }

    @Override
    public void onNotEnoughCoins() {
        // Reaching this ends the flow with an UnsupportedOperationException instead of a view
        // call.
        throw new UnsupportedOperationException("Can't purchase coins with coins");
    }

    @Override
    public void onNotEnoughCrystals() {
        view.showOutOfCrystalsPopup();
    }

    @Override
    public void onPause() {
        buyProductInteractor.unSubscribe();
    }

    @Override
    public void onResume() {
        buyProductInteractor.subscribe();
    }

    @Override
    public void onShowConfirmPurchaseDialog(Product product, BaseMonetizationAttribute.Referal referal) {
        // The presenter itself is the confirm callback, so confirming leads back into
        // proceedWithPurchase.
        view.showConfirmPurchasePopup(product, referal, this);
    }

    /**
     * This and the next two empty callbacks have no effect on the popup.
     */
    @Override
    public void onAllProductsRetrieved() {}

    @Override
    public void onShowConfirmPurchaseOfTemporalUnlimitedLivesPopup(Product product, BaseMonetizationAttribute.Referal referal) {}

    @Override
    public void onShowVideoToProceedWithPurchase(Product product, BaseMonetizationAttribute.Referal referal) {}

    @Override
    public void proceedWithPurchase(Product product, BaseMonetizationAttribute.Referal referal) {
        // A new listener is created for each purchase, and its callbacks use the presenter's
        // current view.
        buyProductInteractor.execute(product, referal, new BuyProductListenerImpl());
    }

    @Override
    public void setView(T view) {
        this.view = view;
    }

    protected void requestProductPurchase(Product product, BaseMonetizationAttribute.Referal referal) {
        requestPurchaseInteractor.execute(product, referal, this);
    }

    private class BuyProductListenerImpl implements BuyProductInteractor.BuyProductListener  {

        @Override
        public void onBuyProductError() {
            view.showErrorDialog();

        }

        @Override
        public void onBuyProductSuccessful() {
            view.showPurchaseSuccessfulDialog();
            // The order is: success dialog, then the balance request whose result goes to
            // view.updateCoins, then dismissal of this popup.
            getCoinsInteractor.execute(amountOfCoins -> {
                view.updateCoins(amountOfCoins);
            });
            view.dismissPopup();
        }

        @Override
        public void onBuyProductUnsupported() {
            view.showUnsupportedDialog();
        }

        @Override
        public void onUpdateHighLightedProducts() {

        }
    }
}
