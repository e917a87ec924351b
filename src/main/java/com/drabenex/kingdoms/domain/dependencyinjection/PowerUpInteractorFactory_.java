/*
 * Fills PowerUpInteractorFactory's fields from an Android Context. It does this at construction
 * and again on rebind, through each dependency's getInstance_ lookup.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.domain.model.BuyPowerUpRequestFactory_;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUpFactory_;
import com.drabenex.kingdoms.domain.model.ConsumePowerUpRequestFactory_;
import com.drabenex.kingdoms.infrastructure.repositories.DefaultPowerUpRepository_;

public final class PowerUpInteractorFactory_
    extends PowerUpInteractorFactory
{

    private Context context;

    private PowerUpInteractorFactory_(Context context) {
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        powerUpsInventoryRepository = DefaultPowerUpRepository_.getInstance_(context);
        buyPowerUpRequestFactory = BuyPowerUpRequestFactory_.getInstance_(context);
        consumePowerUpRequestFactory = ConsumePowerUpRequestFactory_.getInstance_(context);
        consumablePowerUpFactory = ConsumablePowerUpFactory_.getInstance_(context);
        // A ShopInteractorFactory_ fits here because ShopInteractorFactory implements
        // CoinsInteractorFactory. Since its getInstance_ constructs a new object, every
        // initDependencies call builds a fresh shop factory, which resolves all of its own
        // repositories and factories in turn.
        coinsInteractorFactory = ShopInteractorFactory_.getInstance_(context);
    }

    public static PowerUpInteractorFactory_ getInstance_(Context context) {
        // No caching: each call returns a new factory.
        return new PowerUpInteractorFactory_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initDependencies();
    }

}
