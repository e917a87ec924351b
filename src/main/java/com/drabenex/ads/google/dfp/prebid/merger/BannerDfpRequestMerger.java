/*
 * Merges two banner ad requests into one new request by passing a single fresh builder through the
 * shared merge helpers. The steps run in this order: custom targeting, then custom-event extras,
 * then network extras bundles, then AdMob network extras, and finally one build call.
 */
package com.drabenex.ads.google.dfp.prebid.merger;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.monet.bidder.CustomEventBanner;

public final class BannerDfpRequestMerger implements DfpRequestMerger {

    @Override
    public PublisherAdRequest merge(PublisherAdRequest request, PublisherAdRequest otherRequest) {
        // Read this from the inside out, because the innermost call runs first and each helper
        // returns the builder it was given. Where both requests hold the same key, the value from
        // otherRequest wins.
        return DfpRequestMergerUtils.INSTANCE
            .combineNetworkExtras(
                DfpRequestMergerUtils.INSTANCE.combineNetworkExtrasBundle(
                    DfpRequestMergerUtils.INSTANCE.combineNetworkExtrasBundle(
                        DfpRequestMergerUtils.INSTANCE.combineCustomEventExtrasBundle(
                            DfpRequestMergerUtils.INSTANCE.combineCustomTargeting(
                                new PublisherAdRequest.Builder(), request, otherRequest
                            ),
                            request,
                            otherRequest,
                            CustomEventBanner.class
                        ),
                        request,
                        otherRequest,
                        CustomEventBanner.class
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
