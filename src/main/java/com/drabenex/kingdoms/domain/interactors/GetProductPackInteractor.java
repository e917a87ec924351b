/*
 * Looks up one product pack by its id and reports it, or a retrieval error, through the listener.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.Product;

public interface GetProductPackInteractor {

    void execute(String packId, GetProductPackListener listener);

    interface GetProductPackListener {
        void onProductPackRetrieved(Product productPack);

        void onProductPackRetrievalError();
    }
}
