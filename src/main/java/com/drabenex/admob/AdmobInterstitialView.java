/*
 * Drives a Google Mobile Ads InterstitialAd behind AdsProvider and forwards SDK callbacks to two
 * places: the caller's InterstitialListener and an AdEventListener used for tracking.
 * loadInterstitial creates the InterstitialAd once, reattaches the shared adListener, stores the
 * callback, then loads and reports a request. showInterstitial registers the show callback with
 * AdSessionManager, then either shows the loaded ad or reports an impression failure. Rewarded
 * video takes the same path. destroy resets the session, detaches the SDK listener and clears
 * every reference, so the next load starts from nothing.
 */
package com.drabenex.admob;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.adsinterface.AdSessionManager;
import com.drabenex.adsinterface.AdsProvider;
import com.drabenex.adsinterface.IncentiveData;
import com.drabenex.adsinterface.NetworkResolver;
import com.drabenex.adsinterface.networks.AdNetwork;
import com.drabenex.adsinterface.networks.NetworkInfo;
import com.drabenex.adsinterface.events.AdEvent;
import com.drabenex.adsinterface.events.AdEventListener;
import com.drabenex.adsinterface.events.AdUnit;
import com.drabenex.adsinterface.events.NoOpEventListener;
import com.drabenex.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AdmobInterstitialView extends View implements AdsProvider {

    private static final String LOG_TAG = AdmobInterstitialView.class.getSimpleName();

    private InterstitialAd interstitialAd;
    /**
     * Replaced on every loadInterstitial call, so only the most recent caller receives load, fail,
     * click and close notifications.
     */
    private InterstitialListener interstitialCallback;

    private final AdNetwork mediatedNetworks = new AdNetwork("admob", getMediatedNetworks());
    private AdUnit adPlacement = new AdUnit("interstitial", mediatedNetworks);
    /**
     * Starts as a no-op, so events sent before setEventListener are dropped instead of failing.
     */
    private AdEventListener eventListener = new NoOpEventListener();

    private AdNetworkNameResolver networkNameResolver = new AdNetworkNameResolver(new NetworkResolver(mediatedNetworks.getNetworks()));


    public AdmobInterstitialView(Context context) {
        super(context);
    }

    public AdmobInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isInterstitialLoaded() {
        // False before the first load and after destroy, because interstitialAd is null then.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void setEventListener(AdEventListener listener) {
        eventListener = listener;
        // listener must be non-null, since getClass on null throws.
        Logger.log(LOG_TAG, "Listener has been attached: " + listener.getClass().getSimpleName());
    }

    public void setPlacement(String placement) {
        // Intentionally empty.
    }

    @Override
    public void loadInterstitial(Activity activity, InterstitialListener callback, String appId) {
        initInterstitial(activity, callback, appId);
        loadRequest(new AdRequest.Builder().build());
    }

    private void initInterstitial(Activity activity, InterstitialListener callback, String appId) {
        // The ad unit id is set only when the object is created; a later call with a different
        // appId keeps the first id until destroy clears interstitialAd.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(appId);
        }
        // The listener and callback are set on every call, even when the ad object is reused.
        interstitialAd.setAdListener(adListener);
        interstitialCallback = callback;
    }

    private void loadRequest(AdRequest adRequest) {
        interstitialAd.loadAd(adRequest);
        eventListener.onAdRequested(adPlacement);
    }

    private AdListener adListener = new AdListener() {

        // Shared by all callbacks, but each callback rebuilds it before use, so nothing carries
        // over from one event to the next.
        private AdEvent.AdEventBuilder builder;

        @Override
        public void onAdLoaded() {
            Logger.log(LOG_TAG, "onAdLoaded");
            // The callback is optional; when it is null, only tracking events go out.
            if (interstitialCallback != null) {
                interstitialCallback.onInterstitialLoaded();
            }

            builder = AdEvent.builder(adPlacement, networkNameResolver.getInterstitialNetworkName(interstitialAd));
            eventListener.onAdLoaded(builder.build());
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Logger.log(LOG_TAG, "onAdFailedToLoad");
            if (interstitialCallback != null) {
                interstitialCallback.onInterstitialFailed();
            }

            builder = AdEvent.builder(adPlacement, networkNameResolver.getInterstitialNetworkName(interstitialAd));

            // For example, a no-fill result becomes a noFill event, while any other code is a
            // plain load failure.
            if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                builder = builder.noFill();
            }

            eventListener.onAdFailed(builder.failedOn("load").build());

        }

        @Override
        public void onAdLeftApplication() {
            if (interstitialCallback != null) {
                interstitialCallback.onInterstitialLeftApplication();
            }

            builder = AdEvent.builder(adPlacement, networkNameResolver.getInterstitialNetworkName(interstitialAd));
            // Leaving the application is reported to tracking as a click.
            eventListener.onAdClicked(builder.build());
        }

        @Override
        public void onAdClosed() {
            // Closing reaches only the caller's callback; no tracking event is sent.
            if (interstitialCallback != null) {
                interstitialCallback.onInterstitialClosed();
            }
        }
    };

    @Override
    public void setIncentivized(long id, IncentiveData incentivized) {
        // Intentionally empty.
    }

    @Override
    public void showInterstitial(ShowCallback showCallback) {
        // The show callback is registered before the loaded check, so it is stored even when the
        // show fails.
        AdSessionManager.setShowCallback(showCallback);
        // The event is built before the branch, so both outcomes carry the same unit and network
        // name.
        AdEvent.AdEventBuilder builder = AdEvent.builder(adPlacement, networkNameResolver.getInterstitialNetworkName(interstitialAd));
        if (isInterstitialLoaded()) {
            interstitialAd.show();
            // The shown event is reported right after show() is called, not from an SDK callback.
            eventListener.onAdShown(builder.build());
        } else {
            // An ad that is not loaded, including before any load or after destroy, fails with
            // failedOn("impression").
            showCallback.onShowFailed();
            eventListener.onAdFailed(builder.failedOn("impression").build());
        }
    }

    @Override
    public void showRewardedVideo(ShowCallback showCallback, String autoIncentive) {
        // autoIncentive is ignored; rewarded video is shown as a plain interstitial.
        showInterstitial(showCallback);
    }

    @Override
    public void destroy() {
        AdSessionManager.reset();
        if (interstitialAd != null) {
            // An empty listener replaces adListener, so callbacks still pending for the old ad no
            // longer reach this view's cleared fields.
            interstitialAd.setAdListener(new AdListener() {});
        }
        interstitialCallback = null;
        interstitialAd = null;
        eventListener = new NoOpEventListener();
    }

    /**
     * The banner's prefixes plus a "dfp" entry, listed first.
     */
    private List<NetworkInfo> getMediatedNetworks() {
        List<NetworkInfo> mediatedNetworks = new ArrayList<>();

        mediatedNetworks.add(new NetworkInfo("com.google.android.gms.ads.doubleclick", "dfp"));
        mediatedNetworks.add(new NetworkInfo("com.millennialmedia.android", "millenial"));
        mediatedNetworks.add(new NetworkInfo("com.mopub.mobileads", "mopub"));
        mediatedNetworks.add(new NetworkInfo("com.google.android.gms.ads.mediation", "adx"));
        mediatedNetworks.add(new NetworkInfo("com.google.ads.mediation.admob", "admob"));

        return mediatedNetworks;
    }
}
