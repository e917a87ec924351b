/*
 * Wraps a Google Mobile Ads rewarded ad as a fullscreen adapter. loadAd builds a request and
 * starts loading, status reports whether the ad is loaded, and showAd displays it. The load and
 * show callbacks turn SDK events into tracking events through notify. On close without a recorded
 * reward, a CheckerWithRetries is started that holds checkRewardGranted and dismissVideo(false).
 * The rewardGranted flag is shared by the show callback and that check, so showAd resets it before
 * each show.
 */
package com.drabenex.ads.google.admob;

import android.app.Activity;
import android.content.Context;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.space.infrastructure.adapter.FullscreenAdAdapter;
import com.drabenex.ads.core.utils.CheckerWithRetries;
import com.drabenex.ads.google.utils.GoogleAdapterUtilsKt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AdmobRewardedAdapter extends FullscreenAdAdapter {

	public final static long CHECKER_DELAY = 500;
	public static final Companion Companion = new Companion();

	private CheckerWithRetries checkerWithRetries;
	/**
	 * Set to null after a load or show failure and after dismissal, so status() reports
	 * UNAVAILABLE until loadAd runs again.
	 */
	private RewardedAd rewardedAd;
	private boolean canceled;
	/**
	 * Set by onUserEarnedReward and read by checkRewardGranted.
	 */
	private boolean rewardGranted;

	public AdmobRewardedAdapter(AdSpaceConfiguration adConfig, Tracker tracker, boolean isDebug) {
		super(adConfig, tracker, isDebug);
	}

	@Override
	protected void loadAd(Activity activity) {
		rewardedAd = new RewardedAd(activity, getAdConfig().getId());
		AdRequest adRequest = createAdRequest(activity, isDebug());
		if (rewardedAd != null) rewardedAd.loadAd(adRequest, createLoadCallback());
	}

	@Override
	protected void showAd(Activity activity) {
		// Reset for each show so a reward or cancel from an earlier show does not carry over; a
		// fresh checker is built for the same reason.
		rewardGranted = false;
		canceled = false;
		checkerWithRetries = new CheckerWithRetries(4, CHECKER_DELAY, new RewardGrantedCheckFunction(this), new VideoDismissFunction(this));
		if (rewardedAd != null) rewardedAd.show(activity, createShowCallback());
	}

	@Override
	protected AdStatus status() {
		if (rewardedAd != null && rewardedAd.isLoaded()) return AdStatus.AVAILABLE;
		else return AdStatus.UNAVAILABLE;
	}

	private RewardedAdLoadCallback createLoadCallback() {
		return new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				AdmobRewardedAdapter.this.notify(createEvent(AdSpaceEventType.LOADED));
			}

			@Override
			public void onRewardedAdFailedToLoad(int code) {
				AdmobRewardedAdapter.this.notify(createEvent(AdSpaceEventType.FAILED_LOAD));
				clearRewardedAd();
			}
		};
	}

	private RewardedAdCallback createShowCallback() {
		return new RewardedAdCallback() {
			@Override
			public void onRewardedAdOpened() {
				AdmobRewardedAdapter.this.notify(createEvent(AdSpaceEventType.SHOW));
			}

			@Override
			public void onRewardedAdClosed() {
				AdmobRewardedAdapter.this.notify(createEvent(AdSpaceEventType.CLOSED));
				// If the reward callback already arrived, COMPLETED is reported at once and the
				// checker is never started.
				if (!checkRewardGranted()) {
					if (checkerWithRetries != null) checkerWithRetries.start();
				}

			}

			@Override
			public void onUserEarnedReward(RewardItem rewardItem) {
				rewardGranted = true;
				// The reward is reported as IMPRESSION; COMPLETED comes later from
				// checkRewardGranted, after the ad has closed.
				AdmobRewardedAdapter.this.notify(createEvent(AdSpaceEventType.IMPRESSION));
			}

			@Override
			public void onRewardedAdFailedToShow(int code) {
				AdmobRewardedAdapter.this.notify(createEvent(AdSpaceEventType.FAILED_SHOW));
				clearRewardedAd();
			}
		};
	}

	@Override
	protected CustomTrackingProperties getAdditionalProperties(AdSpaceEventType eventType) {
		// The ad may already be cleared after a failure or dismissal, so a null ResponseInfo is
		// passed on in that case.
		ResponseInfo responseInfo = rewardedAd != null ? rewardedAd.getResponseInfo() : null;
		return GoogleAdapterUtilsKt.googleCustomTrackingProperties(eventType, responseInfo);
	}

	/**
	 * Only when a reward was recorded does this finish the show: COMPLETED event, checker
	 * disposed, ad cleared. Otherwise it has no side effects.
	 */
	boolean checkRewardGranted() {
		if (rewardGranted) {
			notify(createEvent(AdSpaceEventType.COMPLETED));
			dismissVideo(true);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * completed=false is the cancel path and emits CANCELED first. Either way the checker is
	 * disposed and the ad dropped, so a new load is needed before the next show.
	 */
	void dismissVideo(boolean completed) {
		if (!completed) {
			canceled = true;
			notify(createEvent(AdSpaceEventType.CANCELED));
		}
		if (checkerWithRetries != null) checkerWithRetries.dispose();
		clearRewardedAd();
	}

	private AdRequest createAdRequest(Context context, boolean isDebug) {
		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest.Builder result = AdRequestExtensions.INSTANCE.addTestDevice(builder, context, isDebug);
		AdRequest adRequest = AdRequestExtensions.INSTANCE.addNonPersonalizedAdsFlags(result)
				.build();
		return adRequest;
	}

	private void clearRewardedAd() {
		rewardedAd = null;
	}

	@Override
	public void dispose() {

	}

	public final static class Companion {
		private Companion() {
		}
	}
}
