package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo.AdvertisingIdRetriever;

import j.f.a.a_2;
import j.f.b.m_2;

final class AdvertisingIdRetrieverProvider extends m_2<AdvertisingIdRetriever> implements a_2<AdvertisingIdRetriever> {

    /**
     * Shared instance; every invoke returns a new retriever, so callers never share fetch state
     * through it.
     */
    public static final AdvertisingIdRetrieverProvider INSTANCE = new AdvertisingIdRetrieverProvider();

    AdvertisingIdRetrieverProvider() {
        super(0);
    }

    @Override
    public final AdvertisingIdRetriever invoke() {
        return new AdvertisingIdRetriever();
    }
}
