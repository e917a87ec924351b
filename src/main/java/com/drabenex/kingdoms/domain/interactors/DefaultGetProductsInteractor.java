/*
 * Loads the full shop catalogue from ProductsRepository, category by category. Within each
 * category it puts any starter pack in second place before passing the list to the listener. It
 * also offers a direct per-category lookup that skips this reordering. The companion campaign tag
 * is read once at construction.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.enums.ProductCategory;

import java.util.List;

public class DefaultGetProductsInteractor implements GetProductsInteractor{

    private final ProductsRepository productsRepository;
    /**
     * A boxed Boolean, but it is filled from a primitive boolean result, so it is never null here.
     */
    private final Boolean companionTagged;

    public DefaultGetProductsInteractor(GetCampaignInteractor getCampaignInteractor, ProductsRepository productsRepository) {
        this.productsRepository = productsRepository;
        this.companionTagged = getCampaignInteractor.isTaggedInCampaign("AB014-COMPANION");
    }


    @Override
    public void execute(final GetProductsListener listener) {
        productsRepository.getProducts(companionTagged, new ProductsRepository.GetProductsRepositoryListener() {
            @Override
            public void onCategoryProductsRetrieved(ProductCategory category, List<Product> products) {
                // Uses the same reordering as the minishop: the first starter pack is taken out
                // and reinserted at index 1. For example, [S, A, B] becomes [A, B] and then [A, S,
                // B], while [A, S, B] stays as it is.
                Product starterPack = null;
                for (Product product : products){
                    if (product.isStarterPack()){
                        starterPack = product;
                        break;
                    }
                }

                if (starterPack != null) {
                    // Mutates the repository's list, which must be modifiable. It must also hold
                    // at least one other product for add(1, …) to succeed.
                    products.remove(starterPack);
                    products.add(1, starterPack);
                }

                listener.onCategoryProductsRetrieved(category, products);
            }

            @Override
            public void onAllProductsRetrieved() {
                listener.onAllProductsRetrieved();
            }
        });
    }

    @Override
    public List<Product> executeFiltered(ProductCategory category) {
        // Returns the repository's list as is, with no starter-pack reordering and no campaign
        // tag.
        return productsRepository.findProductListByCategory(category);
    }

}
