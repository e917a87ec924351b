/*
 * Stand-in for the AppMonet bidder SDK (com.monet.bidder; no registry serves it). Plain stand-in:
 * no bidder is reachable from it, so addBids hands the request back without bids. Members
 * written from the callers in the project.
 */
package com.monet.bidder;

import android.app.Application;
import android.content.Context;
import android.webkit.ValueCallback;

import com.google.android.gms.ads.StandInMainThread;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public final class AppMonet {
    private static AppMonetConfiguration configuration;

    private AppMonet() {
    }

    public static void init(Context context, AppMonetConfiguration appMonetConfiguration) {
        configuration = appMonetConfiguration;
    }

    public static void registerCallbacks(Application application) {
    }

    /** No bids: the request comes back as it was sent. */
    public static void addBids(Object adView, final PublisherAdRequest request, int timeout, final ValueCallback<PublisherAdRequest> callback) {
        StandInMainThread.post(() -> callback.onReceiveValue(request));
    }
}
