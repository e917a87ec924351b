package com.drabenex.ads.google.dfp;

import com.drabenex.ads.google.dfp.prebid.merger.InterstitialDfpRequestMerger;

import j.f.b.t;

// Constructor reference to InterstitialDfpRequestMerger.
final class InterstitialMergerFactory extends j.f.b.j_2 implements j.f.a.a_2<InterstitialDfpRequestMerger> {
    /**
     * There is no bound receiver. Every invoke builds a new merger, so no merger state is shared
     * between requests.
     */
    InterstitialMergerFactory() {
        super(0);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final j.k.e_2 m() {
        return t.a(InterstitialDfpRequestMerger.class);
    }

    @Override
    public final String o() {
        // The descriptor names the no-argument constructor, which returns void, V.
        return "<init>()V";
    }

    @Override
    public final InterstitialDfpRequestMerger invoke() {
        return new InterstitialDfpRequestMerger();
    }

    public static final InterstitialMergerFactory instance = new InterstitialMergerFactory();
}
