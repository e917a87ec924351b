package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.ProductType;

import java.util.HashMap;

/**
 * The icon of each kind of companion reward; a kind missing here shows no icon.
 */
public class RewardIconMap extends HashMap<ProductType, Integer> {

    public RewardIconMap() {
        put(ProductType.COINS, R.drawable.coins_dash_icon);
        put(ProductType.LIVES, R.drawable.lives_icon);
        put(ProductType.HARD_CURRENCY, R.drawable.shop_crystal);
        put(ProductType.UNLIMITED_LIVES, R.drawable.endless_lives_icon);
    }
}
