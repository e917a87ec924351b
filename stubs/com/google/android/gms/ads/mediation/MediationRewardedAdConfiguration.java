/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it):
 * the mediation adapter API. Members written from the callers in the project.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationRewardedAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;

    public MediationRewardedAdConfiguration(Context context, Bundle serverParameters) {
        this.context = context;
        this.serverParameters = serverParameters;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }
}
