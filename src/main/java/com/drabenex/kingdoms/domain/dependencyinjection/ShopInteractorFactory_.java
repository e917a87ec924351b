/*
 * Fills every ShopInteractorFactory field from an Android Context. The values come from
 * getInstance_ lookups on the remote repositories, the shop manager, the game data source, the two
 * strategy maps, and the user and campaign factories. The constructor and rebind share
 * initDependencies, so a rebind replaces all of them together.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.domain.interactors.BuyProductStrategyMap_;
import com.drabenex.kingdoms.domain.interactors.RequestPurchaseStrategyMap_;
import com.drabenex.kingdoms.infrastructure.repositories.CoinsRemoteRepository_;
import com.drabenex.kingdoms.infrastructure.repositories.CrystalsRemoteRepository_;
import com.drabenex.kingdoms.infrastructure.repositories.LivesRemoteRepository_;
import com.drabenex.kingdoms.infrastructure.repositories.ProductsRemoteRepository_;
import com.drabenex.kingdoms.utils.KingdomsShopManager_;

public final class ShopInteractorFactory_
    extends ShopInteractorFactory
{

    /**
     * The lookup Context, kept apart from the inherited protected context field, which is copied
     * from it at the end of initDependencies.
     */
    private Context rootContext;

    private ShopInteractorFactory_(Context context) {
        rootContext = context;
        initDependencies();
    }

    private void initDependencies() {
        shopManager = KingdomsShopManager_.getInstance_(rootContext);
        gameDataSource = GameDataSource_.getInstance_(rootContext);
        // Builds a new UserInteractorFactory_ on each call, since that class's getInstance_ always
        // constructs a fresh object.
        userInteractorFactory = UserInteractorFactory_.getInstance_(rootContext);
        productsRepository = ProductsRemoteRepository_.getInstance_(rootContext);
        coinsRepository = CoinsRemoteRepository_.getInstance_(rootContext);
        crystalsRepository = CrystalsRemoteRepository_.getInstance_(rootContext);
        livesRepository = LivesRemoteRepository_.getInstance_(rootContext);
        buyProductStrategies = BuyProductStrategyMap_.getInstance_(rootContext);
        requestProductPurchaseStrategies = RequestPurchaseStrategyMap_.getInstance_(rootContext);
        campaignInteractorFactory = GetCampaignInteractorFactory_.getInstance_(rootContext);
        // Assigned after all lookups, so the context handed to the buy and request interactors is
        // the one everything else was resolved with.
        context = rootContext;
    }

    public static ShopInteractorFactory_ getInstance_(Context context) {
        return new ShopInteractorFactory_(context);
    }

    public void rebind(Context context) {
        rootContext = context;
        initDependencies();
    }

}
