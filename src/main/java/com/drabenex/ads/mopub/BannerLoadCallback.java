package com.drabenex.ads.mopub;

import j.f.b.m_2;
import j.t;

final class BannerLoadCallback extends m_2 implements j.f.a.a_2 {

    final MopubBannerAdapter adapter;

    @Override
    public Object invoke() {
        this.loadBanner();
        return t.a;
    }

    /**
     * The layout is sized before loadAd, so a detached view requests the banner at BANNER_SIZE.
     */
    public final void loadBanner() {
        this.adapter.adjustLayoutParams();
        this.adapter.bannerView.loadAd();
    }

    BannerLoadCallback(MopubBannerAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }
}
