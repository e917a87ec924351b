/*
 * Gets the shop's products, all through a listener or one category's directly as a returned list.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;

import java.util.List;

public interface GetProductsInteractor {

    void execute(GetProductsListener listener);

    List<Product> executeFiltered(ProductCategory category);
}
