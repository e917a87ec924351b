/*
 * Loads and shows a Google RewardedAd and decides whether a view ends as COMPLETED or CANCELED.
 * loadAd creates the ad and passes a RequestConfig to the request provider with a
 * RewardedAdRequestSender. showAd resets the reward and cancel flags, builds a CheckerWithRetries
 * and shows the ad with a fresh callback. On close, a reward already granted completes the view at
 * once; otherwise the checker is started. dismissVideo(false) marks the view canceled, so a late
 * reward is ignored.
 */
package com.drabenex.ads.google.dfp;

import android.app.Activity;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;
import com.drabenex.ads.core.utils.CheckerWithRetries;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.ads.core.utils.TestDeviceInfo;
import com.drabenex.ads.google.dfp.prebid.PrebidDfpRequestProvider;
import com.drabenex.ads.google.utils.GoogleAdapterUtilsKt;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DfpRewardedAdapter extends FullscreenAdAdapter implements Observer<AdSpaceEvent> {
    /**
     * Delay handed to the CheckerWithRetries built in showAd.
     */
    public static final long CHECKER_DELAY = 500;
    public static final Companion Companion = new Companion();

    /**
     * Both flags are reset on each showAd; rewardGranted is set only by onUserEarnedReward and
     * canceled only by dismissVideo(false).
     */
    private boolean rewardGranted;
    private boolean canceled;

    @Nullable
    RewardedAd rewardedAd;

    /**
     * Package-visible. When a reward was granted, it emits COMPLETED, dismisses as rewarded and
     * returns true; otherwise it does nothing and returns false.
     */
    final boolean completeIfRewarded() {
        if (this.rewardGranted) {
            notify(createEvent(AdSpaceEventType.COMPLETED));
            dismissVideo(true);
            return true;
        }

        return false;
    }

    /**
     * Dropping the reference is what turns status to UNAVAILABLE.
     */
    private final void clearRewardedAd() {
        this.rewardedAd = null;
    }

    private CheckerWithRetries retries;

    private final CustomSegmentProperties segmentProperties;
    private final PrebidDfpRequestProvider requestProvider;

    final RewardedAdLoadCallback createLoadCallback() {
        return new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                DfpRewardedAdapter.this.notify(createEvent(AdSpaceEventType.LOADED));
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                DfpRewardedAdapter.this.notify(createEvent(AdSpaceEventType.FAILED_LOAD));
                clearRewardedAd();
            }
        };
    }

    private final RewardedAdCallback createShowListener() {
        return new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(@NotNull RewardItem rewardItem) {
                // Once the view has been canceled, a reward arriving later is ignored and no
                // IMPRESSION is sent.
                if (canceled) {
                    return;
                }

                rewardGranted = true;
                // Here IMPRESSION is tied to the reward, not to the ad opening.
                DfpRewardedAdapter.this.notify(createEvent(AdSpaceEventType.IMPRESSION));
            }

            @Override
            public void onRewardedAdOpened() {
                DfpRewardedAdapter.this.notify(createEvent(AdSpaceEventType.SHOW));
            }

            @Override
            public void onRewardedAdClosed() {
                DfpRewardedAdapter.this.notify(createEvent(AdSpaceEventType.CLOSED));
                // The reward may arrive after closing, so keep checking for it before cancelling
                if (!completeIfRewarded()) {
                    // retries is null only if showAd never ran; otherwise the checker built there
                    // is started.
                    CheckerWithRetries checker = retries;
                    if (checker != null) {
                        checker.start();
                    }
                }
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                DfpRewardedAdapter.this.notify(createEvent(AdSpaceEventType.FAILED_SHOW));
                clearRewardedAd();
            }
        };
    }

    @Override
    protected void loadAd(@NotNull Activity activity) {
        this.rewardedAd = new RewardedAd(activity, getAdConfig().getId());
        String deviceId = new TestDeviceInfo(activity).getDeviceId();
        // Rewarded ads use a plain RequestConfig, unlike the interstitial's
        // FullscreenAdRequestConfig, which also carries the ad object.
        RequestConfig requestConfig = new RequestConfig(segmentProperties, isDebug(), deviceId);

        requestProvider.provide(getAdConfig(), requestConfig, new RewardedAdRequestSender(this));
    }

    @Override
    protected void showAd(@NotNull Activity activity) {
        // The flags are reset before showing, so state from the previous view cannot complete or
        // cancel this one.
        this.rewardGranted = false;
        this.canceled = false;
        // A new checker is built for every show, with a count of 4, CHECKER_DELAY, a ready check
        // and a dismiss action, each given this adapter.
        this.retries = new CheckerWithRetries(4, CHECKER_DELAY, new RewardedVideoReadyCheck(this), new RewardedVideoDismissAction(this));
        RewardedAd ad = this.rewardedAd;
        if (ad != null) {
            // With no ad, nothing is shown and the checker is never started.
            ad.show(activity, createShowListener());
        }
    }

    @Override
    protected AdStatus status() {
        return (this.rewardedAd != null && this.rewardedAd.isLoaded()) ? AdStatus.AVAILABLE : AdStatus.UNAVAILABLE;
    }

    public DfpRewardedAdapter(
            @NotNull AdSpaceConfiguration adConfig,
            @NotNull Tracker tracker,
            @NotNull CustomSegmentProperties customSegmentProperties,
            @NotNull PrebidDfpRequestProvider requestProvider,
            boolean isDebug) {
        super(adConfig, tracker, isDebug);
        this.segmentProperties = customSegmentProperties;
        this.requestProvider = requestProvider;
        // Registers this adapter as an observer of the provider.
        this.requestProvider.addObserver(this);
    }

    final void dismissVideo(boolean isRewarded) {
        // Only a dismissal without reward marks the view canceled and emits CANCELED; both paths
        // dispose the checker and drop the ad.
        if (!isRewarded) {
            this.canceled = true;
            notify(createEvent(AdSpaceEventType.CANCELED));
        }
        CheckerWithRetries checker = this.retries;
        if (checker != null) {
            checker.dispose();
        }
        this.clearRewardedAd();
    }

    @NotNull
    @Override
    protected CustomTrackingProperties getAdditionalProperties(@NotNull AdSpaceEventType type) {
        RewardedAd rewardedAd = this.rewardedAd;
        // Properties are built as for the interstitial: the current ad's response info, or null,
        // plus the provider's extras for the type. After dismissVideo the ad is gone, so later
        // events get null.
        return GoogleAdapterUtilsKt.googleCustomTrackingProperties(type, rewardedAd != null ? rewardedAd.getResponseInfo() : null).plus(requestProvider.getEventExtraProperties(type));
    }

    @Override
    public void dispose() {}

    /**
     * Holder with a private constructor, so the Companion field keeps the only instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
