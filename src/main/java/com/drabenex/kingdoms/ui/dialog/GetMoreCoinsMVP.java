/*
 * Contract between the coin popup and its presenter: the presenter receives lifecycle calls from
 * the dialog, and the dialog exposes the screen operations the presenter drives.
 */
package com.drabenex.kingdoms.ui.dialog;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.ui.shop.BuyProductButtonListener;

import java.util.List;

public interface GetMoreCoinsMVP {

    /**
     * T is the concrete view type, which lets subclass presenters call view methods outside this
     * interface.
     */
    interface Presenter<T> {

        void afterViews();

        void onPause();

        void onResume();

        /**
         * Must be called before any other Presenter method, because the other methods use the
         * view.
         */
        void setView(T view);
    }

    interface View {

        void dismissPopup();

        void setProductsGridViewListener(BuyProductButtonListener buyProductButtonListener);

        void setProductsInGrid(ProductCategory category, List<Product> products);

        void showConfirmPurchasePopup(Product product, BaseMonetizationAttribute.Referal referal, ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback callback);

        void showErrorDialog();

        void showOutOfCrystalsPopup();

        void showPurchaseSuccessfulDialog();

        void showUnsupportedDialog();

        /**
         * Receives the coin balance fetched after a successful purchase.
         */
        void updateCoins(int amountOfcoins);
    }
}
