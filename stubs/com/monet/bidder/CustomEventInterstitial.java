/*
 * Stand-in for the AppMonet bidder SDK (com.monet.bidder; no registry serves it). Plain stand-in:
 * no bidder is reachable from it, so addBids hands the request back without bids and its custom
 * events never fill. Members written from the callers in the project.
 */
package com.monet.bidder;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInMainThread;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/** AppMonet's interstitial custom event: requests name it to key its extras. It never fills. */
public class CustomEventInterstitial implements com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial {
    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter,
                                      MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        StandInMainThread.post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    @Override
    public void showInterstitial() {
    }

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
