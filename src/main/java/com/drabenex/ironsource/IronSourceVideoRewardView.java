/*
 * Adapts a rewarded-video ad SDK to the AdsProvider interface and reports each stage to an
 * AdEventListener. setIncentivized must come before loadInterstitial, or the load fails at once. A
 * load stores the caller's callback, runs the SDK setup once per instance and registers this view
 * with the SDK. A show clears the rewarded flag; the SDK callback a(i) sets it, and b() pays the
 * reward and reports the close. The flag, the load callback and the event listener are the state
 * these methods share.
 */
package com.drabenex.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.adsinterface.AdsProvider;
import com.drabenex.adsinterface.IncentiveData;
import com.drabenex.adsinterface.network.AdNetwork;
import com.drabenex.adsinterface.network.NetworkInfo;
import com.drabenex.adsinterface.tracking.AdEvent;
import com.drabenex.adsinterface.tracking.AdEventListener;
import com.drabenex.adsinterface.tracking.AdUnit;
import com.drabenex.adsinterface.tracking.NoOpEventListener;
import com.drabenex.utils.Logger;
import com.ironsource.b.d.i;
import com.ironsource.b.e.t;

import java.util.ArrayList;
import java.util.List;

public class IronSourceVideoRewardView extends View implements AdsProvider, t {

    public static final String LOG_TAG = IronSourceVideoRewardView.class.getSimpleName();

    /**
     * Built in a field initializer, so getSupportedNetworks runs before any constructor body.
     */
    private final AdNetwork networkConfig = new AdNetwork("ironsource", getSupportedNetworks());
    private AdUnit adUnit = new AdUnit("video-reward", networkConfig);
    /**
     * Set by a(i), cleared before each show in showWithPlacement, and read in b().
     */
    private boolean rewarded;
    private long rewardAmount;
    private boolean initialized;
    /**
     * Stays null until setIncentivized; while null, loadInterstitial fails without starting any
     * load.
     */
    private IncentiveData rewardListener;
    /**
     * Defaults to a no-op listener, so events can fire before setEventListener is called.
     */
    protected AdEventListener eventListener = new NoOpEventListener();
    /**
     * Set only by a successful load request and cleared by destroy, so every later use is
     * null-checked.
     */
    private InterstitialListener loadCallback;

    public IronSourceVideoRewardView(Context context) {
        super(context);
    }

    public IronSourceVideoRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacement(String placement) {

    }

    @Override
    public void loadInterstitial(Activity activity, InterstitialListener listener, String placementId) {
        // With no reward listener, the caller gets onLoadFailed and a failure event of type
        // "request", and the SDK is not touched.
        if (rewardListener == null) {
            listener.onLoadFailed();
            final AdEvent event = AdEvent.builder(adUnit).type("request").build();
            eventListener.onAdFailed(event);
        } else {
            this.loadCallback = listener;
            // placementId is passed on as initSdk's appKey argument.
            initSdk(activity, placementId);
            com.ironsource.b.d_2.a(this);
            eventListener.onAdRequested(adUnit);
        }
    }

    private void initSdk(Activity activity, String appKey) {
        // Guards the SDK setup so it runs once per instance; later loads only re-register the
        // listener.
        if (!initialized) {
            com.ironsource.b.d_2.a(activity, appKey,
                    com.ironsource.b.d_2.a_2.REWARDED_VIDEO, com.ironsource.b.d_2.a_2.REWARDED_VIDEO,
                    com.ironsource.b.d_2.a_2.REWARDED_VIDEO);
            initialized = true;
        }
    }

    @Override
    public void setIncentivized(long rewardAmount, IncentiveData rewardListener) {
        this.rewardAmount = rewardAmount;
        this.rewardListener = rewardListener;
    }

    @Override
    public void showRewardedVideo(ShowCallback cb, String placementId) {
        if (com.ironsource.b.d_2.c()) {
            // The reward amount goes to the SDK as its decimal string, for example 50 becomes
            // "50", before the show starts.
            com.ironsource.b.d_2.a(String.valueOf(rewardAmount));
            showWithPlacement(placementId);
            final AdEvent event = createShowEvent(placementId);
            eventListener.onAdShown(event);
        } else {
            Logger.log(LOG_TAG, "no hay videos disponibles");
            // When d_2.c() returns false, nothing is shown and the failure event is marked
            // unavailable with type "impression".
            final AdEvent event = createImpressionEvent(placementId);
            eventListener.onAdFailed(event);
        }
    }

    private void showWithPlacement(String placementId) {
        // Clears any reward from an earlier video, so b() pays only if a(i) runs during this show.
        rewarded = false;
        // Covers both null and "", as from showInterstitial; these use the no-argument d_2.b().
        if (TextUtils.isEmpty(placementId)) {
            com.ironsource.b.d_2.b();
        } else {
            com.ironsource.b.d_2.b(placementId);
            Logger.log(LOG_TAG, "se invoca al show video con placement: " + placementId);
        }
    }

    private AdEvent createImpressionEvent(String placementId) {
        return AdEvent.builder(adUnit).unavailable().placement(placementId).type("impression").build();
    }

    private AdEvent createShowEvent(String placementId) {
        return AdEvent.builder(adUnit).placement(placementId).build();
    }

    @Override
    public void showInterstitial(ShowCallback cb) {
        showRewardedVideo(cb, null);
    }

    @Override
    public boolean isInterstitialLoaded() {
        // Uses the same d_2.c() check that showRewardedVideo uses to decide whether to show.
        return com.ironsource.b.d_2.c();
    }

    public void setEventListener(AdEventListener listener) {
        this.eventListener = listener;
        Logger.log(LOG_TAG, "Event listener has been attached: " + eventListener.getClass().getSimpleName());
    }

    @Override
    public void destroy() {
        // Drops the load callback so later b() and a_(boolean) calls skip it; the reward and event
        // listeners are kept.
        com.ironsource.b.d_2.a();
        loadCallback = null;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        // The reward is only granted once the video has been closed
        if (rewarded) {
            rewardListener.onRewarded();
        }
        if (loadCallback != null) {
            loadCallback.onClosed();
        }
    }

    @Override
    public void a_(boolean b) {
        // On true, the load callback hears onLoaded before the loaded event; on false, only an
        // unavailable event of type "load" is sent.
        AdEvent.AdEventBuilder event = AdEvent.builder(adUnit);
        if (b) {
            if (loadCallback != null) {
                loadCallback.onLoaded();
            }
            eventListener.onAdLoaded(event.build());
        } else {
            eventListener.onAdFailed(event.unavailable().type("load").build());
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void F_() {
        Logger.log(LOG_TAG, "video ended");
    }

    @Override
    public void a(i placement) {
        // Only marks the reward; the payout waits until b() runs.
        rewarded = true;
        Logger.log(LOG_TAG, "video ad rewarded, placement: " + placement);
    }

    @Override
    public void a_(com.ironsource.b.c.b_2 error) {
        // Routes to the same failure path, which tells the load callback and sends a showFailed
        // event.
        notifyLoadFailed();
    }

    private void notifyLoadFailed() {
        if (loadCallback != null) {
            loadCallback.onLoadFailed();
        }
        final AdEvent adEvent = AdEvent.builder(adUnit).showFailed().build();
        eventListener.onAdFailed(adEvent);
    }

    private List<NetworkInfo> getSupportedNetworks() {
        // Holds a single NetworkInfo entry for the network config.
        List<NetworkInfo> result = new ArrayList<>();
        result.add(new NetworkInfo("com.supersonicads.sdk", "ironsource"));
        return result;
    }
}
