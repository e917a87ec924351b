/*
 * Adapts a MoPubView banner to the embedded ad interface. The constructor puts a listener, the ad
 * unit id and the test flag on the view, requestLoad waits for SDK initialization before loading,
 * and the listener turns MoPub callbacks into AdSpaceEvents. Events go out through the
 * ObservableSupport, which also receives the add, remove and clear observer calls. Status is
 * always AVAILABLE, and getEventExtraProperties returns empty properties for every event type.
 */
package com.drabenex.ads.mopub;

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
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MopubBannerAdapter implements IEmbeddedAdapterNetwork, Observable<AdSpaceEvent> {

    private final AdAdapterConfiguration adConfig;
    /**
     * Package-private so that BannerLoadCallback can call loadAd on it.
     */
    final MoPubView bannerView;
    private final boolean testing;
    private final ObservableSupport<AdSpaceEvent> observableSupport;

    /**
     * Mask 4 marks the third argument, the tracking properties, to take its default, so the null
     * passed there is not used; the adapter's own mask constructor follows the same convention.
     */
    private final AdSpaceEvent createEvent(AdSpaceEventType eventType) {
        return new AdSpaceEvent(eventType, this.adConfig, (CustomTrackingProperties)null, 4, (DefaultConstructorMarker)null);
    }

    /**
     * Resizes only a view that has no parent yet and already has layout params, setting it to 320
     * by 50 from BANNER_SIZE; an attached view or one without params is left unchanged.
     */
    final void adjustLayoutParams() {
        if (this.bannerView.getParent() == null && this.bannerView.getLayoutParams() != null) {
            this.bannerView.getLayoutParams().width = MopubBannerAdapterKt.BANNER_SIZE.getWidth();
            this.bannerView.getLayoutParams().height = MopubBannerAdapterKt.BANNER_SIZE.getHeight();
        }

    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return this.adConfig;
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        return CustomTrackingProperties.Companion.getEmptyTrackingProperties();
    }

    @Override
    public void requestLoad() {
        Context context = this.bannerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        // Loads at once if MoPub is initialized; otherwise the load runs after initialization,
        // which this call starts with this ad unit id.
        MopubInitializer.ifInitialized(context, this.adConfig.getId(), new BannerLoadCallback(this));
    }

    @Override
    public AdStatus status() {
        // Reports AVAILABLE whether or not a banner has loaded.
        return AdStatus.AVAILABLE;
    }

    private final MoPubView.BannerAdListener createBannerListener() {
        // Maps MoPub callbacks to events: clicked to CLICK, failed to FAILED_LOAD, loaded to
        // LOADED; collapsed and expanded only check their arguments and emit nothing.
        return (MoPubView.BannerAdListener)(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerClicked(MoPubView banner) {
                Intrinsics.checkParameterIsNotNull(banner, "banner");
                MopubBannerAdapter.this.notify(MopubBannerAdapter.this.createEvent(AdSpaceEventType.CLICK));
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                Intrinsics.checkParameterIsNotNull(banner, "banner");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                Intrinsics.checkParameterIsNotNull(banner, "banner");
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                Intrinsics.checkParameterIsNotNull(banner, "banner");
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                MopubBannerAdapter.this.notify(MopubBannerAdapter.this.createEvent(AdSpaceEventType.FAILED_LOAD));
            }

            @Override
            public void onBannerLoaded(MoPubView banner) {
                Intrinsics.checkParameterIsNotNull(banner, "banner");
                MopubBannerAdapter.this.notify(MopubBannerAdapter.this.createEvent(AdSpaceEventType.LOADED));
            }
        });
    }

    @Override
    public void notify(AdSpaceEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Delegates to the ObservableSupport given at construction, which also holds the observers
        // added through addObserver.
        this.observableSupport.notify(event);
    }

    public MopubBannerAdapter(MoPubView view, AdAdapterConfiguration adConfig, boolean testing, ObservableSupport<AdSpaceEvent> observableSupport) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(observableSupport, "observableSupport");
        this.bannerView = view;
        this.adConfig = adConfig;
        this.testing = testing;
        this.observableSupport = observableSupport;
        // The listener is attached in the constructor, so callbacks from every later load report
        // through this adapter.
        MoPubView banner = this.bannerView;
        banner.setBannerAdListener(this.createBannerListener());
        banner.setAdUnitId(this.adConfig.getId());
        banner.setTesting(this.testing);
    }

    // Applies the defaults for the arguments flagged in mask
    public MopubBannerAdapter(MoPubView view, AdAdapterConfiguration adConfig, boolean testing, ObservableSupport observableSupport, int mask, DefaultConstructorMarker marker) {
        // Bit 4 makes testing false and bit 8 makes a fresh ObservableSupport; the embedded
        // factory passes mask 8 with a null support, so it gets a new support while keeping its
        // own testing value.
        this(view, adConfig, (mask & 4) != 0 ? false : testing, (mask & 8) != 0 ? new ObservableSupport() : observableSupport);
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
}
