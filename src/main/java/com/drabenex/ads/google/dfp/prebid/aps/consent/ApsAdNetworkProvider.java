/*
 * Hands the consent code the ad-network description for this integration, creating a new
 * ApsAdNetwork on every call.
 */
package com.drabenex.ads.google.dfp.prebid.aps.consent;

import android.app.Application;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;
import com.drabenex.ads.core.consent.networks.entities.AdNetworkProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ApsAdNetworkProvider implements AdNetworkProvider {
    public AdNetwork getNetwork(Application application) {
        // The application is only null-checked and does not affect the returned network.
        Intrinsics.checkParameterIsNotNull(application, "application");
        return new ApsAdNetwork();
    }
}
