/*
 * Declares a product purchase that reports its outcome through listener callbacks for error,
 * success, unsupported billing and highlighted-product updates. subscribe and unSubscribe start
 * and stop listening for purchase results.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.tracking.attribute.BaseMonetizationAttribute;

public interface BuyProductInteractor {

    void execute(Product product, BaseMonetizationAttribute.Referal referal, BuyProductListener listener);

    void subscribe();

    void unSubscribe();

    interface BuyProductListener extends InteractorListener{

        void onBuyProductError();

        void onBuyProductSuccessful();

        void onBuyProductUnsupported();

        void onUpdateHighLightedProducts();
    }
}
