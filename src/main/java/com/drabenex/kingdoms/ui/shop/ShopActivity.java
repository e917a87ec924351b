/*
 * Hosts the shop screen and shows its dialogs. createFragment opens either the product list or the
 * info page, based on isShopInfo and navigation, which ShopActivity_ fills from the launch intent.
 * The shop fragments call back through their Callbacks interfaces to show the confirm,
 * out-of-coins, out-of-crystals, success, error and unsupported dialogs, each added through the
 * support fragment manager and most with a popup sound. Accepting an AcceptDialogFragment comes
 * back through onAccept, whose Bundle decides whether a stored coins callback runs or the activity
 * closes. shopManager is registered only between onStart and onStop, and it gets activity results
 * before the superclass does.
 */
package com.drabenex.kingdoms.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.dependencyinjection.HasStarterPackAvailableInteractorFactory;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.dialog.ConfirmPurchaseWithInGameCurrencyDialog;
import com.drabenex.kingdoms.ui.dialog.KingdomsShopDialog;
import com.drabenex.kingdoms.ui.dialog.OutOfCrystalsDialog;
import com.drabenex.kingdoms.ui.dialog.PurchaseWithVideoDialogFragment;
import com.drabenex.kingdoms.ui.web.WebActivity;
import com.drabenex.kingdoms.utils.KingdomsShopManager;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.io.Serializable;

public class ShopActivity extends KingdomsBaseActivity implements ShopFragment.Callbacks,
        ShopInfoFragment.Callbacks, KingdomsShopDialog.Callbacks, AcceptDialogFragment.IDialogOnAcceptListener {

    /**
     * Set by ShopActivity_ before super.onCreate runs. It handles activity results and is
     * registered with this activity only while the activity is started.
     */
    protected KingdomsShopManager shopManager;

    protected SoundManager soundManager;

    /**
     * Section the product list opens on. It stays DEFAULT unless the launch intent carries a
     * navigation extra.
     */
    protected ShopFragment.ShopNavigation navigation = ShopFragment.ShopNavigation.DEFAULT;

    /**
     * When true, createFragment returns the info page instead of the product list and navigation
     * is not used.
     */
    protected boolean isShopInfo = false;

    protected HasStarterPackAvailableInteractorFactory starterPackFactory;

    /**
     * Neither of the keys onAccept looks for is in this bundle, so accepting the unsupported
     * dialog only dismisses it and leaves the activity open.
     */
    private Bundle createUnsupportedBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("unsuported_dialog", "");
        return bundle;
    }

    @Override
    protected Fragment createFragment() {
        // Only the product list takes navigation; ShopInfoFragment is built without arguments.
        if (!isShopInfo) {
            return ShopFragment.newFragment(navigation);
        } else {
            return ShopInfoFragment.newFragment();
        }
    }

    @Override
    public void onAccept(Bundle dialogData) {
        // A null bundle does nothing. "callback" is checked first, so a bundle holding both keys
        // runs the callback and never finishes. Only onShowOutOfCoinsPopup stores a callback, and
        // only the unlimited-lives popup sets SHOULD_CLOSE_ACTIVITY.
        if(dialogData != null) {
            if(dialogData.containsKey("callback")) {
                Serializable callback = dialogData.getSerializable("callback");
                // Anything stored under "callback" that does not implement NotEnoughCoinsCallback
                // is ignored.
                if(callback != null && callback instanceof NotEnoughCoinsCallback) {
                    ((NotEnoughCoinsCallback)callback).onGetMoreCoins();
                }
            } else if(dialogData.containsKey("SHOULD_CLOSE_ACTIVITY")) {
                // Only the key's presence is tested; a stored false would still finish the
                // activity.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the shop manager whatever its requestCode, and before the
        // superclass handling.
        shopManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBillingUnsupported() {
        // Without billing support the whole shop closes, not only the current dialog.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button plays the back sound and then behaves like the system back button.
        if(item.getItemId() == android.R.id.home){
            soundManager.play(R.raw.sfx_back);
            onBackPressed();
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onShowConfirmPurchasePopup(Product product, BaseMonetizationAttribute.Referal referal, ConfirmPurchaseWithInGameCurrencyDialog.ConfirmPurchaseWithInGameCurrencyCallback callback) {
        ConfirmPurchaseWithInGameCurrencyDialog confirmDialogFragment = ConfirmPurchaseWithInGameCurrencyDialog.newFragment(product, referal);
        // The callback is set on the dialog instance after it is created, not passed in through
        // newFragment.
        confirmDialogFragment.setCallback(callback);
        confirmDialogFragment.show(getSupportFragmentManager(), "fragment_confirm_purchase_with_in_game_currency");
    }

    @Override
    public void onShowInformation() {
        // The info page is swapped in through the base activity instead of being opened as a new
        // activity.
        replaceContent(ShopInfoFragment.newFragment(), true);
    }

    @Override
    public void onShowOutOfCoinsPopup(NotEnoughCoinsCallback callback) {
        Bundle bundle = new Bundle();
        // Stored so onAccept can run it when the player accepts the not-enough-coins dialog.
        bundle.putSerializable("callback", callback);
        AcceptDialogFragment acceptDialogFragment = createAcceptDialog(getString(R.string.no_more_coins),
                getString(R.string.get_more_coins), getString(R.string.ok), bundle);
        acceptDialogFragment.show(getSupportFragmentManager(), "not_enough_coins");
        soundManager.play(R.raw.sfx_popup);
    }

    @Override
    public void onShowOutOfCrystalsPopup(OutOfCrystalsDialog.OutOfCrystalsCallback callback) {
        // Unlike the AcceptDialogFragment popups, this dialog plays no sound here.
        OutOfCrystalsDialog purchaseWithVideoDialog = OutOfCrystalsDialog.newFragment();
        purchaseWithVideoDialog.setCallback(callback);
        purchaseWithVideoDialog.show(getSupportFragmentManager(), "fragment_not_enough_crystals");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with unRegisterActivity in onStop.
        shopManager.registerActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        shopManager.unRegisterActivity(this);
    }

    @Override
    public void onPurchaseMade(){}

    @Override
    public void onWithoutCoinsBuyNow() {
    }

    @Override
    public void showConfirmPurchaseOfTemporalUnlimitedLivesPopup() {
        Bundle bundle = new Bundle();
        // Makes onAccept finish the activity once the player continues past this popup.
        bundle.putBoolean("SHOULD_CLOSE_ACTIVITY", true);
        AcceptDialogFragment acceptDialogFragment = createAcceptDialog(
                getString(R.string.free_play_confirmation),
                "",
                getString(R.string.continue_),
                bundle);
        // Uses the same tag as showPurchaseSuccessfulDialog.
        acceptDialogFragment.show(getSupportFragmentManager(), "purchase_success_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    @Override
    public void showErrorDialog() {
        AcceptDialogFragment acceptDialogFragment = createAcceptDialog(getString(R.string.purchase_error_title),
                getString(R.string.purchase_error), getString(R.string.ok), null);
        acceptDialogFragment.show(getSupportFragmentManager(), "purchase_error_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    @Override
    public void showPurchaseSuccessfulDialog() {
        AcceptDialogFragment acceptDialogFragment = createAcceptDialog(getString(R.string.purchase_success_title),
                getString(R.string.purchase_success), getString(R.string.ok), null);
        acceptDialogFragment.show(getSupportFragmentManager(), "purchase_success_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    @Override
    public void showPurchaseWithVideoSuccessfulDialog() {
        PurchaseWithVideoDialogFragment dialog = PurchaseWithVideoDialogFragment.newFragment(getString(R.string.win_coins_video), getString(R.string.continue_), null);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The dialog is added through a transaction committed with state loss allowed, so it is
        // still added if the activity has already saved its state, unlike the show calls used
        // elsewhere.
        fragmentTransaction.add(dialog, "purchase_with_video");
        fragmentTransaction.commitAllowingStateLoss();
        soundManager.play(R.raw.sfx_popup);
    }

    @Override
    public void showTermsOfUsePage() {
        // Records the calling screen in Crashlytics before the web page opens.
        Crashlytics.setString("activity", getClass().getName() + " showTermsOfUsePage");
        // WebActivity gets the application context together with the terms URL and page title
        // strings.
        startActivity(WebActivity.getIntent(getApplicationContext(), getString(R.string.terms_url), getString(R.string.terms_of_use)));

    }

    @Override
    public void showUnsupportedDialog() {
        AcceptDialogFragment acceptDialogFragment = createAcceptDialog(
                getString(R.string.shop),
                getString(R.string.error_account_purchase),
                getString(R.string.accept),
                createUnsupportedBundle());
        acceptDialogFragment.show(getSupportFragmentManager(), "unsuported_dialog");
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        // Shows the up arrow and logo instead of a title.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @NonNull
    private AcceptDialogFragment createAcceptDialog(String title, String message, String acceptButtonText, Bundle args){
        return AcceptDialogFragment.newFragment(title, message, acceptButtonText, args);
    }

    public static Intent getIntent(Context context) {
        // All builders go through ShopActivity_ so the extras use the keys it reads back. This one
        // sets neither extra, so the shop opens the product list with DEFAULT navigation.
        return ShopActivity_.intent(context).get();
    }

    public static Intent getIntent(Context context, ShopFragment.ShopNavigation navigation) {
        return ShopActivity_.intent(context).navigation(navigation).get();
    }

    public static Intent getIntent(Context context, boolean isShopInfo) {
        // Passing true opens the info page directly; navigation then stays DEFAULT.
        return ShopActivity_.intent(context).mIsShopInfo(isShopInfo).get();
    }
}
