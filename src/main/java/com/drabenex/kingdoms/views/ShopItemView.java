/*
 * Shows one shop product as a row: an image, a description, a buy button with a formatted price
 * and an optional discount badge. bindProduct is the single entry point; it picks a branch by
 * product type to set the image and text, then wires the buy button and the discount views. The
 * child view fields start out null and are filled from the inflated layout by the subclass in this
 * package, so binding works only after that inflation has run.
 */
package com.drabenex.kingdoms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.shop.ShopItemListener;

public class ShopItemView extends RelativeLayout
{
    protected ImageView itemImage;
    protected TextView descriptionText;
    protected Button buyButton;
    /**
     * Set by the subclass during construction, before any binding.
     */
    protected com.drabenex.gamescommon.shop.PriceFormatter priceFormatter;
    protected ViewGroup discountTextContainer;
    protected TextView discountPercentage;
    protected ImageView discountImage;

    public ShopItemView(Context context)
    {
        super(context);
    }

    public ShopItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ShopItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Call only after the layout is inflated, since every view field is read here; a null product
     * type skips the image and description, leaving whatever was shown before.
     */
    public void bindProduct(final ProductDTO dto, final ShopItemListener listener)
    {
        if (dto.getType() != null)
        {
            switch (dto.getType())
            {
                case COIN_ITEM:
                    bindCoinItem(dto);
                    break;
                case APP_ITEM:
                    bindAppItem(dto);
					break;
            }
        }

        // With a null listener the button keeps any click listener it already had, which matters
        // when a recycled view is bound again.
        if (listener != null)
        {
            buyButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onBuyClicked(dto);
                }
            });
        }

        buyButton.setText(this.priceFormatter.formatPrice(dto, "USD "));

        // Only a positive discount shows the badge; zero or a negative value hides both discount
        // views with GONE so they take no layout space.
        if (dto.getDiscount() > 0)
        {
            discountTextContainer.setVisibility(VISIBLE);
            discountImage.setVisibility(VISIBLE);
            // The discount is rounded to the nearest whole number, e.g. 12.6 shows as "13%".
            discountPercentage.setText(Math.round(dto.getDiscount()) + "%");
        }
		else
        {
            discountTextContainer.setVisibility(GONE);
            discountImage.setVisibility(GONE);
        }
    }

    /**
     * The coin count picks one of five images by descending thresholds, checked from the largest
     * down, so the first match wins; e.g. 500 coins fails 1300 but passes 320 and gets
     * shop_coins_2, while 40 coins falls through to shop_coins_5.
     */
    private void bindCoinItem(ProductDTO dto)
    {
        int coins = dto.getCoins();

        Resources resources = getResources();

        if (coins >= 1300)
        {
            itemImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shop_coins_1));
        }
		else if (coins >= 320)
        {
            itemImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shop_coins_2));
        }
		else if (coins >= 120)
        {
            itemImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shop_coins_3));
        }
		else if (coins >= 55)
        {
            itemImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shop_coins_4));
        }
		else
        {
            itemImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shop_coins_5));
        }

        // The count is passed as a format argument to the x_coins string resource.
        descriptionText.setText(resources.getString(R.string.x_coins, coins));
    }

    /**
     * Only the lives-extender type changes the views; any other app item type leaves image and
     * description untouched.
     */
    private void bindAppItem(ProductDTO dto)
    {
        Resources resources = getResources();

		if (dto.getAppItemType() == ProductDTO.AppItemType.LIVES_EXTENDER_SHOP)
        {
            // A quantity of zero or less stands for the unlimited offer; a positive quantity is
            // shown as a counted extension, e.g. 3 fills x_life_extension with 3.
            if (dto.getQuantity() <= 0)
            {
                itemImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shop_endless__lives));
                descriptionText.setText(resources.getString(R.string.endless_lives));
            }
            else
            {
                itemImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shop_live));
                descriptionText.setText(resources.getString(R.string.x_life_extension, dto.getQuantity()));
            }
        }
    }
}
