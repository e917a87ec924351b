/*
 * Adapts an Ogury (Presage) interstitial to the AdMob custom-event interface. A request is
 * rejected with an internal error unless the context is an Activity and the JSON parameters hold
 * both an API key and an ad unit id. Otherwise it starts the Presage SDK with the key, builds an
 * interstitial for the unit, attaches a callback and starts loading. The callback turns each
 * Presage event into the matching AdMob listener call. showInterstitial acts only after a request
 * has created the interstitial, and onDestroy drops it.
 */
package com.drabenex.admob.ogury;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.drabenex.admob.custom.BaseCustomEventInterstitial;
import com.drabenex.ads.core.config.domain.AdServer;
import com.drabenex.ads.core.config.domain.AdType;
import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.core.utils.AdsLoggerTag;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class OguryCustomEventInterstitial extends BaseCustomEventInterstitial {

    /**
     * Keys read from the server parameters JSON; both must be present or the request fails.
     */
    private static final String API_KEY = "apiKey";
    private static final String AD_UNIT_KEY = "adUnitId";

    /**
     * Tag shared by every log line of this adapter.
     */
    public static final String LOG_TAG = AdsLoggerTag.from(AdServer.admob, AdType.INTERSTITIAL, "ogury");

    /**
     * Set by each request and read by the callback binding and showInterstitial; it stays null
     * until a request passes validation.
     */
    private PresageInterstitial interstitial;

    /**
     * Validation failures report ERROR_CODE_INTERNAL_ERROR and return at once, so no SDK call is
     * made for a bad request.
     */
    @Override
    protected void requestCustomInterstitialAd(final CustomEventInterstitialListener listener,
                                               Context context,
                                               String campaignId,
                                               JSONObject parameters,
                                               MediationAdRequest mediationAdRequest,
                                               Bundle bundle) {

        // Both the SDK start and the interstitial constructor need an Activity, and the cast below
        // relies on this check.
        if (!isActivityInstance(context)) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
            return;
        }

        String apiKey;
        String adUnitId;
        // JSONObject.getString throws JSONException for a missing key, so either key missing ends
        // the request with an internal error.
        try {
            apiKey = parameters.getString(API_KEY);
            adUnitId = parameters.getString(AD_UNIT_KEY);
        } catch (JSONException exception) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
            return;
        }

        Activity activity = (Activity) context;
        initSdk(activity, apiKey);

        AdConfig config = new AdConfig(adUnitId);
        interstitial = new PresageInterstitial(activity, config);
        // Must come after the field is assigned, because bindListeners sets the callback on the
        // field; it also comes before load so no load event is missed.
        bindListeners(listener);
        interstitial.load();
    }

    private boolean isActivityInstance(Context context) {
        return context instanceof Activity;
    }

    private void initSdk(Activity activity, String key) {
        Presage.getInstance().start(key, activity);
    }

    private void bindListeners(final CustomEventInterstitialListener listener) {
        interstitial.setInterstitialCallback(new PresageInterstitialCallback() {
            // Only logs; the listener hears of success later through onAdLoaded.
            @Override
            public void onAdAvailable() {
                AdsLogger.debug(LOG_TAG, "ad available");

            }

            // A missing ad is reported as no fill, unlike the other failures, which are internal
            // errors.
            @Override
            public void onAdNotAvailable() {
                AdsLogger.debug(LOG_TAG, "no ad available");
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }

            @Override
            public void onAdLoaded() {
                AdsLogger.debug(LOG_TAG, "an ad in loaded, ready to be shown");
                listener.onAdLoaded();
            }

            @Override
            public void onAdNotLoaded() {
                AdsLogger.debug(LOG_TAG, "an ad not loaded");
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
            }

            // The Presage error code is only logged; AdMob always receives
            // ERROR_CODE_INTERNAL_ERROR.
            @Override
            public void onAdError(int errorCode) {
                AdsLogger.debug(LOG_TAG, "error with code " + errorCode);
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
            }

            @Override
            public void onAdDisplayed() {
                AdsLogger.debug(LOG_TAG, "ad displayed");
                listener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                AdsLogger.debug(LOG_TAG, "ad closed");
                listener.onAdClosed();
            }
        });
    }

    @Override
    public void showInterstitial() {
        // Does nothing when no request has created an interstitial, or after onDestroy.
        if (interstitial != null) {
            interstitial.show();
        }
    }

    @Override
    public void onDestroy() {
        // Only clears the reference, so a later showInterstitial call does nothing.
        if (interstitial != null) {
            interstitial = null;
        }
    }
}
