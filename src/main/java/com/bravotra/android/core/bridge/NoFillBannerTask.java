/*
 * Tells a banner's listener that loading failed with the fixed reason "No fill", logging the same
 * text first. It holds the banner and listener passed at construction.
 */
package com.bravotra.android.core.bridge;

import android.content.Context;

import com.bravotra.android.Ads.BannerInner;
import com.bravotra.android.core.SdkLogger;
import com.bravotra.android.core.tasks.ContextTask;

class NoFillBannerTask extends ContextTask {
    final BannerInner.Listener listener;
    final BannerInner banner;
    final AdController owner;

    NoFillBannerTask(AdController instance, Context context, BannerInner.Listener bannerViewProxyListener, BannerInner bannerView) {
        super(context);
        owner = instance;
        listener = bannerViewProxyListener;
        banner = bannerView;
    }

    @Override
    public void onLoadFailed() {
        SdkLogger.d("AdKit", "dbg: >>>> ### onBannerLoadFailed(No fill) ###");
        // listener is called without a null check, so whoever posts this task needs a non-null
        // one.
        listener.onBannerLoadFailed(banner, "No fill");
    }
}
