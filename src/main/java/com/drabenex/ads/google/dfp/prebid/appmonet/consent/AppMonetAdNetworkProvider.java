/*
 * Supplies the network description to the consent layer; it ignores the Application argument and
 * builds a new AppMonetAdNetwork on every call.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet.consent;

import android.app.Application;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;
import com.drabenex.ads.core.consent.networks.entities.AdNetworkProvider;

public final class AppMonetAdNetworkProvider implements AdNetworkProvider {
    @Override
    public AdNetwork getNetwork(Application application) {
        return new AppMonetAdNetwork();
    }
}
