/*
 * Base shop dialog that loads products, buys them and reports the purchase outcome in follow-up
 * accept dialogs. Subclasses supply the layout, the out-of-lives tracking and how a category's
 * products are shown. Injected collaborators must be in place before onCreate, where the buy
 * interactor is built. afterViews then requests the product list with this dialog as listener, and
 * category results arrive in onCategoryProductsRetrieved. Purchases started by buyProduct report
 * back through the three onBuyProduct callbacks.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.dependencyinjection.ProductsInteractorFactory;
import com.drabenex.kingdoms.domain.interactors.BuyProductInteractor;
import com.drabenex.kingdoms.domain.interactors.GetProductsListener;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.utils.KingdomsShopManager;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

import java.util.List;

public abstract class KingdomsShopDialog extends BaseDialogFragment implements GetProductsListener,
        BuyProductInteractor.BuyProductListener {

    protected SoundManager soundManager;

    protected KingdomsShopManager shopManager;

    protected GameDataSource gameDataSource;

    protected ProductsInteractorFactory productsInteractorFactory;

    /**
     * Reset to null whenever the view is destroyed.
     */
    protected Callbacks callbacks;

    /**
     * Built in onCreate; buyProduct, onPause and onResume assume it exists.
     */
    private BuyProductInteractor buyProductInteractor;

    public interface Callbacks {
        void onPurchaseMade();

        void onWithoutCoinsBuyNow();
    }

    protected void buyProduct(Product product) {
        // Every purchase is attributed to the MINISHOP referral, and this dialog receives the
        // result callbacks.
        buyProductInteractor.execute(product, BaseMonetizationAttribute.Referal.MINISHOP, this);
    }

    protected void afterInject() {
        // Skipped when the fragment is not attached, so no out-of-lives event is logged then.
        if (getActivity() != null) {
            trackOutOfLives(getActivity());
        }
    }

    protected void afterViews() {
        productsInteractorFactory.createGetProductsInteractor().execute(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view for the framework to attach.
        return inflater.inflate(getLayoutId(), container, false);
    }


    protected abstract int getLayoutId();

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back key event dismisses; repeats from a held key are ignored. The event
        // is still passed to super, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.dismiss();
        }
        return super.onKey(dialog, keyCode, event);
    }

    @Override
    public void onAllProductsRetrieved() {
        // No implementation needed here
    }


    @Override
    public void onBuyProductError() {
        showErrorDialog();
    }

    @Override
    public void onBuyProductSuccessful() {
        showPurchaseSuccessfulDialog();
    }

    @Override
    public void onBuyProductUnsupported() {
        showUnsupportedDialog();
    }

    @Override
    public void onCategoryProductsRetrieved(ProductCategory productCategory, List<Product> products) {
        // Passes the activity through even when it is null; the subclass decides which categories
        // to show.
        showLifeProducts(getActivity(), productCategory, products);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buyProductInteractor = productsInteractorFactory.createBuyProductsInteractor();
    }

    @Override
    public void onPause() {
        super.onPause();
        buyProductInteractor.unSubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing on each resume and unsubscribing on each pause ties the buy interactor's
        // subscription to the resumed state; the size is then fitted to the window.
        buyProductInteractor.subscribe();
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resolves to this class's setCallbacks, so only the base callbacks field is cleared.
        setCallbacks(null);
    }

    @Override
    public void onUpdateHighLightedProducts() {
        // No implementation needed here

    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    protected void close() {
        dismiss();
    }

    /**
     * Dialog shown on not supported purchase.
     */
    protected void showUnsupportedDialog() {
        // Shown in the parent manager with this dialog as its target, like the error and success
        // dialogs.
        AcceptDialogFragment fragment = AcceptDialogFragment.newFragment(
                getString(R.string.shop),
                getString(R.string.error_account_purchase),
                getString(R.string.accept),
                createUnsupportedArgs());
        fragment.setTargetFragment(this, 0);
        // Unlike the error and success dialogs, no popup sound is played here.
        fragment.show(getFragmentManager(), "unsuported_dialog");
    }

    private Bundle createUnsupportedArgs() {
        Bundle args = new Bundle();
        // The key matches the tag used when this dialog is shown.
        args.putString("unsuported_dialog", "");
        return args;
    }

    protected abstract void trackOutOfLives(Activity activity);

    protected abstract void showLifeProducts(FragmentActivity activity, ProductCategory productCategory, List<Product> products);

    private void showErrorDialog() {
        AcceptDialogFragment fragment = createAcceptDialog(getString(R.string.purchase_error_title),
                getString(R.string.purchase_error),
                getString(R.string.ok),
                null);
        fragment.show(getFragmentManager(), "purchase_error_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    @NonNull
    private AcceptDialogFragment createAcceptDialog(String title, String message, String okText, Bundle args) {
        AcceptDialogFragment fragment = AcceptDialogFragment.newFragment(title, message, okText, args);
        fragment.setTargetFragment(this, 0);
        return fragment;
    }

    /**
     * Dialog shown to confirm successful purchase.
     */
    private void showPurchaseSuccessfulDialog() {
        // Built inline with the same title, message, button and target setup that
        // createAcceptDialog performs.
        AcceptDialogFragment fragment = AcceptDialogFragment.newFragment(getString(R.string.purchase_success_title), getString(R.string.purchase_success), getString(R.string.ok), null);
        fragment.setTargetFragment(this, 0);
        fragment.show(getFragmentManager(), "purchase_success_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

}
