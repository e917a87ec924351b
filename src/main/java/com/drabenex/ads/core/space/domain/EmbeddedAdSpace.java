/*
 * Thin wrapper over an embedded adapter: every AdSpace call, observers included, is forwarded to
 * the adapter, so the space keeps no state beyond its adapter, name and target. Its only work of
 * its own is in the constructor.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;
import com.drabenex.ads.core.utils.Observer;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An embedded space (banner) in a view group of a screen. show loads the ad when needed and
 * places it; its observers get the adapter's events.
 */
public class EmbeddedAdSpace implements AdSpace {
    protected final IEmbeddedAdapter adapter;
    protected final String spaceName;
    protected final EmbeddedAdTargetConfig targetConfig;

    public EmbeddedAdSpace(IEmbeddedAdapter adapter, String spaceName, EmbeddedAdTargetConfig targetConfig, CustomTrackingProperties trackingProperties) {
        this.adapter = adapter;
        this.spaceName = spaceName;
        this.targetConfig = targetConfig;
        // Merges target, given and space-name properties in that order, later ones winning, so the
        // space key is always spaceName even when the target or the given properties set one.
        adapter.setCustomProperties(targetConfig.getCustomTrackingProperties()
                .plus(trackingProperties)
                .plus(CustomTrackingProperties.from(TuplesKt.to("space", spaceName))));
    }

    // Default-argument form: bit 8 of mask leaves the extra tracking properties empty
    public EmbeddedAdSpace(IEmbeddedAdapter adapter, String spaceName, EmbeddedAdTargetConfig targetConfig, CustomTrackingProperties trackingProperties, int mask, DefaultConstructorMarker marker) {
        // Only that flag is read; when it is set the passed properties are ignored even if they
        // are not null.
        this(adapter, spaceName, targetConfig, (mask & 8) != 0 ? CustomTrackingProperties.emptyTrackingProperties : trackingProperties);
    }

    @Override
    public void preload() {
        adapter.requestLoad(targetConfig);
    }

    @Override
    public void show() {
        adapter.showOn(targetConfig);
    }

    @Override
    public AdStatus status() {
        return adapter.status();
    }

    @Override
    public void dispose() {
        adapter.dispose();
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        // Observers are registered on the adapter itself, so they receive its events directly,
        // without passing through this space.
        adapter.addObserver(observer);
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        adapter.removeObserver(observer);
    }

    @Override
    public void clearObservers() {
        adapter.clearObservers();
    }
}
