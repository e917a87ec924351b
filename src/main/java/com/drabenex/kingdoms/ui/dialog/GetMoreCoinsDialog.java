/*
 * Coin shop popup: a DialogFragment that is the view half of an MVP pair, showing coin products in
 * a grid and the follow-up dialogs of a purchase. The AndroidAnnotations subclass
 * GetMoreCoinsDialog_ injects soundManager and shopInteractorFactory, then calls afterInject to
 * log the out-of-coins events and build the presenter. Once the views exist, afterViews lets the
 * presenter attach the grid's buy listener. From then on the presenter drives the screen through
 * the GetMoreCoinsMVP.View methods. Coin updates and crystal shortages go out to the host through
 * the GetMoreCoinsDialogCallback it sets.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.dependencyinjection.ShopInteractorFactory;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.tracking.attribute.StarterPackAttributes;
import com.drabenex.kingdoms.ui.shop.BuyProductButtonListener;
import com.drabenex.kingdoms.ui.shop.ShopProductsGrid;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.utils.Closure;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

import java.util.List;

/**
 * T is the view type the presenter is parameterised with; subclasses pass themselves so their
 * presenter can call methods beyond GetMoreCoinsMVP.View.
 */
public class GetMoreCoinsDialog<T extends GetMoreCoinsMVP.View> extends BaseDialogFragment implements GetMoreCoinsMVP.View {

    protected SoundManager soundManager;

    protected ShopInteractorFactory shopInteractorFactory;

    public CustomFontTextView title;

    public ShopProductsGrid shopProductsGrid;

    protected GetMoreCoinsMVP.Presenter<T> presenter;
    private GetMoreCoinsDialogCallback callback;

    /**
     * Runs from the injecting subclass's onCreate, after both dependencies are set. The analytics
     * events are skipped when no activity is attached. The presenter must exist before afterViews,
     * onResume or onPause reach it.
     */
    protected void afterInject() {
        if (isActivityAvailable()) {
            trackOutOfCoins(getActivity());
        }
        createPresenter();
    }

    protected void afterViews() {
        presenter.afterViews();
    }

    protected void dismissDialog() {
        dismiss();
    }

    /**
     * The raw cast in setView is needed because this dialog is a GetMoreCoinsDialog<T>, not a T.
     * Subclasses that override this can pass themselves without a cast.
     */
    protected void createPresenter() {
        presenter = new GetMoreCoinsPresenter<>(shopInteractorFactory);
        ((GetMoreCoinsMVP.Presenter) presenter).setView(this);
    }

    @Override
    public void dismissPopup() {
        dismiss();
    }

    /**
     * Attributes for the GAMEPLAY_OUT_OF_COINS event, built with the flag false; the starter-pack
     * subclass overrides this to pass true.
     */
    protected UserInfoAttributes getAnalyticsAttributes() {
        return new StarterPackAttributes(false).getAttributes();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from getLayoutResId so subclasses can swap the whole popup.
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window size is refitted on every resume, before the presenter re-subscribes its buy
        // interactor.
        DialogFragmentUtils.adjustSizeToWindow(this);
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups must finish before afterViews, since the presenter's afterViews
        // immediately sets the grid listener.
        title = (CustomFontTextView) view.findViewById(R.id.mode_title);
        shopProductsGrid = (ShopProductsGrid) view.findViewById(R.id.product_grid);
    }

    public void setCallback(GetMoreCoinsDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setProductsGridViewListener(BuyProductButtonListener buyProductButtonListener) {
        shopProductsGrid.setOnProductButtonPressedListener(buyProductButtonListener);
    }

    @Override
    public void setProductsInGrid(ProductCategory category, List<Product> products) {
        // Only the COIN_PLURAL category becomes a grid section; other categories are ignored here,
        // though overriding subclasses still receive them.
        BooleanClosure.execute(category.equals(ProductCategory.COIN_PLURAL), () -> shopProductsGrid.addNewSection(products));
    }

    @Override
    public void showConfirmPurchasePopup(Product product, BaseMonetizationAttribute.Referal referal, ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback callback) {
        // Every show* request goes through runIfActivityAvailable because the private helpers it
        // calls dereference getActivity() for its fragment manager.
        runIfActivityAvailable(() -> showConfirmPurchaseDialog(product, referal, callback));
    }

    @Override
    public void showErrorDialog() {
        runIfActivityAvailable(GetMoreCoinsDialog.this::showPurchaseErrorDialog);
    }

    @Override
    public void showOutOfCrystalsPopup() {
        runIfActivityAvailable(GetMoreCoinsDialog.this::showOutOfCrystalsDialog);
    }

    @Override
    public void showPurchaseSuccessfulDialog() {
        runIfActivityAvailable(GetMoreCoinsDialog.this::showPurchaseSuccessDialog);
    }

    @Override
    public void showUnsupportedDialog() {
        runIfActivityAvailable(GetMoreCoinsDialog.this::showUnsupportedAccountDialog);
    }

    @Override
    public void updateCoins(int amountOfCoins) {
        // Receives the balance fetched after a successful purchase, so setCallback has to be
        // called before any purchase can succeed.
        callback.onCoinsAdded(amountOfCoins);
    }

    private void showConfirmPurchaseDialog(Product product, BaseMonetizationAttribute.Referal referal, ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback callback) {
        ConfirmPurchaseWithInGameCurrencyDialog confirmPurchaseDialog = ConfirmPurchaseWithInGameCurrencyDialog.newFragment(product, referal);
        confirmPurchaseDialog.setCallback(callback);
        confirmPurchaseDialog.show(getActivity().getSupportFragmentManager(), "fragment_not_enough_crystals");
    }

    private boolean isActivityAvailable() {
        return getActivity() != null;
    }

    /**
     * Passes the getActivity() != null result and the action to BooleanClosure.execute.
     */
    private void runIfActivityAvailable(Closure closure) {
        BooleanClosure.execute(isActivityAvailable(), closure);
    }

    private void showOutOfCrystalsDialog() {
        OutOfCrystalsDialog fragment = OutOfCrystalsDialog.newFragment();
        // The lambda reads the callback field when OutOfCrystalsDialog invokes it, not when it is
        // created, so a later setCallback still takes effect.
        fragment.setCallback(() -> callback.onNoMoreCrystals());
        fragment.show(getActivity().getSupportFragmentManager(), "fragment_not_enough_crystals");
    }

    private void trackOutOfCoins(Activity activity) {
        // Two events are logged: the gameplay event with subclass-specific attributes, then a
        // plain event without attributes.
        UserInfoAnalytics.trackCustomEvent(activity, KingdomsUserInfoKeys.GAMEPLAY_OUT_OF_COINS, getAnalyticsAttributes());
        UserInfoAnalytics.trackCustomEvent(activity, KingdomsUserInfoKeys.OUT_OF_COINS);
    }

    private void showPurchaseErrorDialog() {
        showAcceptDialog(R.string.purchase_error_title, R.string.purchase_error, R.string.ok, null, "purchase_error_dialog");
    }

    private void showAcceptDialog(int title, int message, int confirmButton, Bundle extras, String tag) {
        // Each accept dialog goes on the activity's fragment manager under the given tag, and the
        // popup sound plays after it is shown.
        AcceptDialogFragment.newFragment(getString(title), getString(message), getString(confirmButton), extras).show(getActivity().getSupportFragmentManager(), tag);

        soundManager.play(R.raw.sfx_popup);
    }

    private void showUnsupportedAccountDialog() {
        showAcceptDialog(R.string.shop, R.string.error_account_purchase, R.string.accept, createUnsupportedBundle(), "unsuported_dialog");
    }

    private void showPurchaseSuccessDialog() {
        showAcceptDialog(R.string.purchase_success_title, R.string.purchase_success, R.string.ok, null, "purchase_success_dialog");
    }

    private Bundle createUnsupportedBundle() {
        Bundle args = new Bundle();
        args.putString("unsuported_dialog", "");

        return args;
    }

    protected int getLayoutResId() {
        return R.layout.get_more_coins_popup;
    }

    /**
     * Builds through GetMoreCoinsDialog_, the subclass that injects dependencies and calls
     * afterInject. A plain GetMoreCoinsDialog would leave soundManager, shopInteractorFactory and
     * presenter null.
     */
    public static GetMoreCoinsDialog newFragment() {
        return GetMoreCoinsDialog_.builder().build();
    }

    /**
     * Implemented by whichever host opens the popup and calls setCallback.
     */
    public interface GetMoreCoinsDialogCallback {
        void onCoinsAdded(int amountOfCoins);
        void onNoMoreCrystals();
    }
}
