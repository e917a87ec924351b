/*
 * Base for fullscreen ads whose subclasses supply loadAd, showAd and status, while this class
 * gates loading and showing on that status and reports events. A load request starts a new
 * lifecycle, with a fresh lifecycleId and the counter raised by one, and sets loading until a
 * LOADED or FAILED_LOAD event passes through notify. Those flags later explain a failed show.
 * Events go to the observers and then to the tracker, whose custom properties always begin with
 * the adapter id and lifecycle data.
 */
package com.drabenex.ads.core.space.infrastructure.adapter;

import android.app.Activity;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.AdTargetConfigKt;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.adapter.AdAdapter;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;
import java.util.UUID;

public abstract class FullscreenAdAdapter implements Observable<AdSpaceEvent>, AdAdapter {

    private final AdAdapterConfiguration adConfig;
    private final Tracker tracker;
    /**
     * Only stored and exposed through isDebug.
     */
    private final boolean debug;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    private final String adapterId;
    private UUID lifecycleId;
    private int lifecycleCounter;
    /**
     * Set by requestLoad and cleared by a LOADED or FAILED_LOAD event or a missing activity; while
     * set, it blocks overlapping load requests.
     */
    private boolean loading;
    /**
     * Whether the last finished load ended in FAILED_LOAD; it is read only to pick the failed-show
     * reason.
     */
    private boolean failedLoad;

    public FullscreenAdAdapter(@NotNull AdAdapterConfiguration adConfig, @NotNull Tracker tracker) {
        this(adConfig, tracker, false);
    }

    public FullscreenAdAdapter(@NotNull AdAdapterConfiguration adConfig, @NotNull Tracker tracker, boolean debug) {
        this(adConfig, tracker, debug, new ObservableSupport<AdSpaceEvent>());
    }

    private FullscreenAdAdapter(@NotNull AdAdapterConfiguration adConfig, @NotNull Tracker tracker, boolean debug,
                                @NotNull ObservableSupport<AdSpaceEvent> observableSupport) {
        this.adConfig = adConfig;
        this.tracker = tracker;
        this.debug = debug;
        this.observableSupport = observableSupport;
        this.adapterId = UUID.randomUUID().toString();
        this.lifecycleId = UUID.randomUUID();
        // adapterProperties rebuilds its map on each get, so the tracker sees the current
        // lifecycle id and counter rather than the values at construction.
        this.tracker.setCustomTrackingProperties(adapterProperties());
    }

    @Override
    public final void requestLoad(@NotNull AdTargetConfig targetConfig) {
        // Loads only when status is UNAVAILABLE and no load is running; an AVAILABLE ad or a
        // pending request makes this call do nothing.
        if (!isUnavailable() || loading) return;
        loading = true;
        lifecycleId = UUID.randomUUID();
        lifecycleCounter++;
        // REQUESTED is sent before the activity is resolved, so it goes out even when the null
        // check below throws.
        notify(createEvent(AdSpaceEventType.REQUESTED));
        Activity activity = AdTargetConfigKt.getActivity(targetConfig);
        if (activity == null) {
            // loading is reset before throwing so that a later call can start a load.
            loading = false;
            throw new NullPointerException();
        }
        loadAd(activity);
    }

    @Override
    public final void showOn(@NotNull AdTargetConfig targetConfig) {
        // Only AVAILABLE and UNAVAILABLE are acted on; any other status shows nothing and emits
        // nothing.
        if (isAvailable()) {
            notify(createEvent(AdSpaceEventType.INTENTION_SHOW));
            Activity activity = AdTargetConfigKt.getActivity(targetConfig);
            if (activity == null) {
                throw new NullPointerException();
            }
            showAd(activity);
        } else if (isUnavailable()) {
            // This FAILED_SHOW goes straight to observers and tracker without passing through
            // notify, so it carries the local reason instead of "mediator" and leaves the loading
            // flags unchanged.
            AdSpaceEvent event = new AdSpaceEvent(AdSpaceEventType.FAILED_SHOW, getAdConfig(),
                    getEventExtraProperties(AdSpaceEventType.FAILED_SHOW).plus(failureReasonProperties(AdSpaceEventType.FAILED_SHOW))
            );
            observableSupport.notify(event);
            tracker.notify(event);
        }
    }

    @NotNull
    @Override
    public AdStatus requestStatus() {
        // STATUS_READY is sent for AVAILABLE and STATUS_NOT_READY for UNAVAILABLE; other statuses
        // are returned with no event.
        AdStatus status = status();
        notifyStatus(status);
        return status;
    }

    @Override
    public void setCustomProperties(@NotNull CustomTrackingProperties customTrackingProperties) {
        // Adapter properties are added again so custom properties extend the adapter_id and
        // lifecycle data instead of replacing them.
        tracker.setCustomTrackingProperties(adapterProperties().plus(customTrackingProperties));
    }

    @NotNull
    @Override
    public AdAdapterConfiguration getAdConfig() {
        return adConfig;
    }

    @Override
    public void notify(@NotNull AdSpaceEvent event) {
        // Subclasses report load results through here: FAILED_LOAD sets failedLoad, LOADED clears
        // it, and both end loading.
        if (event.hasAnyTypeOf(AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD)) {
            loading = false;
            failedLoad = event.has(AdSpaceEventType.FAILED_LOAD);
        }
        // A FAILED_SHOW passed to notify gets reason "mediator" added before it is dispatched.
        AdSpaceEvent mediatedEvent = withMediatorReason(event);
        observableSupport.notify(mediatedEvent);
        tracker.notify(mediatedEvent);
    }

    @Override
    public void addObserver(@NotNull Observer<AdSpaceEvent> observer) {
        observableSupport.addObserver(observer);
    }

    @Override
    public void removeObserver(@NotNull Observer<AdSpaceEvent> observer) {
        observableSupport.removeObserver(observer);
    }

    @Override
    public void clearObservers() {
        observableSupport.clearObservers();
    }

    @Override
    public final CustomTrackingProperties getEventExtraProperties(@NotNull AdSpaceEventType adSpaceEventType) {
        return getAdditionalProperties(adSpaceEventType);
    }

    protected final AdSpaceEvent createEvent(@NotNull AdSpaceEventType type) {
        return new AdSpaceEvent(type, getAdConfig(), getEventExtraProperties(type));
    }

    /**
     * Hook for subclasses to add per-event properties; the default adds none.
     */
    protected CustomTrackingProperties getAdditionalProperties(@NotNull AdSpaceEventType adSpaceEventType) {
        return CustomTrackingProperties.Companion.getEmptyTrackingProperties();
    }

    protected abstract void showAd(@NotNull Activity activity);

    protected abstract void loadAd(@NotNull Activity activity);

    protected abstract AdStatus status();

    public final boolean isDebug() {
        return debug;
    }

    private void notifyStatus(AdStatus status) {
        if (status == AdStatus.AVAILABLE) {
            notify(createEvent(AdSpaceEventType.STATUS_READY));
        } else if (status == AdStatus.UNAVAILABLE) {
            notify(createEvent(AdSpaceEventType.STATUS_NOT_READY));
        }
    }

    private CustomTrackingProperties reasonProperties(String reason) {
        return new CustomTrackingProperties() {
            @Override
            public Map<String, Object> get() {
                return MapsKt.mapOf(TuplesKt.to("reason", reason));
            }
        };
    }

    private CustomTrackingProperties failureReasonProperties(AdSpaceEventType eventType) {
        if (!isFailedShow(eventType)) {
            return CustomTrackingProperties.Companion.getEmptyTrackingProperties();
        }
        // A running load gives "not_ready", otherwise a failed last load gives "not_available",
        // otherwise "not_requested"; e.g. loading false and failedLoad true yields
        // "not_available".
        return loading ? reasonProperties("not_ready") : failedLoad ? reasonProperties("not_available") : reasonProperties("not_requested");
    }

    private boolean isAvailable() {
        return status() == AdStatus.AVAILABLE;
    }

    private boolean isUnavailable() {
        return status() == AdStatus.UNAVAILABLE;
    }

    private boolean isFailedShow(AdSpaceEventType eventType) {
        return eventType == AdSpaceEventType.FAILED_SHOW;
    }

    private CustomTrackingProperties adapterProperties() {
        return new CustomTrackingProperties() {
            @Override
            public Map<String, Object> get() {
                return MapsKt.mapOf(TuplesKt.to("adapter_id", adapterId), TuplesKt.to("lifecycle_id", lifecycleId.toString()), TuplesKt.to("lifecycle_counter", lifecycleCounter));
            }
        };
    }

    private AdSpaceEvent withMediatorReason(AdSpaceEvent event) {
        return event.hasAnyTypeOf(AdSpaceEventType.FAILED_SHOW) ?
                new AdSpaceEvent(
                    event.getType(), event.getAdConfig(), event.getExtraTrackingProperties().plus(reasonProperties("mediator"))
                ) : event;
    }
}
