/*
 * Contract between the shop fragment and its presenter. The view reports lifecycle events and asks
 * for products or a rewarded video; the presenter drives the view with product sections, dialogs
 * and nav-bar counters. setView gives the presenter its view, and the presenter calls back into
 * it.
 */
package com.drabenex.kingdoms.ui.shop;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.ui.dialog.ConfirmPurchaseWithInGameCurrencyDialog;
import com.drabenex.kingdoms.ui.dialog.OutOfCrystalsDialog;

import kotlin.Unit;

import java.util.List;

public interface ShopMVP {

    interface Presenter {
        void retrieveProducts();

        void setView( View view );

        void onResume( );

        void onPause();

        void onViewLoaded(FragmentActivity activity);

        void showVideo(CompletedHandler completedHandler);
    }

    @FunctionalInterface
    interface CompletedHandler{
        /**
         * Returns Kotlin's Unit; ShopFragmentPresenter passes a method reference to it as the
         * rewarded ad space's completion action.
         */
        Unit completed();
    }


    interface View {

        void setProductsGridViewListener( BuyProductButtonListener listener );

        void setHighlightedProductsViewListener( BuyProductButtonListener listener );

        void setHighlightedProducts( List<Product> products );

        void addNewSectionToGrid( ProductCategory category,
                                  List<Product> products,
                                  boolean videoAvailable);

        void clearNavigation();

        void hide();

        void show();

        /**
         * In ShopFragmentPresenter, the callback scrolls the shop to the coin products.
         */
        void showOutOfCoinsPopup( NotEnoughCoinsCallback callback );

        void showOutOfCrystalsPopup( OutOfCrystalsDialog.OutOfCrystalsCallback callback );

        void showPurchaseSuccessfulDialog( );

        void showPurchaseWithVideoSuccessfulDialog( );

        void showErrorDialog( );

        void showUnsupportedDialog( );
        /**
         * Called with the coin count on each resume; after a purchase, updateCoinsInNavBar is
         * called instead.
         */
        void configureSecondaryNavBar(int coins);

        void scrollToSection( ProductCategory section );

        void updateCoinsInNavBar(int coins);

        void updateCrystalsInNavBar(int crystals);

        void updateLivesInNavBar(int lives);

        void showUnlimitedLivesInNavigationBar();

        void showFullLivesTextInNavigationBar();

        void showConfirmPurchasePopup(Product product,
                                      BaseMonetizationAttribute.Referal type,
                                      ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback callback);

        /**
         * Shown after a successful time-limited unlimited-lives purchase, and also from
         * onShowConfirmPurchaseOfTemporalUnlimitedLivesPopup.
         */
        void showPurchaseSuccessfulOfTemporalUnlimitedLivesPopup();

        /**
         * Called by the presenter after a successful purchase and after a video has played.
         */
        void reloadProducts();

        /**
         * Read once all products are loaded, to choose the section to scroll to.
         */
        ShopFragment.ShopNavigation getShopNavigation();

        /**
         * When the callback's onVideoPlayed is called, ShopFragmentPresenter buys the product and
         * reloads the products.
         */
        void showVideoToProceedWithPurchase(Product product,
                                            BaseMonetizationAttribute.Referal type,
                                            ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithVideoCallback callback);
    }
}
