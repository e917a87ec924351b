/*
 * Mediation adapter that loads a rewarded ad for the unit id in the "parameter" server parameter
 * and relays its show events to the mediation framework. loadRewardedAd creates the ad, and on a
 * successful load it passes this adapter to onSuccess. onSuccess returns the callback stored in
 * rewardedAdCallback, which every show event is sent through. showAd needs both a created ad and
 * an Activity context; otherwise it reports a failure to show through that callback, if one
 * exists. initialize does no setup.
 */
package com.drabenex.admob.dfp;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.List;

public final class DfpCustomEventRewarded extends Adapter implements MediationRewardedAd {
    /**
     * Replaced by each loadRewardedAd call, so only the most recently created ad can be shown.
     */
    private RewardedAd rewardedAd;
    /**
     * Null until a load succeeds; each forwarding site reads and checks it, so events arriving
     * before then are dropped.
     */
    private MediationRewardedAdCallback rewardedAdCallback;

    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(18, 3, 0);
    }

    public VersionInfo getVersionInfo() {
        return new VersionInfo(18, 3, 0);
    }

    /**
     * Nothing is prepared here; all work happens per request in loadRewardedAd.
     */
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> mediationConfigurations) {
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration mediationConfiguration, final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        // The unit id comes from the "parameter" entry of the server parameter Bundle.
        String adUnitId = mediationConfiguration.getServerParameters().getString("parameter");
        this.rewardedAd = new RewardedAd(mediationConfiguration.getContext(), adUnitId);
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.loadAd((new PublisherAdRequest.Builder()).build(), new RewardedAdLoadCallback() {
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // The numeric error code is passed on as text, for example 3 becomes "3".
                    mediationAdLoadCallback.onFailure(String.valueOf(errorCode));
                }

                public void onRewardedAdLoaded() {
                    // Passing this adapter as the MediationRewardedAd means the framework later
                    // calls showAd on it; the returned callback is stored for the show events.
                    rewardedAdCallback = mediationAdLoadCallback.onSuccess(DfpCustomEventRewarded.this);
                }
            });
        }

    }

    public void showAd(Context context) {
        // RewardedAd.show takes an Activity, so any other kind of Context goes to the failure
        // branch.
        if (this.rewardedAd != null && context instanceof Activity) {
            RewardedAd rewardedAd = this.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.show((Activity) context, new RewardedAdCallback() {
                    // Closing is reported as video complete first and then as ad closed.
                    public void onRewardedAdClosed() {
                        MediationRewardedAdCallback callback = rewardedAdCallback;
                        if (callback != null) {
                            callback.onVideoComplete();
                        }
                        callback = rewardedAdCallback;
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }

                    public void onUserEarnedReward(RewardItem rewardItem) {
                        MediationRewardedAdCallback callback = rewardedAdCallback;
                        if (callback != null) {
                            callback.onUserEarnedReward(rewardItem);
                        }
                    }

                    // The SDK error code is dropped and a fixed message is reported.
                    public void onRewardedAdFailedToShow(int errorCode) {
                        MediationRewardedAdCallback callback = rewardedAdCallback;
                        if (callback != null) {
                            callback.onAdFailedToShow("Failed to show DFP ad");
                        }
                    }

                    // Opening is reported as ad opened, then video start, then an impression, in
                    // that order.
                    public void onRewardedAdOpened() {
                        MediationRewardedAdCallback callback = rewardedAdCallback;
                        if (callback != null) {
                            callback.onAdOpened();
                        }

                        callback = rewardedAdCallback;
                        if (callback != null) {
                            callback.onVideoStart();
                        }

                        callback = rewardedAdCallback;
                        if (callback != null) {
                            callback.reportAdImpression();
                        }

                    }
                });
            }
        } else {
            // Reached when no ad was created or the context is not an Activity; nothing is
            // reported if no load has succeeded.
            MediationRewardedAdCallback callback = rewardedAdCallback;
            if (callback != null) {
                callback.onAdFailedToShow("Failed to show DFP ad");
            }
        }
    }

}
