/*
 * Receives readiness changes for one ServerSupport and reports them to its AdsModule. A true value
 * first increments the module's initializedCount. Either value then triggers the module's
 * initialization callback with this server support and isInitialized.
 */
package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class InitializationCallback extends Lambda implements Function1 {

    final ServerSupport serverSupport;
    final AdsModule adsModule;

    InitializationCallback(ServerSupport serverSupport, AdsModule adsModule) {
        super(1);
        this.serverSupport = serverSupport;
        this.adsModule = adsModule;
    }

    @Override
    public Object invoke(Object ready) {
        onReadyChanged((Boolean) ready);
        return Unit.INSTANCE;
    }

    public void onReadyChanged(boolean ready) {
        // Locking on the module makes the increment and the isInitialized check one step, so
        // concurrent reports from several servers each see a consistent count.
        synchronized (adsModule) {
            if (ready) adsModule.initializedCount++;

            AdsModule.access$invokeInitializationCallback(adsModule, serverSupport, adsModule.isInitialized());
        }
    }

}
