/*
 * Wraps a Google Mobile Ads AdView in a banner container and reports its lifecycle to the
 * inherited adEventListener. start builds the AdView on first use, or resumes the existing one,
 * then sends a request and reports it as requested. The default view is shown while no ad is
 * loaded. The AdListener callbacks hide or restore the default view and turn SDK events into
 * AdEvents tagged with the banner unit and the network name resolved from the AdView. stop pauses
 * the view, and destroy removes it so a later start builds a fresh one.
 */
package com.drabenex.admob;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.adsinterface.AdBannerDefaultView;
import com.drabenex.adsinterface.networks.AdNetwork;
import com.drabenex.adsinterface.networks.NetworkInfo;
import com.drabenex.adsinterface.events.AdEvent;
import com.drabenex.adsinterface.events.AdUnit;
import com.drabenex.adsinterface.events.NoOpEventListener;
import com.drabenex.adsinterface.NetworkResolver;
import com.drabenex.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class AdmobBannerView extends AdBannerDefaultView {

    private static final String LOG_TAG = "ADMOB";

    /**
     * Field order matters: adPlacement and networkNameResolver both read adNetworks, so it has to
     * be initialized before them.
     */
    private final AdNetwork adNetworks = new AdNetwork("admob", getSupportedNetworks());
    private AdUnit adPlacement = new AdUnit("banner", adNetworks);
    private AdNetworkNameResolver networkNameResolver = new AdNetworkNameResolver(new NetworkResolver(adNetworks.getNetworks()));
    private AdView adView;

    public AdmobBannerView(Context context) {
        super(context);
    }

    public AdmobBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacement(String placement) {
        // Intentionally empty.
    }

    @Override
    public void start(Context activity, String appId) {
        Logger.log(LOG_TAG, "start");
        // initBanner must run first because loadRequest expects adView to already exist.
        initBanner(activity, appId);
        loadRequest(new AdRequest.Builder().build());
    }

    private void initBanner(Context activity, String appId) {
        // A start after stop reuses the paused AdView by resuming it, instead of adding a second
        // child view.
        if (adView == null) {
            showDefaultView(activity);
            createAdView(activity, appId);
        } else {
            adView.resume();
        }
    }

    private void loadRequest(AdRequest adRequest) {
        adView.loadAd(adRequest);
        // The request is reported as soon as loadAd is issued, before any load result arrives.
        adEventListener.onAdRequested(adPlacement);
    }

    private void createAdView(Context activity, String appId) {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(appId);
        adView.setAdListener(adListener);
        // Full width with wrapped height lets the smart banner size follow the container width.
        addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Logger.log(LOG_TAG, "onAdLoaded");
            // A successful load is reported as both loaded and shown, because the AdView is
            // already attached to this container.
            hideDefaultView();
            adEventListener.onAdLoaded(buildAdEvent(adView));
            adEventListener.onAdShown(buildAdEvent(adView));
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Logger.log(LOG_TAG, "onAdFailedToLoad");
            final Context context = getContext();
            // The default view is restored only when a context is available to build it.
            if (context != null) {
                showDefaultView(context);
            }
            reportLoadFailure(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            // In this listener, leaving the app is the only event reported as a click.
            adEventListener.onAdClicked(buildAdEvent(adView));
        }
    };

    private AdEvent buildAdEvent(AdView adView) {
        return AdEvent.builder(adPlacement, resolveNetworkName(adView)).build();
    }

    private void reportLoadFailure(int errorCode) {
        AdEvent.AdEventBuilder builder = AdEvent.builder(adPlacement, resolveNetworkName(adView));
        // Only the no-fill code marks the event noFill; any other code, such as a network error,
        // is sent as a plain failedOn("load") event.
        if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
            builder.noFill();
        }
        adEventListener.onAdFailed(builder.failedOn("load").build());
    }

    private String resolveNetworkName(AdView adView) {
        return networkNameResolver.getBannerNetworkName(adView);
    }

    @Override
    public void stop() {
        Logger.log(LOG_TAG, "stop");
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void destroy() {
        Logger.log(LOG_TAG, "destroy");
        // The listener is swapped before teardown, so callbacks arriving during or after destroy
        // go to a no-op.
        adEventListener = new NoOpEventListener();
        if (adView != null) {
            adView.destroy();
            removeView(adView);
            // Clearing adView makes the next start create a new view instead of resuming a
            // destroyed one.
            adView = null;
        }
    }

    /**
     * Package prefixes mapped to short labels, which the resolver matches against; unlike the
     * interstitial list, it has no "dfp" entry.
     */
    private List<NetworkInfo> getSupportedNetworks() {
        List<NetworkInfo> supportedNetworks = new ArrayList<>();

        supportedNetworks.add(new NetworkInfo("com.millennialmedia.android", "millenial"));
        supportedNetworks.add(new NetworkInfo("com.mopub.mobileads", "mopub"));
        supportedNetworks.add(new NetworkInfo("com.google.android.gms.ads.mediation", "adx"));
        supportedNetworks.add(new NetworkInfo("com.google.ads.mediation.admob", "admob"));

        return supportedNetworks;
    }
}
