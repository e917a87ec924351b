/*
 * Presenter for the starter-pack popup. It reuses the coin purchase flow and, once views exist,
 * also attaches the starter-pack button, which buys through the same request path with the
 * MINISHOP referral.
 */
package com.drabenex.kingdoms.ui.dialog;

import com.drabenex.kingdoms.domain.dependencyinjection.ShopInteractorFactory;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;

public class GetMoreCoinsStarterPackPresenter<T extends GetMoreCoinsDialogStarter> extends GetMoreCoinsPresenter<T> {

    public GetMoreCoinsStarterPackPresenter(ShopInteractorFactory shopInteractorFactory) {
        super(shopInteractorFactory);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        view.setStarterPackListener(product -> requestProductPurchase(product, BaseMonetizationAttribute.Referal.MINISHOP));
    }

    /**
     * The bound on T is what gives this presenter access to setStarterPackListener on the view.
     */
    @Override
    public void setView(T view) {
        this.view = view;
    }

}
