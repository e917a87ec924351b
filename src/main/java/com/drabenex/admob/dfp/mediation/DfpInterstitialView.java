/*
 * Adapts a Google Publisher interstitial to the AdsProvider contract. loadInterstitial creates the
 * ad on first use and re-attaches the shared AdListener. It then stores the caller's
 * InterstitialListener and builds a new event notifier before requesting a load. SDK callbacks fan
 * out to both the caller's listener and the notifier. showInterstitial registers the callback with
 * AdSessionManager and either shows a loaded ad or fails at once. destroy drops the ad and the
 * listeners, so the next load starts with a new ad.
 */
package com.drabenex.admob.dfp.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.adsinterface.AdSessionManager;
import com.drabenex.adsinterface.AdsProvider;
import com.drabenex.adsinterface.IncentiveData;
import com.drabenex.adsinterface.events.AdEventListener;
import com.drabenex.adsinterface.events.NoOpEventListener;
import com.drabenex.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class DfpInterstitialView extends View implements AdsProvider {

    private static final String LOG_TAG = DfpInterstitialView.class.getSimpleName();

    /**
     * Starts as a no-op so a notifier built before setEventListener still has a target, and
     * destroy puts the no-op back.
     */
    private AdEventListener adEventListener = new NoOpEventListener();
    private PublisherInterstitialAd interstitialAd;
    private InterstitialListener loadListener;
    private DfpInterstitialNotifier eventsNotifier;

    /**
     * loadListener is null-checked because destroy clears it and a caller may pass none.
     * eventsNotifier is set in the same initInterstitial call that attaches this listener.
     */
    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Logger.log(LOG_TAG, "onAdLoaded");
            if (loadListener != null) loadListener.onAdLoaded();

            eventsNotifier.notifyAdLoaded();
        }
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Logger.log(LOG_TAG, "onAdFailedToLoad");
            if (loadListener != null) loadListener.onAdFailed();

            eventsNotifier.notifyLoadFailed(errorCode);
        }
        @Override
        public void onAdLeftApplication() {
            Logger.log(LOG_TAG, "onAdLeftApplication");

            if (loadListener != null) loadListener.onAdClicked();

            eventsNotifier.notifyAdClicked();
        }
        @Override
        public void onAdClosed() {
            // Closing is passed to the caller's listener only, and no ad event is reported for it.
            Logger.log(LOG_TAG, "onAdClosed");
            if (loadListener != null) loadListener.onAdClosed();
        }
    };

    public DfpInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isInterstitialLoaded() {
        // Returns false before the first load and after destroy, when interstitialAd is null.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void setEventListener(AdEventListener adEventListener) {
        // The notifier holds the listener it was built with, so a new listener reaches events only
        // from the next loadInterstitial.
        this.adEventListener = adEventListener;
        Logger.log(LOG_TAG, "Listener has been attached: " + adEventListener.getClass().getSimpleName());
    }

    public void setPlacement(String placement) {
        // Do Nothing
    }

    @Override
    public void loadInterstitial(Activity activity, InterstitialListener loadCallback, String unitId) {
        initInterstitial(activity, loadCallback, unitId);
        loadAd(new PublisherAdRequest.Builder().build());
    }

    private void initInterstitial(Activity activity, InterstitialListener loadCallback, String unitId) {
        // The unit id is applied only when the ad is created. A later call with another unitId
        // reuses the first ad and its id until destroy.
        if (interstitialAd == null) {
            interstitialAd = new PublisherInterstitialAd(activity);
            interstitialAd.setAdUnitId(unitId);
        }
        interstitialAd.setAdListener(mAdListener);
        loadListener = loadCallback;
        // A new factory and notifier are made on every load so that events pick up the current
        // adEventListener.
        eventsNotifier = new DfpNotifierFactory().makeInterstitialNotifier(interstitialAd, adEventListener);
    }

    private void loadAd(PublisherAdRequest request) {
        interstitialAd.loadAd(request);
        eventsNotifier.notifyAdRequest();
    }


    @Override
    public void setIncentivized(long incentiveDuration, IncentiveData incentiveData) {
        // Do Nothing
    }

    @Override
    public void showInterstitial(ShowCallback showCallback) {
        // Registration happens before the loaded check, so the callback is registered on the
        // failing path too.
        AdSessionManager.register(showCallback);

        if (isInterstitialLoaded()) {
            interstitialAd.show();
            eventsNotifier.notifyAdShowed();
        }
        else {
            // If the ad is not loaded or was never created, the caller is told at once, and an
            // impression failure is reported once a load has been requested.
            showCallback.onShowFailed();
            if (eventsNotifier != null) eventsNotifier.notifyImpressionFailed();
        }
    }

    @Override
    public void showRewardedVideo(ShowCallback showCallback, String placement) {
        // Rewarded requests take the interstitial path, and placement is ignored.
        showInterstitial(showCallback);
    }

    @Override
    public void destroy() {
        AdSessionManager.reset();

        // Detaching mAdListener keeps later callbacks from the released ad away from this view's
        // listeners.
        if (interstitialAd != null) interstitialAd.setAdListener(null);
        loadListener = null;
        interstitialAd = null;
        adEventListener = new NoOpEventListener();
    }
}
