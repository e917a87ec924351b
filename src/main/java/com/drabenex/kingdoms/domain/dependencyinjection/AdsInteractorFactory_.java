/*
 * Android-context wiring for the ads factory: the constructor and rebind both store the context,
 * then fill the two repositories from the local ads and default configuration instances obtained
 * for that context.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.AdsLocalRepository_;
import com.drabenex.kingdoms.infrastructure.repositories.ConfigurationDefaultRepository_;

public final class AdsInteractorFactory_ extends AdsInteractorFactory {
    private Context context_;

    private AdsInteractorFactory_(Context context) {
        context_ = context;
        initRepositories();
    }

    private void initRepositories() {
        adsRepository = AdsLocalRepository_.getInstance_(context_);
        configurationRepository = ConfigurationDefaultRepository_.getInstance_(context_);
    }

    public static AdsInteractorFactory_ getInstance_(Context context) {
        return new AdsInteractorFactory_(context);
    }

    /**
     * Rebinding fetches both repositories again for the new context, so interactors created after
     * the call receive the repositories obtained for it.
     */
    public void rebind(Context context) {
        context_ = context;
        initRepositories();
    }

}
