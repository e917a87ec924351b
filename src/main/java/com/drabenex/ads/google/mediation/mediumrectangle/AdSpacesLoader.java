/*
 * Loads one banner ad space per ad unit id and reports a single outcome to a Listener. The outcome
 * is success on the first LOADED event, or failure once every space has failed or the delayed
 * timeout fires with nothing loaded. loadSpaces creates the spaces, attaches an observer to each,
 * shows them, and then schedules the timeout through dispatchDelayed. The loaded flag is the
 * shared gate: after success or failure sets it, later load events are ignored, but clicks still
 * reach the listener. Observer callbacks run synchronized on the loader. loadSpaces must run
 * before onDestroy, which disposes the spaces it created.
 */
package com.drabenex.ads.google.mediation.mediumrectangle;

import com.drabenex.ads.core.config.domain.AdServer;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.config.domain.AdType;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.infrastructure.EmbeddedAdSpaceFactory;
import com.drabenex.ads.core.utils.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class AdSpacesLoader {

    private final List<String> adUnitIds;
    private final Function0<EmbeddedAdTargetConfig> createTargetConfig;
    /**
     * Counts FAILED_LOAD events since the last reset and is compared with the number of spaces.
     */
    private int failedCount;
    /**
     * Set by both success and failLoading, so it means the outcome has already been reported, not
     * only that an ad loaded.
     */
    private boolean loaded;
    private final EmbeddedAdSpaceFactory spaceFactory;
    private final Listener listener;
    /**
     * Null until loadSpaces assigns it.
     */
    private List<? extends AdSpace> adSpaces;
    private final Function1<Function0<Unit>, Unit> dispatchDelayed;

    public AdSpacesLoader(List<String> adUnitIds, Function0<EmbeddedAdTargetConfig> createTargetConfig, EmbeddedAdSpaceFactory dfpEmbeddedAdSpaceFactory, Listener listener, Function1<? super Function0<Unit>, Unit> dispatchDelayed) {
        this.adUnitIds = adUnitIds;
        this.createTargetConfig = createTargetConfig;
        this.spaceFactory = dfpEmbeddedAdSpaceFactory;
        this.listener = listener;
        // The double cast only drops the wildcard so the field can be invoked with a
        // Function0<Unit>; erasure makes it a no-op at runtime.
        this.dispatchDelayed = (Function1<Function0<Unit>, Unit>) (Function1) dispatchDelayed;
    }

    public final List<String> getAdUnitIds() {
        return adUnitIds;
    }

    public final Function0<EmbeddedAdTargetConfig> getCreateTargetConfig() {
        return createTargetConfig;
    }

    public final Function1<Function0<Unit>, Unit> getDispatchDelayed() {
        return dispatchDelayed;
    }

    public final void loadSpaces() {
        adSpaces = createSpaces();
        // Each space receives its observer before show() is called, so it is already observed when
        // loading starts.
        for (AdSpace it: adSpaces) {
            it.addObserver(createObserver());
            it.show();
        }

        // Fails the load if no space has loaded once the delay elapses
        dispatchDelayed.invoke(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                loadTimedOut();
                return Unit.INSTANCE;
            }

            private void loadTimedOut() {
                // Does nothing if success or an earlier failure already settled the load, so the
                // listener hears only one outcome.
                if (isNotLoaded()) {
                    AdSpacesLoader.this.failLoading();
                }
            }
        });
    }

    public final void onDestroy() {
        for (AdSpace space: adSpaces) {
            space.dispose();
        }
    }

    private Observer<AdSpaceEvent> createObserver() {
        return new Observer<AdSpaceEvent>() {
            @Override
            public void notify(AdSpaceEvent adSpaceEvent) {
                synchronized (AdSpacesLoader.this) {
                    handleEvent(adSpaceEvent);
                }
            }
        };
    }

    private void handleEvent(AdSpaceEvent event) {
        // Failure and load events count only while the load is unsettled; clicks are checked last
        // and always forwarded. For example, with three ids, two FAILED_LOAD events followed by a
        // LOADED event report success, while three FAILED_LOAD events make failedCount 3 equal the
        // size 3 and report failure.
        if (isNotLoaded() && event.has(AdSpaceEventType.FAILED_LOAD)) {
            onEventFailedToLoad();
        } else if (isNotLoaded() && event.has(AdSpaceEventType.LOADED)) {
            onEventLoaded();
        } else if(event.has(AdSpaceEventType.CLICK)) {
            onEventClicked();
        }
    }

    private void onEventFailedToLoad() {
        incrementFailedCount();

        if (allSpacesFailed()) {
            failLoading();
        }
    }

    private void onEventClicked() {
        listener.onAdClicked();
    }

    private void onEventLoaded() {
        loaded = true;

        listener.onLoadSpacesSuccess();
    }

    private List<AdSpace> createSpaces() {
        List<AdSpace> spaces = new ArrayList<>();
        for (String adUnitId : adUnitIds) {
            spaces.add(createSpace(adUnitId));
        }

        return spaces;
    }

    private AdSpace createSpace(String adUnitId) {
        // createTargetConfig is invoked once per space, so each space gets its own target config.
        EmbeddedAdTargetConfig targetConfig = createTargetConfig.invoke();
        AdSpaceConfiguration configuration = createConfiguration(adUnitId);
        return createAdSpace(targetConfig, configuration);
    }

    private AdSpace createAdSpace(EmbeddedAdTargetConfig config, AdSpaceConfiguration configuration) {
        CustomSegmentProperties properties = CustomSegmentProperties.Companion.getEmptySegmentProperties();
        return spaceFactory.create(config, configuration, properties);
    }

    private AdSpaceConfiguration createConfiguration(String adUnitId) {
        String SPACE_ID = "medium-rectangle";
        // Every space shares the space id, the dfp server, the BANNER type and an empty map; only
        // the ad unit id differs.
        return new AdSpaceConfiguration(SPACE_ID, AdServer.dfp.name(), adUnitId, AdType.BANNER.name(), kotlin.collections.MapsKt.emptyMap());
    }

    private boolean allSpacesFailed() {
        return failedCount == adSpaces.size();
    }

    private void resetFailedCount() {
        failedCount = 0;
    }

    private void incrementFailedCount() {
        failedCount++;
    }

    final boolean isNotLoaded() {
        return !loaded;
    }

    final void failLoading() {
        // Marking the load as settled makes both the pending timeout and later load events no-ops.
        loaded = true;

        resetFailedCount();
        listener.onFailedToLoadSpaces();
    }

    public interface Listener {
        void onAdClicked();

        void onFailedToLoadSpaces();

        void onLoadSpacesSuccess();
    }
}
