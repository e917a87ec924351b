/*
 * Runs an AdMob interstitial as a fullscreen adapter. loadAd creates a new InterstitialAd bound to
 * the activity, with the configured unit id and a listener, and loads a request built from consent
 * and debug settings. showAd shows the ad if one is held. The listener reports SDK callbacks as
 * AdSpaceEvent objects through notify, and after a close or a failed load it drops the ad, so
 * status stays UNAVAILABLE until the next loadAd.
 */
package com.drabenex.ads.google.admob;

import android.app.Activity;
import android.content.Context;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;
import com.drabenex.ads.google.utils.GoogleAdapterUtilsKt;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class AdmobInterstitialAdapter extends FullscreenAdAdapter {
    /**
     * Null before the first load and after a close or failed load; status, showAd and the tracking
     * properties all check it for null.
     */
    private InterstitialAd interstitialAd;

    private final InterstitialAd createAd(AdAdapterConfiguration adConfig, Activity activity) {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(adConfig.getId());
        ad.setAdListener(this.createAdListener());
        return ad;
    }

    private final void releaseAd() {
        // Detaching the listener stops later callbacks from the released ad reaching this adapter.
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.setAdListener(null);
        }

        this.interstitialAd = null;
    }

    private final AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdClosed() {
                // A close reports CLOSED and then COMPLETED. The ad is released only after both,
                // so it is still held while they are notified.
                AdmobInterstitialAdapter adapter = AdmobInterstitialAdapter.this;
                AdSpaceEvent event = adapter.createEvent(AdSpaceEventType.CLOSED);
                adapter.notify(event);
                AdSpaceEvent completedEvent = adapter.createEvent(AdSpaceEventType.COMPLETED);
                adapter.notify(completedEvent);
                AdmobInterstitialAdapter.this.releaseAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load reports FAILED_LOAD and then releases the ad, so status reads
                // UNAVAILABLE.
                AdmobInterstitialAdapter adapter = AdmobInterstitialAdapter.this;
                AdSpaceEvent event = adapter.createEvent(AdSpaceEventType.FAILED_LOAD);
                adapter.notify(event);
                AdmobInterstitialAdapter.this.releaseAd();
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app is reported as a click, and the ad is kept.
                AdmobInterstitialAdapter adapter = AdmobInterstitialAdapter.this;
                AdSpaceEvent event = adapter.createEvent(AdSpaceEventType.CLICK);
                adapter.notify(event);
            }

            @Override
            public void onAdLoaded() {
                AdmobInterstitialAdapter adapter = AdmobInterstitialAdapter.this;
                AdSpaceEvent event = adapter.createEvent(AdSpaceEventType.LOADED);
                adapter.notify(event);
            }

            @Override
            public void onAdOpened() {
                // Opening reports SHOW followed by IMPRESSION, in that order.
                AdmobInterstitialAdapter adapter = AdmobInterstitialAdapter.this;
                AdSpaceEvent showEvent = adapter.createEvent(AdSpaceEventType.SHOW);
                adapter.notify(showEvent);
                AdSpaceEvent event = adapter.createEvent(AdSpaceEventType.IMPRESSION);
                adapter.notify(event);
            }
        };
    }

    @Override
    protected CustomTrackingProperties getAdditionalProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        InterstitialAd ad = this.interstitialAd;
        // Once the ad is released, null response info is passed on.
        return GoogleAdapterUtilsKt.googleCustomTrackingProperties(adSpaceEventType, ad != null ? ad.getResponseInfo() : null);
    }

    @Override
    public void dispose() {
    }

    @Override
    protected void loadAd(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Each load replaces the held ad with a new one, so later showAd and status calls refer to
        // the newest request.
        this.interstitialAd = this.createAd(this.getAdConfig(), activity);
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            Context context = activity;
            boolean debug = this.isDebug();
            ad.loadAd(this.buildAdRequest(context, debug));
        }

    }

    @Override
    protected void showAd(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            // With no prior loadAd, or after a release, this does nothing.
            ad.show();
        }

    }

    @Override
    protected AdStatus status() {
        InterstitialAd ad = this.interstitialAd;
        // AVAILABLE only when an ad is held and the SDK reports it loaded; a pending or released
        // ad gives UNAVAILABLE.
        return ad != null && ad.isLoaded() ? AdStatus.AVAILABLE : AdStatus.UNAVAILABLE;
    }

    private final AdRequest buildAdRequest(Context context, boolean debug) {
        AdRequestExtensions extensions = AdRequestExtensions.INSTANCE;
        AdRequest.Builder builder = new AdRequest.Builder();
        // Test devices are added only in debug mode, then the consent flag is applied.
        AdRequest request = extensions.addNonPersonalizedAdsFlags(extensions.addTestDevice(builder, context, debug)).build();
        Intrinsics.checkExpressionValueIsNotNull(request, "AdRequest.Builder()\n\t\t\t.…zedAdsFlags()\n\t\t\t.build()");
        return request;
    }

    public AdmobInterstitialAdapter(AdAdapterConfiguration adConfig, Tracker tracker, boolean debug) {
        super(adConfig, tracker, debug);
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
    }

    // Default-arguments constructor: bits of mask select which arguments take their defaults.
    public AdmobInterstitialAdapter(AdAdapterConfiguration adConfig, Tracker tracker, boolean debug, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 4 forces debug to false; otherwise the given value is used.
        this(adConfig, tracker, (mask & 4) != 0 ? false : debug);
    }
}
