package com.drabenex.ads.google.dfp;

import com.drabenex.ads.google.dfp.prebid.merger.BannerDfpRequestMerger;

import j.f.b.t;

// Constructor reference to BannerDfpRequestMerger.
final class BannerMergerFactory extends j.f.b.j_2 implements j.f.a.a_2<BannerDfpRequestMerger> {
    /**
     * There is no bound receiver. The shared instance is handed to every embedded
     * PrebidDfpRequestProvider, and each invoke yields a new merger.
     */
    BannerMergerFactory() {
        super(0);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final j.k.e_2 m() {
        return t.a(BannerDfpRequestMerger.class);
    }

    @Override
    public final String o() {
        // The descriptor names the no-argument constructor, which returns void, V.
        return "<init>()V";
    }

    @Override
    public final BannerDfpRequestMerger invoke() {
        return new BannerDfpRequestMerger();
    }

    public static final BannerMergerFactory instance = new BannerMergerFactory();
}
