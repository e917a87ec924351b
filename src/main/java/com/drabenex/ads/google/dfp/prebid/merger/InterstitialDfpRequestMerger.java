/*
 * Merges two interstitial ad requests into one new request by chaining the shared helpers on a
 * single builder. The steps are custom targeting, interstitial custom-event extras, the AdMob
 * adapter extras bundle, and then AdMob network extras, followed by one build.
 */
package com.drabenex.ads.google.dfp.prebid.merger;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.monet.bidder.CustomEventInterstitial;

public final class InterstitialDfpRequestMerger implements DfpRequestMerger {

    @Override
    public PublisherAdRequest merge(PublisherAdRequest request, PublisherAdRequest otherRequest) {

        // The innermost call runs first, and every helper returns the same builder. On duplicate
        // keys, otherRequest wins.
        return DfpRequestMergerUtils.INSTANCE
            .combineNetworkExtras(
                DfpRequestMergerUtils.INSTANCE.combineNetworkExtrasBundle(
                    DfpRequestMergerUtils.INSTANCE.combineCustomEventExtrasBundle(
                        DfpRequestMergerUtils.INSTANCE.combineCustomTargeting(
                            new PublisherAdRequest.Builder(), request, otherRequest
                        ),
                        request,
                        otherRequest,
                        CustomEventInterstitial.class
                    ),
                    request,
                    otherRequest,
                    AdMobAdapter.class
                ),
                request, otherRequest, AdMobExtras.class
            )
            .build();
    }
}
