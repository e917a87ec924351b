/*
 * Stateless helpers that each read one kind of extras from two ad requests. Each merges them, with
 * the second request winning on shared keys, adds the result to a builder, and returns that
 * builder for chaining. An empty merge adds nothing to the builder.
 */
package com.drabenex.ads.google.dfp.prebid.merger;

import android.os.Bundle;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.List;

public final class DfpRequestMergerUtils {

    public static final DfpRequestMergerUtils INSTANCE = new DfpRequestMergerUtils();

    private DfpRequestMergerUtils() {
    }

    /**
     * Merges the custom-event extras registered for clazz and returns the same receiver.
     */
    public final <T extends CustomEvent> PublisherAdRequest.Builder combineCustomEventExtrasBundle(
        PublisherAdRequest.Builder receiver,
        PublisherAdRequest request,
        PublisherAdRequest otherRequest,
        Class<T> clazz
    ) {
        Bundle mergedBundles = DfpRequestMergerUtilsKt.mergeBundles(
            request.getCustomEventExtrasBundle(clazz),
            otherRequest.getCustomEventExtrasBundle(clazz)
        );

        // An empty merge is skipped, so the built request carries no empty bundle for this class.
        if (DfpRequestMergerUtilsKt.hasEntries(mergedBundles))
            receiver.addCustomEventExtrasBundle(clazz, mergedBundles);

        return receiver;
    }

    public final PublisherAdRequest.Builder combineCustomTargeting(
        PublisherAdRequest.Builder receiver,
        PublisherAdRequest request,
        PublisherAdRequest otherRequest
    ) {
        Bundle combined = DfpRequestMergerUtilsKt.mergeBundles(
            request.getCustomTargeting(),
            otherRequest.getCustomTargeting()
        );

        // Keys whose value is null are dropped. List values are added as lists, and any other
        // value is added as its string form, so an Integer 5 becomes "5".
        for (String key : combined.keySet()) {
            Object any = combined.get(key);
            if (any != null) {
                if (any instanceof List<?>)
                    //noinspection unchecked
                    receiver.addCustomTargeting(key, (List<String>) any);
                else
                    receiver.addCustomTargeting(key, any.toString());
            }
        }

        return receiver;
    }

    /**
     * Unlike the bundle helpers, AdMob network extras are stored as an AdMobExtras object. Each
     * side's bundle is unwrapped first, and the merged bundle is wrapped in a new AdMobExtras.
     */
    public final PublisherAdRequest.Builder combineNetworkExtras(
        PublisherAdRequest.Builder receiver,
        PublisherAdRequest request,
        PublisherAdRequest otherRequest,
        Class<AdMobExtras> clazz
    ) {
        AdMobExtras extras1 = request.getNetworkExtras(clazz);
        // A request with no AdMobExtras counts as an empty bundle, so extras present on only one
        // side are copied through unchanged.
        Bundle extras = extras1 != null ? extras1.getExtras() : null;
        AdMobExtras extras2 = otherRequest.getNetworkExtras(clazz);
        Bundle mergedBundles = DfpRequestMergerUtilsKt.mergeBundles(extras, extras2 != null ? extras2.getExtras() : null);

        if (DfpRequestMergerUtilsKt.hasEntries(mergedBundles))
            receiver.addNetworkExtras(new AdMobExtras(mergedBundles));

        return receiver;
    }

    /**
     * Merges the network extras bundles keyed by the adapter class clazz and adds the result back
     * under that same class.
     */
    public final <T extends MediationExtrasReceiver> PublisherAdRequest.Builder combineNetworkExtrasBundle(
        PublisherAdRequest.Builder receiver,
        PublisherAdRequest request,
        PublisherAdRequest otherRequest,
        Class<T> clazz
    ) {
        Bundle mergedBundles = DfpRequestMergerUtilsKt.mergeBundles(
            request.getNetworkExtrasBundle(clazz),
            otherRequest.getNetworkExtrasBundle(clazz)
        );

        if (DfpRequestMergerUtilsKt.hasEntries(mergedBundles))
            receiver.addNetworkExtrasBundle(clazz, mergedBundles);

        return receiver;
    }
}
