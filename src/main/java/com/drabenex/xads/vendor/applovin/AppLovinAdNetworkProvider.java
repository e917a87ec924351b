/*
 * Supplies the AppLovin network, building a new AppLovinAdNetwork on each call and handing it the
 * Application as its context.
 */
package com.drabenex.xads.vendor.applovin;

import android.app.Application;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;
import com.drabenex.ads.core.consent.networks.entities.AdNetworkProvider;

public final class AppLovinAdNetworkProvider implements AdNetworkProvider {

  @Override
  public AdNetwork getNetwork(Application application) {
    return new AppLovinAdNetwork(application);
  }
}
