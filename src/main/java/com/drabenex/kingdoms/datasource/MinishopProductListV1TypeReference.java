/*
 * A named ParameterizedTypeReference subclass that keeps the product-DTO list type available at
 * runtime for converting a response into a typed list.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.KingdomsProductListDto;

import java.util.List;

import org.springframework.core.ParameterizedTypeReference;

// Captures the generic type List<KingdomsProductListDto> at runtime.
class MinishopProductListV1TypeReference extends ParameterizedTypeReference<List<KingdomsProductListDto>> {

    /**
     * Back-reference to the creating client; the list type comes from the generic superclass
     * signature.
     */
    final ShopClient_ shopClient;

    MinishopProductListV1TypeReference(ShopClient_ shopClient) {
        this.shopClient = shopClient;
    }

}
