/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it):
 * the mediation adapter API. Members written from the callers in the project.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onAdClosed();

    void onUserEarnedReward(RewardItem rewardItem);

    void onAdFailedToShow(String error);

    void onVideoStart();

    void onVideoComplete();

    void reportAdImpression();

    void reportAdClicked();
}
