/*
 * Wraps an embedded ad network and registers itself as that network's observer. It republishes
 * every network event to its own observers after updating its load state. requestLoad starts a new
 * load lifecycle only when none is running, emits REQUESTED and then asks the network to load; a
 * LOADED or FAILED_LOAD event ends the lifecycle. getEventExtraProperties adds the lifecycle id,
 * the lifecycle count and, for impressions, a per-lifecycle number to the network's own
 * properties.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;
import java.util.UUID;

public final class EmbeddedAdAdapterLoader implements IEmbeddedAdapterNetwork, Observer<AdSpaceEvent>,
        Observable<AdSpaceEvent> {

    private final IEmbeddedAdapterNetwork adapterNetwork;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    /**
     * Set by a LOADED event or by setLoaded and cleared only through setLoaded; a later
     * FAILED_LOAD leaves it true, so status stays AVAILABLE.
     */
    private boolean loaded;
    private boolean loadInProgress;
    private UUID lifecycleId;
    private int lifecycleCounter;
    /**
     * Reset to zero by requestLoad and raised by each LOADED event; after one request and one
     * LOADED, an IMPRESSION event carries impression_number 1.
     */
    private int impressionCounter;

    public EmbeddedAdAdapterLoader(IEmbeddedAdapterNetwork adapterNetwork,
                                   ObservableSupport<AdSpaceEvent> observableSupport) {
        this.adapterNetwork = adapterNetwork;
        this.observableSupport = observableSupport;
        this.adapterNetwork.addObserver(this);
        this.lifecycleId = UUID.randomUUID();
    }

    // Default-argument form: bit 2 of mask gives the loader its own ObservableSupport
    public EmbeddedAdAdapterLoader(IEmbeddedAdapterNetwork adapterNetwork, ObservableSupport<AdSpaceEvent> observableSupport,
                                   int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(adapterNetwork, (mask & 2) != 0 ? new ObservableSupport<AdSpaceEvent>() : observableSupport);
    }

    private AdSpaceEvent createRequestedEvent() {
        AdSpaceEventType type = AdSpaceEventType.REQUESTED;
        // Built from the network's own extra properties, so this REQUESTED event does not carry
        // the lifecycle fields that getEventExtraProperties adds.
        return new AdSpaceEvent(type, adapterNetwork.getAdConfiguration(),
                adapterNetwork.getEventExtraProperties(type));
    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return adapterNetwork.getAdConfiguration();
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Map<String, Object> properties = MapsKt.mutableMapOf(TuplesKt.to("lifecycle_id", lifecycleId.toString()), TuplesKt.to("lifecycle_counter", lifecycleCounter));
        if (adSpaceEventType == AdSpaceEventType.IMPRESSION) {
            properties.put("impression_number", impressionCounter);
        }
        CustomTrackingProperties extraProperties = CustomTrackingProperties.Companion.from(properties);
        CustomTrackingProperties originalProperties = adapterNetwork.getEventExtraProperties(adSpaceEventType);
        return originalProperties.plus(extraProperties);
    }

    public final boolean getLoaded() {
        return loaded;
    }

    public final ObservableSupport<AdSpaceEvent> getObservableSupport() {
        return observableSupport;
    }

    @Override
    public void requestLoad() {
        // A call made while a load is running does nothing, so the id and counter change once per
        // real load; for a fresh loader, two calls before LOADED leave lifecycleCounter at 1.
        if (!loadInProgress) {
            loadInProgress = true;
            lifecycleId = UUID.randomUUID();
            impressionCounter = 0;
            lifecycleCounter++;
            AdSpaceEvent event = createRequestedEvent();
            // REQUESTED goes through this class's notify, which leaves the flags alone and passes
            // it to observers before the network is asked to load.
            notify(event);
            adapterNetwork.requestLoad();
        }
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public AdStatus status() {
        return loaded ? AdStatus.AVAILABLE : AdStatus.UNAVAILABLE;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        // Either outcome ends the in-progress load, so the next requestLoad can start a new
        // lifecycle.
        if (event.hasAnyTypeOf(AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD)) {
            loadInProgress = false;
        }
        if (event.has(AdSpaceEventType.LOADED)) {
            loaded = true;
            impressionCounter++;
        }
        observableSupport.notify(event);
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        observableSupport.addObserver(observer);
    }

    @Override
    public void clearObservers() {
        observableSupport.clearObservers();
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        observableSupport.removeObserver(observer);
    }

}
