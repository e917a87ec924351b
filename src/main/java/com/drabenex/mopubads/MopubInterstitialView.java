/*
 * Wraps a MoPub interstitial behind the AdsProvider interface. loadInterstitial creates one
 * MoPubInterstitial, registers this view as its listener and hands it the extras map; MoPub then
 * calls back into the listener methods below. Each callback is passed on to the
 * InterstitialListener from the last load and reported as a tracking event to the AdEventListener,
 * which is a no-op by default. showInterstitial shows the ad only once it is ready and otherwise
 * fails the callback at once, and destroy drops both listeners and releases the ad.
 */
package com.drabenex.mopubads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.adsinterface.AdSessionManager;
import com.drabenex.adsinterface.AdsProvider;
import com.drabenex.adsinterface.IncentiveData;
import com.drabenex.adsinterface.network.AdNetwork;
import com.drabenex.adsinterface.network.NetworkInfo;
import com.drabenex.adsinterface.tracking.AdEvent;
import com.drabenex.adsinterface.tracking.AdEventListener;
import com.drabenex.adsinterface.tracking.AdUnit;
import com.drabenex.adsinterface.tracking.NoOpEventListener;
import com.drabenex.utils.Logger;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MopubInterstitialView extends View implements AdsProvider, MoPubInterstitial.InterstitialAdListener {

    public static final String LOG_TAG = MopubInterstitialView.class.getSimpleName();

    private MoPubInterstitial mopubInterstitial;

    private AdUnit adUnit;

    /**
     * Built at field initialization, before any constructor body runs, with the single network
     * entry from getMediatedNetworks.
     */
    private final AdNetwork adNetwork = new AdNetwork("mopub", getMediatedNetworks());

    private AdEventListener eventListener;

    private AdEvent.AdEventBuilder eventBuilder;

    private InterstitialListener interstitialListener;

    /**
     * Extras handed to the MoPub interstitial on each load; setIncentivized fills it under the
     * keys incentivized and userId.
     */
    private Map<String, Object> localExtras;

    public MopubInterstitialView(Context context) {
        super(context);
        initialize();
    }

    public MopubInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        localExtras = new HashMap<>();
        eventListener = new NoOpEventListener();
        initAdUnit();
    }

    private void initAdUnit() {
        // Every event this view reports is built against this one ad unit of type interstitial.
        adUnit = new AdUnit("interstitial", adNetwork);
        eventBuilder = AdEvent.builder(adUnit);
    }

    @Override
    public void setIncentivized(long userId, IncentiveData incentiveData) {
        localExtras.put("incentivized", incentiveData);
        localExtras.put("userId", userId);
    }

    @Override
    public void showInterstitial(final ShowCallback showCallback) {
        // The callback is registered with AdSessionManager before the ready check, so it is stored
        // in both the shown and the failed case.
        AdSessionManager.setShowCallback(showCallback);
        // Showing needs both a prior loadInterstitial and a finished load; otherwise the caller
        // gets onShowFailed right away and a failure event is reported.
        if (mopubInterstitial != null && mopubInterstitial.isReady()) {
            mopubInterstitial.show();
            eventListener.onAdShown(eventBuilder.withType("impression").build());
        } else {
            showCallback.onShowFailed();
            eventListener.onAdFailed(eventBuilder.build());
        }
    }

    @Override
    public void showRewardedVideo(ShowCallback callback, String adSpaceId) {
        // The rewarded path reuses the interstitial one, and adSpaceId is not used.
        showInterstitial(callback);
    }

    @Override
    public boolean isInterstitialLoaded() {
        return mopubInterstitial != null && mopubInterstitial.isReady();
    }

    public void setPlacement(String placement) {

    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void loadInterstitial(Activity activity, InterstitialListener listener, String adUnitId) {
        // Only the first call creates the interstitial, so later calls keep its activity and
        // adUnitId and ignore the ones passed in.
        if (mopubInterstitial == null) {
            mopubInterstitial = new MoPubInterstitial(activity, adUnitId);
        }
        interstitialListener = listener;
        // Listener and extras are set again on every load, and the listener given here is the one
        // every later callback reaches.
        mopubInterstitial.setInterstitialAdListener(this);
        mopubInterstitial.setLocalExtras(localExtras);
        mopubInterstitial.load();
        eventListener.onAdRequested(adUnit);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Logger.log(LOG_TAG, "onInterstitialLoaded");
        interstitialListener.onLoaded();
        eventListener.onAdLoaded(eventBuilder.build());
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Logger.log(LOG_TAG, "onInterstitialFailed");
        interstitialListener.onFailed();
        reportLoadFailure(errorCode);
    }

    private void reportLoadFailure(MoPubErrorCode errorCode) {
        // A new builder for each failure, typed load and marked no-fill only for NO_FILL; for
        // example, a NO_FILL error gives a no-fill load failure, while any other code gives a
        // plain load failure.
        AdEvent.AdEventBuilder event = AdEvent.builder(adUnit);
        if (MoPubErrorCode.NO_FILL.equals(errorCode)) {
            event.noFill();
        }
        eventListener.onAdFailed(event.withType("load").build());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        //do nothing
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        interstitialListener.onClicked();
        eventListener.onAdClicked(eventBuilder.build());
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        interstitialListener.onDismissed();
    }

    @Override
    public void destroy() {
        interstitialListener = null;
        // A no-op listener instead of null lets later tracking calls run without a null check.
        eventListener = new NoOpEventListener();
        if (mopubInterstitial != null) {
            mopubInterstitial.destroy();
        }
    }

    private List<NetworkInfo> getMediatedNetworks() {
        List<NetworkInfo> list = new ArrayList<>();
        list.add(new NetworkInfo("com.mopub.mobileads", "mopub"));
        return list;
    }
}
