/*
 * Presents a chain of child adapters as a single adapter: loads and shows go to the chain's head
 * node, while status and tracking properties come from the chain's current adapter. The
 * constructor attaches a forwarding observer to every node's adapter, so child events reach this
 * adapter's own observers, except load events, which this class emits itself from node state. A
 * CANCELED or COMPLETED event from any child advances the chain. The chain is given a callback
 * that bumps lifecycleCounter.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class BufferedAdapter implements AdAdapter, Observable<AdSpaceEvent> {

    private final AdAdapterConfiguration adConfig;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    /**
     * Holds the child adapters as nodes; this class only reads its head and current adapter and
     * asks it to advance through moveNext.
     */
    private final BufferedAdapterChain router;
    final private String adapterId;
    /**
     * Raised by one each time the chain invokes the callback passed in the constructor.
     */
    int lifecycleCounter;


    private BufferedAdapter(AdAdapterConfiguration adConfig,
                            List<? extends AdAdapter> adapters,
                            Set<String> networkAdaptersThatSupportBuffering,
                            ObservableSupport<AdSpaceEvent> observableSupport) {

        this.adConfig = adConfig;
        // Assigned before the chain is built and observers are attached, because every forwarding
        // observer republishes through this field.
        this.observableSupport = observableSupport;
        this.router = new BufferedAdapterChain(adapters, networkAdaptersThatSupportBuffering,
                new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        incrementLifecycle();
                        return Unit.INSTANCE;
                    }
                });

        String uuid = UUID.randomUUID().toString();
        this.adapterId = uuid;

        // Each child adapter gets its own forwarding observer, so events from any node, not just
        // the head, flow through createForwardingObserver.
        this.router.forEachNode(new Function1<BufferedAdapterNode, Unit>() {
            @Override
            public Unit invoke(BufferedAdapterNode it) {
                it.getAdapter().addObserver(createForwardingObserver());
                return Unit.INSTANCE;
            }
        });

        // Pushes empty tracking properties into every node so each child starts from a known empty
        // set.
        this.setCustomProperties(CustomTrackingProperties.Companion.getEmptyTrackingProperties());
    }


    public BufferedAdapter(AdAdapterConfiguration adConfig,
                           List<? extends AdAdapter> adapters,
                           Set<String> networkAdaptersThatSupportBuffering) {
        this(adConfig, adapters, networkAdaptersThatSupportBuffering, new ObservableSupport<AdSpaceEvent>());
    }


    @Override
    public void dispose() {
        // Disposes every child adapter in the chain; observers registered on this adapter are not
        // cleared.
        this.router.forEachNode(new Function1<BufferedAdapterNode, Unit>() {
            @Override
            public Unit invoke(BufferedAdapterNode it) {
                it.getAdapter().dispose();
                return Unit.INSTANCE;
            }
        });
    }


    @Override
    public AdAdapterConfiguration getAdConfig() {
        return this.adConfig;
    }


    public final String getAdapterId() {
        return adapterId;
    }


    private AdSpaceEvent createEvent(AdSpaceEventType type) {
        return new AdSpaceEvent(type, getAdConfig(), getEventExtraProperties(type));
    }


    /**
     * Listener installed on a node during requestLoad: it turns the node reaching AD_LOADED or
     * AD_LOAD_FAILED into LOADED or FAILED_LOAD on this adapter and ignores all other states.
     */
    private Function1<AdLoadState, Unit> createStateChangeHandler() {
        return new Function1<AdLoadState, Unit>() {
            @Override
            public Unit invoke(AdLoadState state) {
                switch (state) {
                    case AD_LOADED:
                        emitEvent(AdSpaceEventType.LOADED);
                        break;
                    case AD_LOAD_FAILED:
                        emitEvent(AdSpaceEventType.FAILED_LOAD);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        };
    }


    private BufferedAdapterNode activeLoader() {
        return this.router.getHead();
    }


    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        // Taken from the chain's current adapter, not from the head node that requestLoad and
        // showOn use.
        return this.router.getCurrentAdapter().getEventExtraProperties(adSpaceEventType);
    }


    @Override
    public void requestLoad(final AdTargetConfig targetConfig) {
        final BufferedAdapterNode node = activeLoader();

        // REQUESTED is emitted on every call before the node's state is examined, so observers see
        // it ahead of any LOADED or FAILED_LOAD for this request.
        emitEvent(AdSpaceEventType.REQUESTED);

        switch (node.getState()) {
            // An already loaded node is not reloaded; LOADED is reported straight away.
            case AD_LOADED:
                emitEvent(AdSpaceEventType.LOADED);
                break;

            // A load that is already running is not restarted; only the listener is attached, so
            // its outcome still produces LOADED or FAILED_LOAD.
            case AD_LOADING:
                node.setStateListener(createStateChangeHandler());
                break;

            // A fresh or failed node starts a new load; the listener goes on first so that a state
            // change reported during load() reaches it.
            case INITIAL:
            case AD_LOAD_FAILED:
                node.setStateListener(createStateChangeHandler());
                node.load(targetConfig);
                break;

            default:
                break;
        }
    }


    @Override
    public AdStatus requestStatus() {
        return this.router.getCurrentAdapter().requestStatus();
    }


    @Override
    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        this.router.forEachNode(new CustomPropertiesApplier(this, customTrackingProperties));
    }


    @Override
    public void showOn(AdTargetConfig targetConfig) {
        this.router.getHead().show(targetConfig);
    }


    final void incrementLifecycle() {
        this.lifecycleCounter++;
    }


    final void emitEvent(AdSpaceEventType eventType) {
        AdSpaceEvent event = createEvent(eventType);
        observableSupport.notify(event);
    }


    final Observer<AdSpaceEvent> createForwardingObserver() {

        return new Observer<AdSpaceEvent>() {
            @Override
            public void notify(AdSpaceEvent event) {
                // Load related events are emitted by this adapter itself
                if (!event.hasAnyTypeOf(AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD, AdSpaceEventType.REQUESTED)) {
                    observableSupport.notify(event);
                }

                // Either terminal event moves the chain to its next node, after the event itself
                // has been forwarded above.
                if (event.hasAnyTypeOf(AdSpaceEventType.CANCELED, AdSpaceEventType.COMPLETED)) {
                    router.moveNext();
                }
            }
        };
    }



    /*
     * Observable interface
     */


    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        this.observableSupport.addObserver(observer);
    }


    @Override
    public void clearObservers() {
        this.observableSupport.clearObservers();
    }


    @Override
    public void notify(AdSpaceEvent event) {
        // Events pushed into this adapter go to the chain's current adapter, not to this adapter's
        // own observers.
        this.router.getCurrentAdapter().notify(event);
    }


    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        this.observableSupport.removeObserver(observer);
    }

}
