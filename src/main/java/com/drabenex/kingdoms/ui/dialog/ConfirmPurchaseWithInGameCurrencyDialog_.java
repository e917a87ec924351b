/*
 * Concrete confirm-purchase dialog that binds views for its parent class through the
 * AndroidAnnotations view-change API. onCreate copies the product and referal out of the
 * arguments. onCreateView keeps or inflates the content view. onViewCreated then notifies this
 * instance, and onViewChanged looks up the views, attaches the close and confirm listeners and
 * calls afterViews. onDestroyView clears the view fields, and FragmentBuilder_ is how instances
 * get their arguments.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmPurchaseWithInGameCurrencyDialog_ extends ConfirmPurchaseWithInGameCurrencyDialog implements HasViews, OnViewChangedListener {

    public static final String PRODUCT_ARG = "product";

    public static final String REFERAL_ARG = "referal";

    private View contentView;

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Registers this instance with whichever notifier onCreate has made current, then copies the
     * arguments into fields.
     */
    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A key missing from the arguments leaves its field unchanged, which is null on a new
     * instance.
     */
    private void injectArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("product")) {
                this.product = (Product) arguments.getSerializable("product");
            }
            if (arguments.containsKey(REFERAL_ARG)) {
                this.referal = (BaseMonetizationAttribute.Referal) arguments.getSerializable(REFERAL_ARG);
            }
        }
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The swap brackets init, so registerOnViewChangedListener adds this instance to its own
        // notifier. The previous notifier is put back afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The parent may already supply a view. Only when it returns null is the popup layout
        // inflated, without attaching it to the container.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.contentView = onCreateView;
        if (onCreateView == null) {
            this.contentView = layoutInflater.inflate(R.layout.confirm_purchase_with_in_game_currency_popup, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references lets the old view tree go, and onViewChanged sets them again
        // when a new view is created.
        this.contentView = null;
        this.titleText = null;
        this.subtitleText = null;
        this.image = null;
        this.buyButtonText = null;
        this.buyButtonIcon = null;
        this.confirmPurchaseButton = null;
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and listeners are attached only to
        // the views that were found.
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.title);
        this.subtitleText = (TextView) hasViews.internalFindViewById(R.id.subtitle);
        this.image = (ImageView) hasViews.internalFindViewById(R.id.image);
        this.buyButtonText = (TextView) hasViews.internalFindViewById(R.id.buy_button_text);
        this.buyButtonIcon = (ImageView) hasViews.internalFindViewById(R.id.buy_button_icon);
        LinearLayout linearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.confirm_purchase_button);
        this.confirmPurchaseButton = linearLayout;
        View internalFindViewById = hasViews.internalFindViewById(R.id.button_close);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new ConfirmPurchaseCloseClickListener(this));
        }
        if (this.confirmPurchaseButton != null) {
            this.confirmPurchaseButton.setOnClickListener(new ConfirmPurchaseClickListener(this));
        }
        // afterViews runs last because it writes into the view fields set just above.
        afterViews();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // onViewChanged runs from here, after onCreateView has stored contentView.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * product and referal go into the argument bundle, and build hands that bundle to a new
     * instance through setArguments, so the values come back when the fragment is recreated.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ConfirmPurchaseWithInGameCurrencyDialog> {
        public FragmentBuilder_ product(Product product) {
            this.args.putSerializable("product", product);
            return this;
        }

        public FragmentBuilder_ referal(BaseMonetizationAttribute.Referal referal) {
            this.args.putSerializable(ConfirmPurchaseWithInGameCurrencyDialog_.REFERAL_ARG, referal);
            return this;
        }

        @Override // org.androidannotations.api.builder.FragmentBuilder
        public ConfirmPurchaseWithInGameCurrencyDialog build() {
            ConfirmPurchaseWithInGameCurrencyDialog_ confirmPurchaseWithInGameCurrencyDialog_ = new ConfirmPurchaseWithInGameCurrencyDialog_();
            confirmPurchaseWithInGameCurrencyDialog_.setArguments(this.args);
            return confirmPurchaseWithInGameCurrencyDialog_;
        }
    }
}
