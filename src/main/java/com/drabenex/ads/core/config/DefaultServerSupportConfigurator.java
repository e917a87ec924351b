/*
 * Holds at most one embedded and one fullscreen configuration function, set through embedded and
 * fullscreen and applied later to adapter factories. Each apply method passes the given factory
 * through its stored function and returns the result. It falls back to the input factory when no
 * function is set or when the function returns null. Setting a function again replaces the earlier
 * one, and passing null clears it.
 */
package com.drabenex.ads.core.config;

import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.jvm.functions.Function1;

public class DefaultServerSupportConfigurator implements ServerSupportConfigurator {

    /**
     * Null until embedded is called; while null, applyEmbeddedConfiguration returns its argument
     * unchanged.
     */
    private Function1<? super EmbeddedAdAdapterFactory, ? extends EmbeddedAdAdapterFactory> embeddedConfiguration;
    /**
     * Null until fullscreen is called; while null, applyFullscreenConfiguration passes its
     * argument through.
     */
    private Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> fullscreenConfiguration;

    public final EmbeddedAdAdapterFactory applyEmbeddedConfiguration(EmbeddedAdAdapterFactory adAdapterFactory) {
        if (embeddedConfiguration != null) {
            EmbeddedAdAdapterFactory factory = embeddedConfiguration.invoke(adAdapterFactory);
            // A null result keeps the factory passed in, so a configuration returning null leaves
            // it unchanged.
            if (factory != null) adAdapterFactory = factory;
        }

        return adAdapterFactory;
    }

    public final AdAdapterFactory applyFullscreenConfiguration(AdAdapterFactory adAdapterFactory) {
        if (fullscreenConfiguration != null) {
            AdAdapterFactory factory = fullscreenConfiguration.invoke(adAdapterFactory);
            // Same fallback as the embedded path: only a non-null result replaces the given
            // factory.
            if (factory != null) adAdapterFactory = factory;
        }

        return adAdapterFactory;
    }

    @Override
    public void embedded(Function1<? super EmbeddedAdAdapterFactory, ? extends EmbeddedAdAdapterFactory> adAdapterFactory) {
        embeddedConfiguration = adAdapterFactory;
    }

    @Override
    public void fullscreen(Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> adAdapterFactory) {
        fullscreenConfiguration = adAdapterFactory;
    }

}
