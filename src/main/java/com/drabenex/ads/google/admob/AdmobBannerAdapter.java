/*
 * Wraps an AdMob banner AdView as an embedded ad network adapter that other code observes. The
 * constructor attaches a listener, the banner size and the configured ad unit id to the view.
 * requestLoad builds a fresh request and loads it into the view. The listener turns SDK callbacks
 * into AdSpaceEvent objects and passes them through notify to the ObservableSupport, which also
 * backs addObserver, removeObserver and clearObservers.
 */
package com.drabenex.ads.google.admob;

import android.content.Context;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapterNetwork;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.ads.google.utils.GoogleAdapterUtilsKt;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdmobBannerAdapter implements IEmbeddedAdapterNetwork, Observable<AdSpaceEvent> {
    /**
     * The banner view that loads the ad; its response info feeds the tracking properties.
     */
    private final AdView view;
    private final AdAdapterConfiguration adConfig;
    /**
     * When true, each request registers test devices.
     */
    private final boolean testMode;
    /**
     * Holds the registered observers; notify fans every event out to them.
     */
    private final ObservableSupport<AdSpaceEvent> observableSupport;

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return this.adConfig;
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        // Reads the response info the view currently holds, so the properties reflect its most
        // recent load.
        return GoogleAdapterUtilsKt.googleCustomTrackingProperties(adSpaceEventType, this.view.getResponseInfo());
    }

    @Override
    public void requestLoad() {
        // A new request is built on every call, so consent status and testMode are read at load
        // time.
        AdRequest adRequest = this.buildAdRequest();
        this.view.loadAd(adRequest);
    }

    @Override
    public AdStatus status() {
        // Reports AVAILABLE regardless of load state; load results reach observers only through
        // LOADED and FAILED_LOAD events.
        return AdStatus.AVAILABLE;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.observableSupport.notify(event);
    }

    private final AdRequest buildAdRequest() {
        AdRequestExtensions extensions = AdRequestExtensions.INSTANCE;
        AdRequest.Builder builder = new AdRequest.Builder();
        Context context = this.view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        // Test devices are added first, then the consent flag, and build comes last.
        AdRequest request = extensions.addNonPersonalizedAdsFlags(extensions.addTestDevice(builder, context, this.testMode)).build();
        Intrinsics.checkExpressionValueIsNotNull(request, "AdRequest.Builder()\n    …gs()\n            .build()");
        return request;
    }

    private final AdSpaceEvent createEvent(AdSpaceEventType type) {
        // Uses the Kotlin default-arguments constructor. Mask 4 sets bit 2, so the third argument
        // takes its default and the null passed for it is ignored.
        return new AdSpaceEvent(type, this.adConfig, null, 4, null);
    }

    private final AdListener createAdListener() {
        // Maps a load failure to FAILED_LOAD, a successful load to LOADED and the ad opening to
        // CLICK. Closing the ad and leaving the app produce no event.
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdmobBannerAdapter adapter = AdmobBannerAdapter.this;
                AdSpaceEvent event = adapter.createEvent(AdSpaceEventType.FAILED_LOAD);
                adapter.notify(event);
            }

            @Override
            public void onAdLoaded() {
                AdmobBannerAdapter adapter = AdmobBannerAdapter.this;
                AdSpaceEvent event = adapter.createEvent(AdSpaceEventType.LOADED);
                adapter.notify(event);
            }

            @Override
            public void onAdOpened() {
                AdmobBannerAdapter adapter = AdmobBannerAdapter.this;
                AdSpaceEvent event = adapter.createEvent(AdSpaceEventType.CLICK);
                adapter.notify(event);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        };
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.addObserver(observer);
    }

    @Override
    public void clearObservers() {
        this.observableSupport.clearObservers();
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.removeObserver(observer);
    }

    public AdmobBannerAdapter(AdView view, AdAdapterConfiguration adConfig, boolean testMode, ObservableSupport<AdSpaceEvent> observableSupport) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(observableSupport, "observableSupport");
        this.view = view;
        this.adConfig = adConfig;
        this.testMode = testMode;
        this.observableSupport = observableSupport;
        // The AdMob SDK needs the size and ad unit id before loadAd, so they are set here, before
        // any requestLoad.
        AdView adView = this.view;
        AdListener adListener = this.createAdListener();
        adView.setAdListener(adListener);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(this.adConfig.getId());
    }

    // Default-arguments constructor: bits of mask select which arguments take their defaults.
    public AdmobBannerAdapter(AdView view, AdAdapterConfiguration adConfig, boolean testMode, ObservableSupport<AdSpaceEvent> observableSupport, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 8, as the factory passes, keeps testMode but creates a fresh
        // ObservableSupport. Mask 4 forces testMode to false, and mask 12 does both.
        this(view, adConfig, (mask & 4) != 0 ? false : testMode, (mask & 8) != 0 ? new ObservableSupport<AdSpaceEvent>() : observableSupport);
    }
}
