/*
 * One-argument action that configures a DefaultTestServerConfigurator by registering a fullscreen
 * mapper built around this action. Fullscreen adapter factories for the test server then pass
 * through the held initializer. Unlike the Admob action, it sets no embedded mapping.
 */
package com.drabenex.builder;

import com.drabenex.ads.testserver.DefaultTestServerConfigurator;

final class TestServerConfigurationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final XAdsInitializer initializer;

    public final void configureTestServer(DefaultTestServerConfigurator defaultTestServerConfigurator) {
        // A null configurator is rejected with an exception before anything is set.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(defaultTestServerConfigurator, "$receiver");
        defaultTestServerConfigurator.fullscreen(new TestServerFullscreenAdapterFactoryMapper(this));
    }

    TestServerConfigurationAction(XAdsInitializer xAdsInitializer) {
        super(1);
        this.initializer = xAdsInitializer;
    }

    @Override
    public final Object invoke(Object configurator) {
        // A wrong argument type fails with ClassCastException; the result is always Unit.
        configureTestServer((DefaultTestServerConfigurator) configurator);
        return kotlin.Unit.INSTANCE;
    }
}
