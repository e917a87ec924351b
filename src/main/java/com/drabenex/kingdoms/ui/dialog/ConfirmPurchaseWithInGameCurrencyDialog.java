/*
 * Asks the player to confirm buying one product and reports a yes through a callback. newFragment
 * builds the concrete subclass with the product and referal as arguments. Once the views are
 * bound, afterViews fills the title, subtitle, image, currency icon and price from the product.
 * setCallback has to be called before the confirm button can be pressed, because onConfirmClicked
 * uses the callback directly.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

import java.util.Locale;

public class ConfirmPurchaseWithInGameCurrencyDialog extends BaseDialogFragment {

    private ConfirmPurchaseWithInGameCurrencyCallback callback;

    protected LinearLayout confirmPurchaseButton;

    protected ImageView image;

    protected TextView titleText;

    protected ImageView buyButtonIcon;

    protected TextView buyButtonText;

    protected TextView subtitleText;

    protected Product product;

    protected BaseMonetizationAttribute.Referal referal;

    public interface ConfirmPurchaseWithInGameCurrencyCallback {
        void onConfirmPurchaseWithInGameCurrencyPressed(Product product, BaseMonetizationAttribute.Referal referal);
    }

    public interface ConfirmPurchaseWithVideoCallback {
        void onVideoPlayed(Product product, BaseMonetizationAttribute.Referal referal);
    }

    /**
     * A normal product shows the price in the hard-currency format string under the default
     * locale. An unlimited-lives-by-time product shows its name here, with a free-play title
     * above.
     */
    private String getSubtitleText(int price) {
        return !isUnlimitedLivesByTime() ? String.format(Locale.getDefault(), getString(R.string.hard_currence_sure), Integer.valueOf(price)) : this.product.getName(getContext());
    }

    private String getTitleText() {
        return !isUnlimitedLivesByTime() ? this.product.getName(getContext()) : getContext().getString(R.string.free_play);
    }

    public static ConfirmPurchaseWithInGameCurrencyDialog newFragment(Product product, BaseMonetizationAttribute.Referal referal) {
        return ConfirmPurchaseWithInGameCurrencyDialog_.builder().product(product).referal(referal).build();
    }

    public void afterViews() {
        this.titleText.setText(getTitleText());
        // The same int price feeds both the subtitle and the button text, so the two always agree.
        int price = (int) this.product.getPrice();
        this.subtitleText.setText(getSubtitleText(price));
        this.image.setImageResource(this.product.getPopupResourceId());
        this.buyButtonIcon.setImageResource(getBuyIconResId());
        this.buyButtonText.setText(String.valueOf(price));
    }

    private boolean isUnlimitedLivesByTime() {
        return this.product.getProductType().equals(ProductType.UNLIMITED_LIVES_BY_TIME);
    }

    protected void onCloseClicked() {
        dismiss();
    }

    protected void onConfirmClicked() {
        // The callback runs before dismiss, with the product and referal taken from the arguments.
        this.callback.onConfirmPurchaseWithInGameCurrencyPressed(this.product, this.referal);
        dismiss();
    }

    /**
     * The icon follows the product's currency type.
     */
    public int getBuyIconResId() {
        return this.product.getCurrencyType().getIcon();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the window is stretched again after each return to the dialog.
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    public void setCallback(ConfirmPurchaseWithInGameCurrencyCallback confirmPurchaseWithInGameCurrencyCallback) {
        this.callback = confirmPurchaseWithInGameCurrencyCallback;
    }
}
