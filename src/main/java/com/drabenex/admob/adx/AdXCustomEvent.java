/*
 * Custom event that mediation calls to fetch a banner or an interstitial using a separate ad unit.
 * Each request reads the ad unit id from the "id" field of the supplied JSON and builds a fresh
 * AdView or InterstitialAd. It copies keywords, birthday, gender and location from the mediation
 * request into a new AdRequest. Results flow back to the mediation listeners through
 * AdXBannerListener or AdXInterstitialListener. The banner view made here is the one that the
 * lifecycle methods pause, resume and destroy, and showInterstitial shows the last interstitial
 * requested.
 */
package com.drabenex.admob.adx;

import android.content.Context;
import android.os.Bundle;

import com.drabenex.admob.custom.BaseCustomEvent;
import com.drabenex.adsinterface.AdSessionManager;
import com.drabenex.utils.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AdXCustomEvent extends BaseCustomEvent implements CustomEventBanner, CustomEventInterstitial {

    /**
     * Overwritten on each interstitial request, so showInterstitial shows the most recent one.
     */
    private InterstitialAd adXInterstitial;
    private AdView adXadView;

    @Override
    protected void requestCustomBannerAd(Context context, CustomEventBannerListener customEventBannerListener, JSONObject json, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle customEventExtra) {
        try {
            // A missing "id" throws JSONException. The exception is logged, no request is made,
            // and the mediation listener is told of the failure.
            String id = json.getString("id");
            Logger.log("admob ads", "AdXCustomEvent banner id: " + id);

            adXadView = new AdView(context);
            adXadView.setAdUnitId(id);
            adXadView.setAdSize(adSize);
            // The listener receives this same view so it can pass it to onAdLoaded.
            adXadView.setAdListener(new AdXBannerListener(customEventBannerListener, adXadView));

            AdRequest.Builder builder = new AdRequest.Builder();

            // The null check skips keywords when the request carries none.
            if (mediationAdRequest.getKeywords() != null) {
                for (String keyword : mediationAdRequest.getKeywords()) {
                    builder.addKeyword(keyword);
                }
            }

            // Targeting values are copied straight from the mediation request, and two test
            // devices are registered, one of them the emulator.
            AdRequest adRequest = builder
                    .setBirthday(mediationAdRequest.getBirthday())
                    .setGender(mediationAdRequest.getGender())
                    .setLocation(mediationAdRequest.getLocation())
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("5A8E40639B54664DCB5766D15F2335DA")
                    .build();

            adXadView.loadAd(adRequest);
        } catch (JSONException e) {
            Logger.logException("admob ads", "AdXCustomEvent banner failed to load", e);
            customEventBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }

    }

    @Override
    protected void requestCustomInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, JSONObject json, MediationAdRequest mediationAdRequest, Bundle customEventExtra) {
        try {
            // As with the banner, a missing "id" leads to ERROR_CODE_INVALID_REQUEST without any
            // request being sent.
            String id = json.getString("id");
            Logger.log("admob ads", "AdXCustomEvent interstitial id: " + id);

            adXInterstitial = new InterstitialAd(context);
            adXInterstitial.setAdUnitId(id);
            adXInterstitial.setAdListener(new AdXInterstitialListener(customEventInterstitialListener));

            AdRequest.Builder builder = new AdRequest.Builder();

            if (mediationAdRequest.getKeywords() != null) {
                for (String keyword : mediationAdRequest.getKeywords()) {
                    builder.addKeyword(keyword);
                }
            }

            AdRequest adRequest = builder
                    .setBirthday(mediationAdRequest.getBirthday())
                    .setGender(mediationAdRequest.getGender())
                    .setLocation(mediationAdRequest.getLocation())
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("5A8E40639B54664DCB5766D15F2335DA")
                    .build();

            adXInterstitial.loadAd(adRequest);
        } catch (JSONException e) {
            Logger.logException("admob ads", "AdXCustomEvent interstitial failed to load", e);
            customEventInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    @Override
    public void showInterstitial() {
        // Expects requestCustomInterstitialAd to have created adXInterstitial first.
        adXInterstitial.show();
    }

    @Override
    public void onPause() {
        if (adXadView != null) {
            adXadView.pause();
        }
    }

    @Override
    public void onResume() {
        if (adXadView != null) {
            adXadView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Only the banner view is torn down here, and AdSessionManager is reset only when a banner
        // view was created.
        if (adXadView != null) {
            adXadView.destroy();
            AdSessionManager.reset();
        }
    }

}
