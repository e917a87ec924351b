/*
 * Names the network behind a banner or an interstitial. If the ad reports a mediation adapter
 * class name, that name is passed to the NetworkResolver; otherwise the result is "dfp". A null ad
 * also gives "dfp", so callers need no null check of their own.
 */
package com.drabenex.admob.dfp.mediation;

import com.drabenex.adsinterface.NetworkResolver;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class DfpNetworkProvider {

    private NetworkResolver networkNameParser;

    public DfpNetworkProvider(NetworkResolver networkNameParser) {
        this.networkNameParser = networkNameParser;
    }

    public String getNetworkFrom(PublisherInterstitialAd interstitialAd) {
        // The && short-circuits, so isNetworkMediated is never reached with a null ad.
        return  interstitialAd != null &&
                isNetworkMediated(interstitialAd) ?
                networkNameParser.resolve(interstitialAd.getMediationAdapterClassName()) : "dfp";
    }

    public String getNetworkFrom(PublisherAdView adView) {
        return  adView != null &&
                isNetworkMediated(adView) ?
                networkNameParser.resolve(adView.getMediationAdapterClassName()) : "dfp";
    }

    private boolean isNetworkMediated(PublisherInterstitialAd interstitialAd) {
        return interstitialAd.getMediationAdapterClassName() != null;
    }

    private boolean isNetworkMediated(PublisherAdView adView) {
        return adView.getMediationAdapterClassName() != null;
    }
}
