/*
 * Inflates one shop item layout for a product and fills it in. setupView binds the image, title,
 * discount badge and buy button in that order and returns the item's view. Subclasses change the
 * picture through getImageResourceId and the button through bindBuyButton, while the other binding
 * steps stay shared. detach takes the view back out of whatever ViewGroup holds it.
 */
package com.drabenex.kingdoms.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.utils.Preconditions;

public class ShopProductView {

    protected final Product product;
    protected final View itemView;
    protected final BuyProductButtonListener buyListener;

    public ShopProductView(LayoutInflater inflater, Product product, BuyProductButtonListener listener) {
        Preconditions.checkNotNull(product);
        Preconditions.checkNotNull(inflater);
        Preconditions.checkNotNull(listener);

        this.product = product;
        // Inflated with no parent, so the view has no layout params of its own, and the code that
        // adds it to a container sets them.
        this.itemView = inflater.inflate(R.layout.shop_item_view, null);
        this.buyListener = listener;
    }

    public View setupView() {
        bindImage();
        bindTitle();
        bindDiscount();
        bindBuyButton();
        return itemView;
    }

    private int discountVisibility() {
        return product.hasDiscount() ? View.VISIBLE : View.GONE;
    }

    private boolean hasCurrencyIcon() {
        // R.drawable.none marks a currency without an icon, and in that case the icon view keeps
        // whatever visibility the layout gives it.
        return product.getCurrencyType().getIcon() != R.drawable.none;
    }

    private boolean isAttachedToParent() {
        return itemView != null && itemView.getParent() != null && itemView.getParent() instanceof ViewGroup;
    }

    private void bindDiscount() {
        itemView.findViewById(R.id.discount_image).setVisibility(discountVisibility());
        itemView.findViewById(R.id.discount_text_container).setVisibility(discountVisibility());
    }

    private void bindImage() {
        ImageView imageView = itemView.findViewById(R.id.image);
        imageView.setImageResource(getImageResourceId());
    }

    private void bindTitle() {
        TextView titleText = itemView.findViewById(R.id.title);
        titleText.setText(product.getName(itemView.getContext()));
    }

    private void bindBuyButtonIcon() {
        ImageView icon = itemView.findViewById(R.id.buy_button_icon);
        icon.setImageResource(product.getCurrencyType().getIcon());
        icon.setVisibility(View.VISIBLE);
    }

    protected int getImageResourceId() {
        return product.getDrawableResourceId();
    }

    protected void bindBuyButton() {
        if (hasCurrencyIcon()) {
            bindBuyButtonIcon();
        }
        TextView buyButtonText = itemView.findViewById(R.id.buy_button_text);
        buyButtonText.setText(product.getLocalizedPrice());

        View view = itemView.findViewById(R.id.buy_button);
        // The lambda captures this product, so a click reports exactly the product the item was
        // built for.
        view.setOnClickListener(v -> buyListener.onBuyButtonPressed(product));

        view.setBackgroundResource(ButtonBackgroundFactory.getBackground(product.getCurrencyType()));
    }

    public void detach() {
        // Does nothing when the view has no parent, so a second call after removal has no effect.
        if (isAttachedToParent()) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
    }
}
