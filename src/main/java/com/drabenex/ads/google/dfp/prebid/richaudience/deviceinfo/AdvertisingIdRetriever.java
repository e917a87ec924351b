/*
 * Fetches the device advertising id once in the background and exposes it through a supplier.
 * fetchAdvertisingId starts one async job that runs retrieveAdvertisingId and stores it in
 * advertisingIdJob. AdvertisingIdSupplier reads that job without waiting, so the fetch has to be
 * started, and finished, before built requests carry a real id; until then they carry an empty
 * string.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import android.content.Context;

import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.google.dfp.prebid.richaudience.Constants;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

public final class AdvertisingIdRetriever {

    Deferred<String> advertisingIdJob;

    final String retrieveAdvertisingId(Context context) {
        String id;
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // When the user has limited ad tracking, the id becomes an empty string, so no
            // identifier is passed on.
            id = advertisingIdInfo.isLimitAdTrackingEnabled() ? "" : advertisingIdInfo.getId();
        }
        catch (Exception exception) {
            id = "";
            AdsLogger.error(Constants.INSTANCE.getLogTag(), "Failed to retrieve advertising id", exception);
        }
        AdsLogger.info(Constants.INSTANCE.getLogTag(), new AdvertisingIdFoundLogMessage(id));
        return id;
    }

    /**
     * The method is synchronized together with the null check, so concurrent callers start at most
     * one job per retriever. Later calls do nothing, even after the job has finished.
     */
    public final synchronized void fetchAdvertisingId(Context context) {
        if (this.advertisingIdJob == null) {
            AdsLogger.info(Constants.INSTANCE.getLogTag(), AdvertisingIdRetrievingLogMessage.INSTANCE);
            // No dispatcher is given, so the GlobalScope job runs on the default background
            // dispatcher. The blocking id lookup must not run on the main thread.
            this.advertisingIdJob = kotlinx.coroutines.BuildersKt.async(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super String>, Object>) (scope, continuation) -> AdvertisingIdFetchCoroutineKt.advertisingIdFetchCoroutine(this, context));
        }
    }

    public final Function0<String> getSupplier() {
        return new AdvertisingIdSupplier(this);
    }

}
