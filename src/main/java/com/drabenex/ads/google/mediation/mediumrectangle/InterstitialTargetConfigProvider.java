/*
 * Defers target-config creation to the held DfpMediumRectangleInterstitial, so each invoke asks it
 * for a new EmbeddedAdTargetConfig rather than returning one captured at construction.
 */
package com.drabenex.ads.google.mediation.mediumrectangle;

import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InterstitialTargetConfigProvider extends Lambda<EmbeddedAdTargetConfig> implements Function0<EmbeddedAdTargetConfig> {
    final DfpMediumRectangleInterstitial interstitial;

    InterstitialTargetConfigProvider(DfpMediumRectangleInterstitial interstitial) {
        super(0);
        this.interstitial = interstitial;
    }

    @Override
    public final EmbeddedAdTargetConfig invoke() {
        return interstitial.createTargetConfig();
    }
}
