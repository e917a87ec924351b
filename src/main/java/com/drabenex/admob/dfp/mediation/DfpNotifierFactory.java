/*
 * Builds banner and interstitial notifiers that share one DfpNetworkProvider and one "dfp"
 * AdNetwork. Both are derived from the same DfpSupportedNetworks list, so the resolver and the
 * network config agree. The views create a new factory for each notifier they make.
 */
package com.drabenex.admob.dfp.mediation;

import com.drabenex.adsinterface.NetworkResolver;
import com.drabenex.adsinterface.events.AdEventListener;
import com.drabenex.adsinterface.events.AdUnit;
import com.drabenex.adsinterface.networks.AdNetwork;
import com.drabenex.adsinterface.networks.NetworkInfo;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.List;

public class DfpNotifierFactory {

    private DfpNetworkProvider networkProvider;
    private AdNetwork mediatorConfig;
    /**
     * Overwritten by each make call. Each notifier keeps the AdUnit it was given, so two notifiers
     * from one factory hold different units.
     */
    private AdUnit adRequestProperties;

    public DfpNotifierFactory() {
        // The list is fetched once and shared by the config and the resolver.
        List<NetworkInfo> mediatedNetworks = new DfpSupportedNetworks().getMediatedNetworks();

        mediatorConfig = new AdNetwork("dfp", mediatedNetworks);
        networkProvider = new DfpNetworkProvider(new NetworkResolver(mediatedNetworks));
    }

    public DfpBannerNotifier makeBannerNotifier(PublisherAdView adView, AdEventListener adEventListener) {
        adRequestProperties = new AdUnit("banner", mediatorConfig);
        return new DfpBannerNotifier(adView, adEventListener, adRequestProperties, networkProvider);
    }

    public DfpInterstitialNotifier makeInterstitialNotifier(PublisherInterstitialAd interstitialAdd, AdEventListener adEventListener) {
        adRequestProperties = new AdUnit("interstitial", mediatorConfig);
        return new DfpInterstitialNotifier(adEventListener, adRequestProperties, interstitialAdd, networkProvider);
    }
}
