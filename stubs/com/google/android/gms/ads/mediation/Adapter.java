/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it):
 * the mediation adapter API. Members written from the callers in the project.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;

import java.util.List;

/** A mediation adapter: the SDK starts it and asks it for ads. */
public abstract class Adapter implements MediationExtrasReceiver {
    public abstract VersionInfo getVersionInfo();

    public abstract VersionInfo getSDKVersionInfo();

    public abstract void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback,
                                    List<MediationConfiguration> mediationConfigurations);

    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure("This adapter does not serve rewarded ads");
    }
}
