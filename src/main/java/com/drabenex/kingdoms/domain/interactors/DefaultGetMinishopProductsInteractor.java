/*
 * Requests the minishop products of one type from ProductsRepository, category by category. Before
 * passing each category's list on, it moves any starter pack to the second slot. The all-done
 * callback is forwarded unchanged. The companion campaign tag is read once at construction and
 * sent with every request.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.dto.enums.ProductType;

import java.util.List;

public class DefaultGetMinishopProductsInteractor implements GetMinishopProductsInteractor{

    private final ProductsRepository productsRepository;
    private final boolean companionTagged;

    public DefaultGetMinishopProductsInteractor(GetCampaignInteractor getCampaignInteractor, ProductsRepository productsRepository) {
        this.productsRepository = productsRepository;
        // Evaluated only here, so an existing instance does not see later changes to the campaign
        // tagging.
        this.companionTagged = getCampaignInteractor.isTaggedInCampaign("AB014-COMPANION");
    }

    @Override
    public void execute(ProductType productType, final GetProductsListener listener) {
        productsRepository.getMinishopProducts(companionTagged, productType, new ProductsRepository.GetProductsRepositoryListener() {
            @Override
            public void onCategoryProductsRetrieved(ProductCategory category, List<Product> products) {
                // Only the first product flagged as a starter pack is moved. For example, [A, B,
                // S, C] becomes [A, B, C] after remove and [A, S, B, C] after add(1, S).
                Product starterPack = null;
                for (Product product : products){
                    if (product.isStarterPack()){
                        starterPack = product;
                        break;
                    }
                }

                if (starterPack != null) {
                    // Edits the repository's list in place, so that list must be modifiable. It
                    // must also hold at least one other product, because add(1, …) needs a size of
                    // at least 1 after the removal.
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
}
