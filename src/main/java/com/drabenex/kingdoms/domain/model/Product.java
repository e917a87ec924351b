/*
 * Builds a shop product from its DTO once, in the constructor, and then serves its display text,
 * price string and images from the stored fields. The price comes from the DTO's own price for
 * money costs and from the cost's quantity otherwise, and the item list falls back to the single
 * main item when the DTO lists none. Only localizedPrice can change afterwards, through
 * setLocalizedPrice, and once set it takes over getLocalizedPrice.
 */
package com.drabenex.kingdoms.domain.model;

import android.content.Context;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ItemCostDto;
import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.dto.ProductItemDto;
import com.drabenex.kingdoms.dto.enums.CurrencyType;
import com.drabenex.kingdoms.dto.enums.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A product of the shop as the screens show it: what it gives (its first item, or all items of a
 * pack), what it costs and in which currency. A product paid with money shows the price the
 * store localized once it is known; the others show their price in coins or crystals.
 */
public class Product implements java.io.Serializable {

    private final String id;
    private final ProductType productType;
    private final int quantity;
    private final CurrencyType currencyType;
    private final float price;
    private final float discount;
    private final List<ProductItem> items = new ArrayList<>();
    /**
     * Null until set; while null, getLocalizedPrice formats the numeric price instead.
     */
    private String localizedPrice;

    public Product(KingdomsProductDto dto) {
        this.id = dto.getId();
        // Type and quantity come from the main item even when a pack lists several items, so
        // getName shows the main item's count.
        this.productType = dto.getItem().getType();
        this.quantity = dto.getItem().getQuantity();
        ItemCostDto cost = dto.getItemCost();
        this.currencyType = cost.getType();
        // For a money cost the DTO's price is used, otherwise the amount of coins or crystals in
        // the cost, e.g. 50 for a cost of 50 crystals.
        this.price = cost.isMoneyType() ? dto.getPrice() : cost.getQuantity();
        this.discount = dto.getDiscount();
        // A null or empty item list gives a one-item list built from the main item, so items is
        // never empty.
        if (dto.getItems() != null && !dto.getItems().isEmpty()) {
            for (ProductItemDto item : dto.getItems()) {
                items.add(new ProductItem(item));
            }
        } else {
            items.add(new ProductItem(dto.getItem()));
        }
    }

    public String getId() {
        return id;
    }

    public ProductType getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public CurrencyType getCurrencyType() {
        return currencyType;
    }

    public float getPrice() {
        return price;
    }

    public List<ProductItem> getItems() {
        return items;
    }

    public boolean isStarterPack() {
        return ProductType.STARTER_PACK == productType;
    }

    public boolean hasDiscount() {
        return discount > 0;
    }

    public void setLocalizedPrice(String localizedPrice) {
        this.localizedPrice = localizedPrice;
    }

    /**
     * The store's price for money products once known, else the plain amount.
     */
    public String getLocalizedPrice() {
        if (localizedPrice != null) {
            return localizedPrice;
        }
        // A whole price prints without decimals, e.g. 100.0 gives 100; any other prints two
        // decimals with a point whatever the device locale, e.g. 4.99 gives 4.99.
        if (price == (long) price) {
            return String.valueOf((long) price);
        }
        return String.format(Locale.US, "%.2f", price);
    }

    public String getName(Context context) {
        // Counted products read as the quantity, a space and the plural string, e.g. 500 and the
        // coin plural; timed unlimited lives show the free play text; every other type is named as
        // a pack.
        switch (productType) {
            case COINS:
                return quantity + " " + context.getString(R.string.coin_plural);
            case LIVES:
                return quantity + " " + context.getString(R.string.life_plural);
            case HARD_CURRENCY:
                return quantity + " " + context.getString(R.string.hard_currency_name_plural);
            case UNLIMITED_LIVES_BY_TIME:
                return context.getString(R.string.free_play);
            default:
                return context.getString(R.string.product_name_pack);
        }
    }

    public String getDescription(Context context) {
        return context.getString(R.string.product_description, getName(context));
    }

    public int getDrawableResourceId() {
        // Lives, unlimited lives and timed unlimited lives share one image; any type not listed
        // here gets the pack image.
        switch (productType) {
            case COINS:
                return R.drawable.coins_dash_icon;
            case HARD_CURRENCY:
                return R.drawable.shop_crystal;
            case LIVES:
            case UNLIMITED_LIVES:
            case UNLIMITED_LIVES_BY_TIME:
                return R.drawable.shop_product_lives;
            default:
                return R.drawable.shop_product_pack;
        }
    }

    public int getPopupResourceId() {
        // The popup reuses the product's own image, so both change together.
        return getDrawableResourceId();
    }
}
