/*
 * Supplies HasStarterPackAvailableInteractorFactory with its configuration repository. The
 * repository is looked up from an Android Context at construction and again on every rebind.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.ConfigurationDefaultRepository_;

public final class HasStarterPackAvailableInteractorFactory_
    extends HasStarterPackAvailableInteractorFactory
{

    private Context context;

    private HasStarterPackAvailableInteractorFactory_(Context context) {
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        // Reassigns the inherited field on each call. Interactors created before a rebind were
        // given the previous repository object, and later ones get the new one.
        configurationRepository = ConfigurationDefaultRepository_.getInstance_(context);
    }

    public static HasStarterPackAvailableInteractorFactory_ getInstance_(Context context) {
        return new HasStarterPackAvailableInteractorFactory_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initDependencies();
    }

}
