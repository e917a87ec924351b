/*
 * Shop item for a video-reward product that cannot be watched: it shows a locked picture and a
 * grey button with an unavailable label, and keeps the shared title and discount binding.
 */
package com.drabenex.kingdoms.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.Product;

public class UnavailableVideoProductView extends ShopProductView {

    public UnavailableVideoProductView(LayoutInflater inflater, Product product, BuyProductButtonListener listener) {
        super(inflater, product, listener);
    }

    @Override
    protected int getImageResourceId() {
        return R.drawable.shop_coins_free_locked;
    }

    /**
     * No click listener and no currency icon are set here, so pressing the button never reaches
     * the buy listener.
     */
    @Override
    protected void bindBuyButton() {
        TextView buyButtonText = itemView.findViewById(R.id.buy_button_text);
        buyButtonText.setText(getUnavailableButtonText());

        View view = itemView.findViewById(R.id.buy_button);
        view.setBackgroundResource(R.drawable.button_grey_rounded_bottom_selector);
    }

    @NonNull
    private String getUnavailableButtonText() {
        return itemView.getContext().getResources().getString(R.string.video_reward_noavailable_button);
    }
}
