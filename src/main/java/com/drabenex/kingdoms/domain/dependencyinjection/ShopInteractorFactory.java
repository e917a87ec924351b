/*
 * One object serves four factory interfaces, so callers needing coin, crystal, lives or product
 * interactors can share a single instance. Its fields hold repositories, strategy maps, a data
 * source, two other factories and a Context. None of them is set here, so a subclass must fill
 * them before use. Every create method builds a new interactor from the current field values, and
 * all five product-related methods pass the same productsRepository. Three methods also ask
 * another factory for a fresh user-id or campaign interactor at creation time.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.interactors.BuyProductInteractor;
import com.drabenex.kingdoms.domain.interactors.BuyProductStrategy;
import com.drabenex.kingdoms.domain.interactors.DefaultBuyProductInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetCoinsInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetCrystalsInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetLivesInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetMinishopProductsInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetProductPackInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetProductsInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultRequestProductPurchaseInteractor;
import com.drabenex.kingdoms.domain.interactors.GetCoinsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetCrystalsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetLivesInteractor;
import com.drabenex.kingdoms.domain.interactors.GetMinishopProductsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetProductPackInteractor;
import com.drabenex.kingdoms.domain.interactors.RequestProductPurchaseInteractor;
import com.drabenex.kingdoms.domain.interactors.RequestProductPurchaseStrategy;
import com.drabenex.kingdoms.domain.repositories.CoinsRepository;
import com.drabenex.kingdoms.domain.repositories.CrystalsRepository;
import com.drabenex.kingdoms.domain.repositories.LivesRepository;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.enums.CurrencyType;
import com.drabenex.kingdoms.utils.KingdomsShopManager;

import java.util.HashMap;

public class ShopInteractorFactory implements CoinsInteractorFactory, GetLivesInteractorFactory, CrystalsInteractorFactory, ProductsInteractorFactory {

    protected KingdomsShopManager shopManager;

    protected GameDataSource gameDataSource;

    protected UserInteractorFactory userInteractorFactory;

    protected ProductsRepository productsRepository;

    protected CoinsRepository coinsRepository;

    protected CrystalsRepository crystalsRepository;

    protected LivesRepository livesRepository;

    /**
     * Keyed by CurrencyType and handed whole to each buy interactor, rather than one strategy
     * being picked here.
     */
    protected HashMap<CurrencyType, BuyProductStrategy> buyProductStrategies;

    /**
     * Same shape as buyProductStrategies but used for purchase requests. It too is handed whole to
     * each request interactor.
     */
    protected HashMap<CurrencyType, RequestProductPurchaseStrategy> requestProductPurchaseStrategies;

    /**
     * Package-private, unlike the other fields. Each call to the two listing methods draws a new
     * campaign interactor from it.
     */
    GetCampaignInteractorFactory campaignInteractorFactory;

    /**
     * Only the buy and request-purchase interactors receive this Context.
     */
    protected Context context;

    @Override
    public BuyProductInteractor createBuyProductsInteractor() {
        // Asks userInteractorFactory for a new user-id interactor on each call. A null
        // userInteractorFactory therefore fails here, before the buy interactor is built.
        return new DefaultBuyProductInteractor(
                context,
                shopManager,
                gameDataSource,
                productsRepository,
                buyProductStrategies,
                userInteractorFactory.createGetMyUserIdInteractor()
        );
    }

    @Override
    public GetCoinsInteractor createGetCoinsInteractor() {
        // The coin, crystal and lives getters each take only their own repository, so they do not
        // depend on the shop manager, the strategy maps or the Context.
        return new DefaultGetCoinsInteractor(coinsRepository);
    }

    @Override
    public GetCrystalsInteractor createGetCrystalsInteractor() {
        return new DefaultGetCrystalsInteractor(crystalsRepository);
    }

    @Override
    public GetLivesInteractor createGetLivesInteractor() {
        return new DefaultGetLivesInteractor(livesRepository);
    }

    @Override
    public GetMinishopProductsInteractor createGetMinishopProductsInteractor() {
        // Both listing interactors receive a campaign interactor alongside the products
        // repository, while the product pack interactor below receives only the repository.
        return new DefaultGetMinishopProductsInteractor(
                campaignInteractorFactory.createGetCampaignInteractor(),
                productsRepository
        );
    }

    @Override
    public GetProductPackInteractor createGetProductPackInteractor() {
        return new DefaultGetProductPackInteractor(
                productsRepository
        );
    }

    @Override
    public DefaultGetProductsInteractor createGetProductsInteractor() {
        return new DefaultGetProductsInteractor(
                campaignInteractorFactory.createGetCampaignInteractor(),
                productsRepository
        );
    }

    @Override
    public RequestProductPurchaseInteractor createRequestProductPurchaseInteractor() {
        // Here the Context is the last argument, while the buy interactor takes it first, so
        // argument order must follow each constructor.
        return new DefaultRequestProductPurchaseInteractor(
                productsRepository,
                gameDataSource,
                requestProductPurchaseStrategies,
                context
        );
    }
}
