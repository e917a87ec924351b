/*
 * Hands the consent code a new RAAdNetwork on each call. The application argument is not read.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.consent;

import android.app.Application;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;
import com.drabenex.ads.core.consent.networks.entities.AdNetworkProvider;

public final class RAAdNetworkProvider implements AdNetworkProvider {

    @Override
    public AdNetwork getNetwork(Application application) {
        return new RAAdNetwork();
    }
}
