/*
 * Embedded banner adapter for the test server. It always reports itself AVAILABLE and answers each
 * load request at once with a LOADED event, without doing any real loading. Events go out through
 * an ObservableSupport, to which notify and the three observer methods delegate. The configuration
 * is returned both as the concrete AdSpaceConfiguration and through the AdAdapterConfiguration
 * interface.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapterNetwork;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TestBannerAdapter implements IEmbeddedAdapterNetwork, Observable<AdSpaceEvent> {
    private final AdSpaceConfiguration adConfig;
    private final TestBannerView view;
    /**
     * Holds the observers; TestEmbeddedAdAdapterFactory passes the mask below, so each adapter it
     * builds gets its own fresh instance.
     */
    private final ObservableSupport<AdSpaceEvent> observableSupport;

    public TestBannerAdapter(
            TestBannerView view,
            AdSpaceConfiguration adConfig,
            ObservableSupport<AdSpaceEvent> observableSupport) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(observableSupport, "observableSupport");
        this.view = view;
        this.adConfig = adConfig;
        this.observableSupport = observableSupport;
    }

    /**
     * Uses a new observable support when bit 4 of the flags is set
     */
    public TestBannerAdapter(
            TestBannerView view,
            AdSpaceConfiguration adConfig,
            ObservableSupport<AdSpaceEvent> observableSupport,
            int flags,
            DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge. With bit 4 set, the passed observableSupport is ignored
        // and a new one is made, so a null there is fine; without it, the argument is used as
        // given and the main constructor rejects null.
        this(view, adConfig, (flags & 4) != 0 ? new ObservableSupport<AdSpaceEvent>() : observableSupport);
    }

    public final AdSpaceConfiguration getAdConfig() {
        return this.adConfig;
    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return this.adConfig;
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        // No extra tracking data for any event type; the type is only null-checked.
        return CustomTrackingProperties.Companion.getEmptyTrackingProperties();
    }

    public final TestBannerView getView() {
        return this.view;
    }

    @Override
    public void requestLoad() {
        // Loading does no work here, so LOADED is reported from within the call itself.
        notify(createEvent(AdSpaceEventType.LOADED));
    }

    @Override
    public AdStatus status() {
        // Availability never changes, whether or not a load has happened.
        return AdStatus.AVAILABLE;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        observableSupport.notify(event);
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observableSupport.addObserver(observer);
    }

    @Override
    public void clearObservers() {
        observableSupport.clearObservers();
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observableSupport.removeObserver(observer);
    }

    private AdSpaceEvent createEvent(AdSpaceEventType type) {
        // Mask 4 hands the third AdSpaceEvent argument to its Kotlin default.
        return new AdSpaceEvent(type, adConfig, null, 4, null);
    }
}
