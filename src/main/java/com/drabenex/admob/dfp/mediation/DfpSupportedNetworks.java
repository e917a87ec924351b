/*
 * Supplies the mediated networks DFP can report as pairs of a package string and a short network
 * name. A new list is built on each call, so callers may change it freely.
 */
package com.drabenex.admob.dfp.mediation;

import com.drabenex.adsinterface.networks.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

 public class DfpSupportedNetworks {

    public List<NetworkInfo> getMediatedNetworks() {
        List<NetworkInfo> networks = new ArrayList<>();

        networks.add(new NetworkInfo("com.mopub.mobileads", "mopub"));
        networks.add(new NetworkInfo("com.google.android.gms.ads.mediation", "adx"));
        networks.add(new NetworkInfo("com.google.ads.mediation.admob", "admob"));

        return networks;
    }
}
