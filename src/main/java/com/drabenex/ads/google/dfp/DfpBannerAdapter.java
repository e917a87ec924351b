/*
 * Sets up one DFP banner view and turns its outcomes into events. The constructor gives the
 * PublisherAdView its single size, unit id and listener, and subscribes the adapter to the prebid
 * request provider. requestLoad hands the provider a request config and a sender bound to this
 * adapter, and sendAdRequest loads a finished request in the view. The listener's callbacks and
 * the provider's events both pass through notify into one ObservableSupport, which holds the
 * adapter's observers.
 */
package com.drabenex.ads.google.dfp;

import android.content.Context;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.EmbeddedTargetViewSize;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapterNetwork;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.ads.google.dfp.prebid.BannerAdRequestConfig;
import com.drabenex.ads.google.dfp.prebid.PrebidDfpRequestProvider;
import com.drabenex.ads.google.utils.GoogleAdapterUtilsKt;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The DFP banner of an embedded space: the prebid providers build its request, which is then
 * loaded in a PublisherAdView of the target's size. Its prebid events reach its observers too.
 */
public final class DfpBannerAdapter implements IEmbeddedAdapterNetwork, Observable<AdSpaceEvent>, Observer<AdSpaceEvent> {
    /**
     * Set up once, in the constructor, and shared with each request config and with the tracking
     * properties, which read its latest response info.
     */
    final PublisherAdView view;
    private final AdAdapterConfiguration adConfig;
    private final CustomSegmentProperties customSegmentProperties;
    private final boolean debug;
    private final PrebidDfpRequestProvider requestProvider;
    /**
     * Holds this adapter's observers; every event, whether from the view or from the provider,
     * goes out through it.
     */
    private final ObservableSupport<AdSpaceEvent> observableSupport;

    public DfpBannerAdapter(PublisherAdView view, AdAdapterConfiguration adConfig, CustomSegmentProperties customSegmentProperties,
                            boolean debug, EmbeddedTargetViewSize viewSize, PrebidDfpRequestProvider requestProvider,
                            ObservableSupport<AdSpaceEvent> observableSupport) {
        // Only view and adConfig are checked here; a null requestProvider or viewSize throws
        // NullPointerException a few lines below, where it is first used.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        this.view = view;
        this.adConfig = adConfig;
        this.customSegmentProperties = customSegmentProperties;
        this.debug = debug;
        this.requestProvider = requestProvider;
        this.observableSupport = observableSupport;
        // The subscription starts at construction, before any requestLoad, so provider events
        // reach notify from then on.
        this.requestProvider.addObserver(this);
        // The banner gets exactly one size, taken from the target view: a 320 by 50 target gives
        // AdSize(320, 50).
        view.setAdSizes(new AdSize(viewSize.getWidth(), viewSize.getHeight()));
        view.setAdUnitId(adConfig.getId());
        // The listener maps the view's load callbacks to LOADED, FAILED_LOAD and CLICK events.
        view.setAdListener(createAdListener());
    }

    // Default-argument form: bit 64 of mask gives the adapter its own ObservableSupport
    public DfpBannerAdapter(PublisherAdView view, AdAdapterConfiguration adConfig, CustomSegmentProperties customSegmentProperties,
                            boolean debug, EmbeddedTargetViewSize viewSize, PrebidDfpRequestProvider requestProvider,
                            ObservableSupport<AdSpaceEvent> observableSupport, int mask, DefaultConstructorMarker marker) {
        // A mask of 64 (binary 1000000) discards the passed observableSupport and creates a fresh
        // one, while a mask of 0 keeps it; no other bit is read here.
        this(view, adConfig, customSegmentProperties, debug, viewSize, requestProvider,
                (mask & 64) != 0 ? new ObservableSupport<AdSpaceEvent>() : observableSupport);
    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return adConfig;
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType type) {
        // Combines Google's properties, built from the view's latest response info, with the
        // provider's properties for the same event type using plus.
        return GoogleAdapterUtilsKt.googleCustomTrackingProperties(type, view.getResponseInfo())
                .plus(requestProvider.getEventExtraProperties(type));
    }

    /** The prebid providers build the request; BannerAdRequestSender loads it when it comes. */
    @Override
    public void requestLoad() {
        String deviceId = new TestDeviceIdProvider(this).invoke();
        // The config bundles the view, segments, debug flag and test device id, and the provider
        // builds the request from it.
        requestProvider.provide(adConfig, new BannerAdRequestConfig(view, customSegmentProperties, debug, deviceId),
                new BannerAdRequestSender(this));
    }

    final void sendAdRequest(PublisherAdRequest request) {
        // Starts the network load; the result comes back through the listener set in the
        // constructor.
        view.loadAd(request);
    }

    @Override
    public AdStatus status() {
        // Reports AVAILABLE unconditionally, whether or not a load has happened or succeeded.
        return AdStatus.AVAILABLE;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        // Both the listener's callbacks and the provider's events arrive here before they reach
        // this adapter's observers.
        observableSupport.notify(event);
    }

    private AdSpaceEvent createEvent(AdSpaceEventType type) {
        // Every event carries this adapter's configuration, so observers can tell which ad unit
        // sent it.
        return new AdSpaceEvent(type, adConfig);
    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is dropped; observers only learn that the load failed.
                DfpBannerAdapter.this.notify(createEvent(AdSpaceEventType.FAILED_LOAD));
            }

            @Override
            public void onAdLoaded() {
                DfpBannerAdapter.this.notify(createEvent(AdSpaceEventType.LOADED));
            }

            @Override
            public void onAdOpened() {
                // An opened ad is reported as a click.
                DfpBannerAdapter.this.notify(createEvent(AdSpaceEventType.CLICK));
            }
        };
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        observableSupport.addObserver(observer);
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        observableSupport.removeObserver(observer);
    }

    @Override
    public void clearObservers() {
        // Clears only this adapter's observers; its own subscription to the request provider stays
        // in place.
        observableSupport.clearObservers();
    }
}
