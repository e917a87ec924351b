package com.drabenex.ads.core.config;

import j.f.a.l_2;
import j.f.b.m_2;
import j.t;

final class InitializationCallback extends m_2 implements l_2 {

    final ServerSupport serverSupport;
    final AdsModule adsModule;

    InitializationCallback(ServerSupport serverSupport, AdsModule adsModule) {
        super(1);
        this.serverSupport = serverSupport;
        this.adsModule = adsModule;
    }

    @Override
    public Object invoke(Object o) {
        onReadyChanged((Boolean) o);
        return t.a;
    }

    public void onReadyChanged(boolean ready) {
        // Locked on the module so the increment and the isInitialized report stay atomic. False
        // still reports, and a repeated true counts twice.
        synchronized (adsModule) {
            if (ready) adsModule.initializedCount++;

            AdsModule.access$invokeInitializationCallback(adsModule, serverSupport, adsModule.isInitialized());
        }
    }

}
