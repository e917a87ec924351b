/*
 * Supplies the Facebook network, returning a new FacebookAdNetwork each call; the Application
 * argument goes unused.
 */
package com.drabenex.xads.vendor.facebook;

import android.app.Application;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;
import com.drabenex.ads.core.consent.networks.entities.AdNetworkProvider;

public final class FacebookAdNetworkProvider implements AdNetworkProvider {

    @Override
    public AdNetwork getNetwork(Application application) {
        return new FacebookAdNetwork();
    }
}
