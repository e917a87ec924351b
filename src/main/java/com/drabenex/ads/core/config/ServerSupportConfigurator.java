package com.drabenex.ads.core.config;

import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.jvm.functions.Function1;

/**
 * Allows further configuration for a given {@link ServerSupport} instance.
 */
public interface ServerSupportConfigurator {

    /**
     * Configures an {@link EmbeddedAdAdapterFactory} for the corresponding {@link ServerSupport} instance.
     */
    void embedded(Function1<? super EmbeddedAdAdapterFactory, ? extends EmbeddedAdAdapterFactory> adAdapterFactory);

    /**
     * Configures an {@link AdAdapterFactory} for the corresponding {@link ServerSupport} instance.
     */
    void fullscreen(Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> adAdapterFactory);

}
