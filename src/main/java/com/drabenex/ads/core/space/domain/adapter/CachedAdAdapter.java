/*
 * Wraps another adapter and forwards every AdAdapter call to it unchanged, while counting the SHOW
 * and FAILED_SHOW events the delegate emits so that an ExpirationPolicy can judge the wrapper
 * through isExpired. The counting observer is registered on the delegate in the constructor and
 * again after clearObservers, so the count keeps running for the wrapper's whole life.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.Observer;

public final class CachedAdAdapter implements AdAdapter {

    private final AdAdapter delegate;
    private final ExpirationPolicy expirationPolicy;
    /**
     * Incremented once per SHOW or FAILED_SHOW event from the delegate and never reset.
     */
    private int eventCounter;
    private final Observer<AdSpaceEvent> completedCounter;


    public CachedAdAdapter(AdAdapter delegate, ExpirationPolicy expirationPolicy) {
        this.delegate = delegate;
        this.expirationPolicy = expirationPolicy;

        completedCounter = new Observer<AdSpaceEvent>() {
            @Override
            public void notify(AdSpaceEvent event) {
                if (event.hasAnyTypeOf(AdSpaceEventType.SHOW, AdSpaceEventType.FAILED_SHOW)) {
                    eventCounter++;
                }
            }
        };

        this.delegate.addObserver(completedCounter);
    }


    @Override
    public void clearObservers() {
        // Clearing the delegate also removes completedCounter, so it is added back straight away;
        // otherwise count-based expiration would stop seeing new shows.
        this.delegate.clearObservers();
        this.delegate.addObserver(completedCounter);
    }


    @Override
    public void dispose() {
        this.delegate.dispose();
    }


    public final int getEventCounter() {
        return this.eventCounter;
    }


    @Override
    public AdAdapterConfiguration getAdConfig() {
        return this.delegate.getAdConfig();
    }


    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        return this.delegate.getEventExtraProperties(adSpaceEventType);
    }


    @Override
    public void requestLoad(AdTargetConfig targetConfig) {
        this.delegate.requestLoad(targetConfig);
    }


    public final boolean isExpired() {
        // Passes this wrapper to the policy, which can read getEventCounter to decide.
        return this.expirationPolicy.isExpired(this);
    }


    @Override
    public AdStatus requestStatus() {
        return this.delegate.requestStatus();
    }


    @Override
    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        this.delegate.setCustomProperties(customTrackingProperties);
    }


    @Override
    public void showOn(AdTargetConfig targetConfig) {
        this.delegate.showOn(targetConfig);
    }


    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        // Observers go onto the delegate directly, so they receive its events alongside
        // completedCounter.
        this.delegate.addObserver(observer);
    }


    @Override
    public void notify(AdSpaceEvent event) {
        this.delegate.notify(event);
    }


    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        this.delegate.removeObserver(observer);
    }

}
