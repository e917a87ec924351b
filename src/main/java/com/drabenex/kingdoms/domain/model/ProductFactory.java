/*
 * Turns each product DTO from the server into a Product by handing it to Product's constructor;
 * the shop manager passed in at construction is kept in a field.
 */
package com.drabenex.kingdoms.domain.model;

import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.utils.KingdomsShopManager;

/**
 * Makes the shop's products from the server's product data.
 */
public class ProductFactory {

    private final KingdomsShopManager shopManager;

    public ProductFactory(KingdomsShopManager shopManager) {
        this.shopManager = shopManager;
    }

    /**
     * Builds a new Product on each call from the DTO as given, with no checks or caching here.
     */
    public Product createProduct(KingdomsProductDto productDto) {
        return new Product(productDto);
    }
}
