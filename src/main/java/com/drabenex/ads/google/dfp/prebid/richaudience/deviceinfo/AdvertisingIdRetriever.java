package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import android.content.Context;

import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.google.dfp.prebid.richaudience.Constants;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import j.f.a.a_2;

import kotlinx.coroutines.Y;
import kotlinx.coroutines.za;

public final class AdvertisingIdRetriever {

    Y<String> advertisingIdJob;

    final String retrieveAdvertisingId(Context context) {
        String id;
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // When ad tracking is limited, the id becomes an empty string, the same value used on
            // failure.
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
     * Synchronized so concurrent callers start at most one fetch job; while the job field is set,
     * later calls do nothing.
     */
    public final synchronized void fetchAdvertisingId(Context context) {
        if (this.advertisingIdJob == null) {
            AdsLogger.info(Constants.INSTANCE.getLogTag(), AdvertisingIdRetrievingLogMessage.INSTANCE);
            this.advertisingIdJob = kotlinx.coroutines.h_2.a(za.a, null, null,
                                          new AdvertisingIdFetchCoroutine(this, context, null), 3, null);
        }
    }

    public final a_2<String> getSupplier() {
        return new AdvertisingIdSupplier(this);
    }

}
