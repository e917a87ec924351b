/*
 * Store product categories, some with a display string resource. UNDEFINED and HIGHLIGHT keep the
 * default id of 0.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;

public enum ProductCategory {

    UNDEFINED,
    HIGHLIGHT,
    LIFE_PLURAL(R.string.life_plural),
    COIN_PLURAL(R.string.coin_plural),
    HARD_CURRENCY_NAME_PLURAL(R.string.hard_currency_name_plural),
    FREE_PLAY(R.string.free_play);

    private int stringResourceId = 0;

    public int getStringResourceId() {
        return stringResourceId;
    }

    ProductCategory() { }

    ProductCategory(int stringResourceId) {
        this.stringResourceId = stringResourceId;
    }

    /**
     * For enums, equals is identity, so this is the same as comparing with ==.
     */
    public boolean isHighlight() {
        return equals(ProductCategory.HIGHLIGHT);
    }
}
