package com.drabenex.admob.custom;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the interstitial custom events: the server parameter is a JSON object of the event's
 * settings, handed over parsed (null when it is no JSON object) together with the raw string.
 */
public abstract class BaseCustomEventInterstitial implements CustomEventInterstitial {

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter,
                                      MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        JSONObject parameters;
        try {
            parameters = serverParameter != null ? new JSONObject(serverParameter) : null;
        } catch (JSONException e) {
            parameters = null;
        }
        requestCustomInterstitialAd(listener, context, serverParameter, parameters, mediationAdRequest, customEventExtras);
    }

    protected abstract void requestCustomInterstitialAd(CustomEventInterstitialListener listener, Context context, String serverParameter,
                                                        JSONObject parameters, MediationAdRequest mediationAdRequest, Bundle customEventExtras);

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
