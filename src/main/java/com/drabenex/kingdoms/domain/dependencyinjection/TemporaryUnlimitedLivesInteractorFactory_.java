/*
 * Supplies TemporaryUnlimitedLivesInteractorFactory with its configuration repository, looked up
 * from an Android Context at construction and again on rebind.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.ConfigurationDefaultRepository_;

public final class TemporaryUnlimitedLivesInteractorFactory_
    extends TemporaryUnlimitedLivesInteractorFactory
{

    private Context context;

    private TemporaryUnlimitedLivesInteractorFactory_(Context context) {
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        // Interactors created before a rebind were given the previous repository object, and later
        // ones get the new one.
        configurationRepository = ConfigurationDefaultRepository_.getInstance_(context);
    }

    public static TemporaryUnlimitedLivesInteractorFactory_ getInstance_(Context context) {
        return new TemporaryUnlimitedLivesInteractorFactory_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initDependencies();
    }

}
