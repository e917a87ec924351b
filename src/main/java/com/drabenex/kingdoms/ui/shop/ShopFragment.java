/*
 * Shop screen view in an MVP pair. It passes lifecycle events and product requests to the
 * presenter, and it draws what the presenter sends back into the secondary nav bar, the
 * highlighted products and the product grid split into sections. It shows no dialogs itself; each
 * show call is handed up through Callbacks, which ShopActivity implements. afterInject gives the
 * presenter this view, afterViews then asks it to load products, and both need the views found in
 * onViewCreated. shopNavigation comes from the fragment builder, the presenter reads it through
 * getShopNavigation, and clearNavigation resets it to DEFAULT.
 */
package com.drabenex.kingdoms.ui.shop;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.shop.GenericShopFragment;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.ui.dialog.ConfirmPurchaseWithInGameCurrencyDialog;
import com.drabenex.kingdoms.ui.dialog.OutOfCrystalsDialog;
import com.drabenex.kingdoms.ui.shop.highlights.HighlightedProductsView;
import com.drabenex.kingdoms.utils.ViewUtils;
import com.drabenex.kingdoms.views.secondaryNavigationBar.SecondaryNavBar;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.List;

public class ShopFragment extends NavigationFragment<ShopFragment.Callbacks> implements ShopMVP.View {

    /**
     * Sections a shop can open on; DEFAULT marks no particular section.
     */
    public enum ShopNavigation {COINS, LIVES, DEFAULT, TEMPORARY_UNLIMITED_LIVES, CRYSTALS}

    protected SecondaryNavBar secondaryNavBar;

    protected HighlightedProductsView highlightedProductsView;

    protected ShopProductsGrid productsGrid;

    protected ScrollView scrollView;

    /**
     * Set from outside this class; it must be present before afterInject and afterViews call it.
     */
    protected ShopMVP.Presenter presenter;

    /**
     * Filled by ShopFragment_'s builder when newFragment gets a navigation value; clearNavigation
     * later sets it to DEFAULT.
     */
    protected ShopNavigation shopNavigation;

    protected void afterInject() {
        presenter.setView(this);
    }

    protected void afterViews() {
        // The presenter gets the activity before it is asked for products.
        presenter.onViewLoaded(getActivity());
        presenter.retrieveProducts();
    }

    @Override
    public void addNewSectionToGrid(ProductCategory section, List<Product> products, boolean shouldScroll) {
        productsGrid.addNewSection(section, products, shouldScroll);
    }

    @Override
    public void clearNavigation() {
        shopNavigation = ShopNavigation.DEFAULT;
    }

    @Override
    public void configureSecondaryNavBar(final int coins) {
        secondaryNavBar.setCoins(coins);
        secondaryNavBar.startLivesCounter();
        secondaryNavBar.noShopActions();
    }

    @Override
    public ShopNavigation getShopNavigation() {
        return shopNavigation;
    }

    @Override
    public void hide() {
        highlightedProductsView.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the information item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These four views are looked up only here, so every method that touches them must run
        // after onViewCreated.
        secondaryNavBar = view.findViewById(R.id.secondary_nav_bar);
        highlightedProductsView = view.findViewById(R.id.highlighted_products_view);
        productsGrid = view.findViewById(R.id.section_container);
        scrollView = view.findViewById(R.id.grid_scroll_view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.information_menu, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.information) {
            // The host replaces this fragment with the info page.
            callbacks.onShowInformation();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's pause and resume follow the fragment's own lifecycle, after the
        // superclass call.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void reloadProducts() {
        // The grid is emptied before products are fetched again.
        productsGrid.clearProducts();
        presenter.retrieveProducts();
    }

    @Override
    public void scrollToSection(final ProductCategory section) {
        final View view = productsGrid.getSectionView(section);
        // Waits until the section's view has been laid out, then 850 ms more, before smoothly
        // scrolling to that view's x and y.
        ViewUtils.executeAfterLayoutIsDrawn(view, () -> {
            int delay = 850;
            view.postDelayed(() -> scrollView.smoothScrollTo((int) view.getX(), (int) view.getY()), delay);
        });
        // Asks for a layout pass after the wait has been set up.
        view.requestLayout();
    }

    @Override
    public void setHighlightedProducts(List<Product> products) {
        // Highlighted products go to their own view, apart from the sectioned grid.
        this.highlightedProductsView.setProducts(products);
    }

    @Override
    public void setHighlightedProductsViewListener(BuyProductButtonListener listener) {
        // The same listener interface serves both the highlighted view and the grid, and each gets
        // its listener separately.
        highlightedProductsView.setOnProductButtonPressedListener(listener);
    }


    @Override
    public void setProductsGridViewListener(BuyProductButtonListener listener) {
        productsGrid.setOnProductButtonPressedListener(listener);
    }

    @Override
    public void show() {
        highlightedProductsView.show();
    }

    @Override
    public void showConfirmPurchasePopup(Product product, BaseMonetizationAttribute.Referal referal, ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback callback) {
        callbacks.onShowConfirmPurchasePopup(product, referal, callback);
    }

    @Override
    public void showErrorDialog() {
        callbacks.showErrorDialog();
    }

    @Override
    public void showFullLivesTextInNavigationBar() {
        secondaryNavBar.setFullLivesText();
    }

    @Override
    public void showOutOfCoinsPopup(NotEnoughCoinsCallback callback) {
        callbacks.onShowOutOfCoinsPopup(callback);
    }

    @Override
    public void showOutOfCrystalsPopup(OutOfCrystalsDialog.OutOfCrystalsCallback callback) {
        callbacks.onShowOutOfCrystalsPopup(callback);
    }

    @Override
    public void showPurchaseSuccessfulDialog() {
        callbacks.showPurchaseSuccessfulDialog();
    }

    @Override
    public void showPurchaseSuccessfulOfTemporalUnlimitedLivesPopup() {
        callbacks.showConfirmPurchaseOfTemporalUnlimitedLivesPopup();
    }

    @Override
    public void showPurchaseWithVideoSuccessfulDialog() {
        callbacks.showPurchaseWithVideoSuccessfulDialog();
    }

    @Override
    public void showUnlimitedLivesInNavigationBar() {
        secondaryNavBar.setUnlimitedLives();
    }

    @Override
    public void showUnsupportedDialog() {
        callbacks.showUnsupportedDialog();
    }

    @Override
    public void showVideoToProceedWithPurchase(Product product, BaseMonetizationAttribute.Referal referal, ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithVideoCallback callback) {
        // When the presenter runs the lambda, the confirm callback is posted to the activity's UI
        // thread with the original product and referal. The lambda returns null only to meet its
        // return type.
        presenter.showVideo(() -> {
            getActivity().runOnUiThread(() -> callback.onVideoPlayed(product, referal));
            return null;
        });
    }

    @Override
    public void updateCoinsInNavBar(final int coins) {
        secondaryNavBar.setCoins(coins);
    }

    @Override
    public void updateCrystalsInNavBar(final int crystals) {
        secondaryNavBar.setCrystals(crystals);
    }

    @Override
    public void updateLivesInNavBar(final int lives) {
        secondaryNavBar.setLives(lives);
        // The icon is refreshed after the count is set.
        secondaryNavBar.updateLivesIcon();
    }

    public static Fragment newFragment(ShopNavigation navigationExtra) {
        // The navigation value goes into the builder, which fills shopNavigation.
        return ShopFragment_.builder().shopNavigation(navigationExtra).build();
    }



    public static Fragment newFragment() {
        // Sets no navigation argument.
        return ShopFragment_.builder().build();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // The object returned here is given this fragment.
        return new NoOpShopCallbacks(this);
    }


    /**
     * Host contract for dialogs and page changes; ShopActivity implements it along with
     * GenericShopFragment's callbacks.
     */
    public interface Callbacks extends GenericShopFragment.Callbacks {

        void onShowConfirmPurchasePopup(Product product, BaseMonetizationAttribute.Referal referal, ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback callback);

        void onShowInformation();

        void onShowOutOfCoinsPopup(NotEnoughCoinsCallback callback);

        void onShowOutOfCrystalsPopup(OutOfCrystalsDialog.OutOfCrystalsCallback callback);

        void showConfirmPurchaseOfTemporalUnlimitedLivesPopup();

        void showErrorDialog();

        void showPurchaseSuccessfulDialog();

        void showPurchaseWithVideoSuccessfulDialog();

        void showUnsupportedDialog();

    }
}
