/*
 * Looks up one product pack by id through ProductsRepository.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ProductsRepository;

public class DefaultGetProductPackInteractor implements GetProductPackInteractor {

    private final ProductsRepository productsRepository;

    public DefaultGetProductPackInteractor(ProductsRepository productsRepository) {
        this.productsRepository = productsRepository;
    }

    @Override
    public void execute(String packId, GetProductPackListener listener) {
        // The listener goes straight to the repository, so the results and their timing come from
        // it. This class neither checks packId nor wraps the callback.
        productsRepository.getProductPackById(packId, listener);
    }
}
