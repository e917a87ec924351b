/*
 * Reports a JSON failure for a banner to its listener as a ContextTask, passing the exception's
 * localized message as the failure reason. It holds the controller, listener and banner it was
 * built with, and onLoadFailed only forwards to the listener.
 */
package com.bravotra.android.core.bridge;

import android.content.Context;

import com.bravotra.android.Ads.BannerInner;
import com.bravotra.android.core.SdkLogger;
import com.bravotra.android.core.tasks.ContextTask;

import org.json.JSONException;

class BannerErrorNotifyTask extends ContextTask {
    final BannerInner banner;
    final JSONException exception;
    final BannerInner.Listener listener;
    final AdController owner;

    BannerErrorNotifyTask(AdController instance, Context context, JSONException e, BannerInner.Listener bannerViewProxyListener, BannerInner bannerView) {
        super(context);
        owner = instance;
        exception = e;
        listener = bannerViewProxyListener;
        banner = bannerView;
    }

    @Override
    public void onLoadFailed() {
        SdkLogger.d("AdKit", "dbg: >>>> ### onBannerLoadFailed(" + exception.getLocalizedMessage() + ") ###");
        // The same localized message is logged and sent, so the log line matches the reason the
        // listener receives; listener is not null-checked here.
        listener.onBannerLoadFailed(banner, exception.getLocalizedMessage());
    }
}
