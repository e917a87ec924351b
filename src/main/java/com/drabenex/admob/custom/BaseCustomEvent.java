/*
 * Turns AdMob custom-event banner and interstitial requests into calls on subclasses. Each request
 * first calls the inherited initialize with the context and server parameter, then asks
 * adAvailable whether to go on. If it may, the JSONObject from getAdData is handed to the abstract
 * request method for that ad type. Otherwise, or if that method throws NoClassDefFoundError, the
 * listener gets onAdFailedToLoad(0).
 */
package com.drabenex.admob.custom;

import android.content.Context;
import android.os.Bundle;

import com.drabenex.utils.Logger;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.json.JSONObject;

/**
 * Implementing both mediation interfaces lets one subclass serve banners and interstitials alike.
 */
public abstract class BaseCustomEvent extends BaseAdEvent implements CustomEventBanner, CustomEventInterstitial {

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtra) {
        // Called first on every request, ahead of adAvailable and getAdData, with the server
        // parameter AdMob passes for this ad unit.
        initialize(context, serverParameter);

        if(adAvailable()) {
            Logger.log("admob ads", "BaseCustomEventBanner - Ad is available");
            // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch. It
            // arises when the subclass touches a class absent at runtime, and catching it reports
            // a failed load instead of crashing.
            try {
                requestCustomBannerAd(context, listener, getAdData(), size, mediationAdRequest, customEventExtra);
            } catch (NoClassDefFoundError e) {
                Logger.log("admob ads", "NoClassDefFoundError - Banner ad failed to load.", e);
                listener.onAdFailedToLoad(0);
            }
        } else {
            // Unavailable ads fail at once with code 0, and the log shows the parent's app version
            // and minimum supported version.
            Logger.log("admob ads", "BaseCustomEventBanner - Ad is NOT available (App Version = " + appVersion.get() + ", min Version Supported = " + minAppVersionSupported.get());
            listener.onAdFailedToLoad(0);
        }
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtra) {
        // Same flow as the banner path, without an AdSize.
        initialize(context, serverParameter);

        if(adAvailable()) {
            Logger.log("admob ads", "BaseCustomEventInterstitial - Ad is available");
            try{
                requestCustomInterstitialAd(context, listener, getAdData(), mediationAdRequest, customEventExtra);
            } catch (NoClassDefFoundError e) {
                Logger.log("admob ads", "NoClassDefFoundError - Interstitial ad failed to load.", e);
                listener.onAdFailedToLoad(0);
            }
        } else {
            Logger.log("admob ads", "BaseCustomEventInterstitial - Ad is NOT available (App Version = "+appVersion.get()+", min Version Supported = "+minAppVersionSupported.get());
            listener.onAdFailedToLoad(0);
        }
    }

    /**
     * Called only after adAvailable returned true, with the data already fetched through
     * getAdData.
     */
    abstract protected void requestCustomBannerAd(Context context, CustomEventBannerListener listener, JSONObject adData, AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtra);
    abstract protected void requestCustomInterstitialAd(Context context, CustomEventInterstitialListener listener, JSONObject adData, MediationAdRequest mediationAdRequest, Bundle customEventExtra);
}
