/*
 * Loads an interstitial through the Google Mobile Ads publisher API, using the ad unit id from the
 * "unitId" key of the JSON parameters, and relays its lifecycle events to the mediation listener
 * through the inner DfpAdListener. requestCustomInterstitialAd must run first; showInterstitial
 * does nothing until the SDK reports the ad loaded. When parameters are null or hold no unit id,
 * the request fails at once with code 0 and no ad object is built. onDestroy drops the ad and
 * detaches the listener, so any later SDK events go nowhere.
 */
package com.drabenex.admob.dfp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabenex.admob.custom.BaseCustomEventInterstitial;
import com.drabenex.ads.core.config.domain.AdServer;
import com.drabenex.ads.core.config.domain.AdType;
import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.core.utils.AdsLoggerTag;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.json.JSONObject;

/**
 * Custom event that loads an interstitial for the ad unit id in the JSON parameters and passes its
 * load, open, click, close and failure events to the mediation listener.
 */
public class DfpCustomEventInterstitial extends BaseCustomEventInterstitial {


    private static final String LOG_TAG = AdsLoggerTag.from(AdServer.dfp, AdType.INTERSTITIAL);

    /**
     * Set only after a non-empty unit id is found, and null again after onDestroy;
     * showInterstitial checks it for null.
     */
    private PublisherInterstitialAd mPublisherInterstitialAd;

    /**
     * Kept so onDestroy can cut the link between SDK callbacks and the mediation listener.
     */
    private DfpAdListener mDfpListener;

    /**
     * Clears the ad reference and empties the wrapper's delegate, so a callback the SDK still
     * delivers reaches no listener after destruction.
     */
    public void onDestroy() {
        mPublisherInterstitialAd = null;
        if (mDfpListener != null) {
            mDfpListener.destroy();
            mDfpListener = null;
        }

    }

    protected void requestCustomInterstitialAd(CustomEventInterstitialListener customEventInterstitialListener, Context context, String string, JSONObject parameters, MediationAdRequest mediationAdRequest, Bundle bundle) {

        AdsLogger.debug(LOG_TAG, "DfpCustomEventInterstitial - loading dfp interstitial - id: " + parameters);
        // Failing here with code 0 leaves mPublisherInterstitialAd unset, so a later
        // showInterstitial call does nothing.
        if (parameters == null) {
            AdsLogger.debug(LOG_TAG, "DfpCustomEventInterstitial - null parameters");
            customEventInterstitialListener.onAdFailedToLoad(0);
            return;
        }
        // optString returns an empty string when the key is missing, so parameters like {"id":"x"}
        // take the empty-id branch below.
        String adUnitId = parameters.optString("unitId");
        if (TextUtils.isEmpty(adUnitId)) {
            AdsLogger.debug(LOG_TAG, "DfpCustomEventInterstitial - empty adUnitId");
            customEventInterstitialListener.onAdFailedToLoad(0);
            return;
        }
        mPublisherInterstitialAd = new PublisherInterstitialAd(context);
        mPublisherInterstitialAd.setAdUnitId(adUnitId);
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
        // The listener is attached before loadAd so the load result is not missed.
        mDfpListener = new DfpAdListener(customEventInterstitialListener);
        mPublisherInterstitialAd.setAdListener(mDfpListener);

        mPublisherInterstitialAd.loadAd(publisherAdRequest);
    }

    public void showInterstitial() {
        // isLoaded guards calls made before onAdLoaded or after a failed load; in those cases
        // nothing is shown and no callback fires.
        if (mPublisherInterstitialAd != null && mPublisherInterstitialAd.isLoaded()) {
            AdsLogger.debug(LOG_TAG, "DfpCustomEventInterstitial - showInterstitial");
            mPublisherInterstitialAd.show();
        }
    }

    /**
     * Passes each SDK ad event to the mediation listener, logging it first; once destroy has run,
     * every event is only logged.
     */
    public class DfpAdListener extends AdListener {

        private CustomEventInterstitialListener customEventInterstitialListener;

        public DfpAdListener(CustomEventInterstitialListener customEventInterstitialListener) {
            this.customEventInterstitialListener = customEventInterstitialListener;
        }

        /**
         * After this call, each override finds a null delegate and skips forwarding.
         */
        public void destroy() {
            this.customEventInterstitialListener = null;
        }

        @Override
        public void onAdClosed() {
            AdsLogger.debug(LOG_TAG, "DfpCustomEventInterstitial - onAdClosed");
            if (customEventInterstitialListener != null) customEventInterstitialListener.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            AdsLogger.debug(LOG_TAG, "DfpCustomEventInterstitial - onAdFailedToLoad, error code " + i);
            if (customEventInterstitialListener != null)
                customEventInterstitialListener.onAdFailedToLoad(i);
        }

        /**
         * Leaving the app is reported as a click first and then as leaving the application, in
         * that order.
         */
        @Override
        public void onAdLeftApplication() {
            AdsLogger.debug(LOG_TAG, "DfpCustomEventInterstitial - onAdLeftApplication");
            if (customEventInterstitialListener != null) {
                customEventInterstitialListener.onAdClicked();
                customEventInterstitialListener.onAdLeftApplication();
            }
        }

        @Override
        public void onAdLoaded() {
            AdsLogger.debug(LOG_TAG, "DfpCustomEventInterstitial - onAdLoaded");
            if (customEventInterstitialListener != null)
                customEventInterstitialListener.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            AdsLogger.debug("admob ads", "DfpCustomEventInterstitial - onAdOpened");
            if (customEventInterstitialListener != null)
                customEventInterstitialListener.onAdOpened();
        }
    }

}
