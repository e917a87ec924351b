package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ProductsRepository;

/**
 * Hears the shop's products, one category at a time, then that all have arrived.
 */
public interface GetProductsListener extends ProductsRepository.GetProductsRepositoryListener {
}
