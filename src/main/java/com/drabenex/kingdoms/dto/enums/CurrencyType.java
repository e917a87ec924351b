/*
 * Currency kinds, each with an icon drawable that defaults to a none placeholder.
 */
package com.drabenex.kingdoms.dto.enums;

import androidx.annotation.DrawableRes;

import com.drabenex.kingdoms.R;

public enum CurrencyType {
    MONEY,
    COINS(R.drawable.coins_dash_icon),
    HARD_CURRENCY(R.drawable.shop_crystal),
    VIDEO_REWARD,
    UNDEFINED;

    /**
     * The field initializer runs before the constructor body, so only COINS and HARD_CURRENCY
     * replace the placeholder.
     */
    @DrawableRes
    private int iconDrawableId = R.drawable.none;

    @DrawableRes
    public int getIcon() {
        return iconDrawableId;
    }

    CurrencyType(@DrawableRes int iconDrawable) {
        this.iconDrawableId = iconDrawable;
    }

    CurrencyType() { }
}
