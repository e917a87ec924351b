package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.KingdomsProductListDto;

import java.util.List;

import n.f.b.d_2;

// Captures the generic type List<KingdomsProductListDto> at runtime.
class ShopProductsLoaderFirst extends d_2<List<KingdomsProductListDto>> {

    final ShopClient_ shopClient;

    /**
     * Stores the given shop client; the list type is fixed by the extends clause.
     */
    ShopProductsLoaderFirst(ShopClient_ shopClient) {
        this.shopClient = shopClient;
    }

}
