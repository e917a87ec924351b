/*
 * Requests minishop products of one type, delivered category by category through a listener.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.dto.enums.ProductType;

public interface GetMinishopProductsInteractor {
    void execute(ProductType productType, GetProductsListener listener);
}
