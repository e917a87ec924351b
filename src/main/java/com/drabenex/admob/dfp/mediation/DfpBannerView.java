/*
 * Hosts a Google Publisher banner inside the default banner container. start builds the ad view on
 * first use or resumes the existing one, then issues a fresh request and reports it. The
 * AdListener swaps the placeholder default view for the ad, or back again, and forwards each
 * result to a DfpBannerNotifier. stop pauses the view, and destroy removes it so the next start
 * builds a new one. The notifier is created together with the ad view, so it exists before the
 * first loadAd.
 */
package com.drabenex.admob.dfp.mediation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.drabenex.adsinterface.AdBannerDefaultView;
import com.drabenex.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class DfpBannerView extends AdBannerDefaultView {

    private static final String LOG_TAG = DfpBannerView.class.getSimpleName();

    private PublisherAdView adView;
    private DfpBannerNotifier eventNotifier;

    /**
     * Attached in createAdView, which also sets eventNotifier, so callbacks from the load begun in
     * start always find a notifier.
     */
    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Logger.log(LOG_TAG, "onAdLoaded");
            hideDefaultView();
            eventNotifier.notifyAdLoaded();
            eventNotifier.notifyAdShowed();
        }
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The placeholder is restored when a context is available, then the error code is
            // passed on so a no-fill can be flagged as a fallback.
            Logger.log(LOG_TAG, "onAdFailedToLoad");
            Context context = getContext();
            if (context != null)
                showDefaultView(context);
            eventNotifier.notifyLoadFailed(errorCode);
        }
        @Override
        public void onAdLeftApplication() {
            // Leaving the application is the signal that is reported as a click.
            super.onAdLeftApplication();
            eventNotifier.notifyAdClicked();
        }
    };

    public DfpBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacement(String placement) {
        // Do nothing
    }

    @Override
    public void start(Context context, final String unitId) {
        Logger.log(LOG_TAG, "start");
        initBanner(context, unitId);
        loadAd(new PublisherAdRequest.Builder().build());
    }

    private void initBanner(Context context, String unitId) {
        // A new view is built and the placeholder shown on the first start or after destroy.
        // Otherwise the paused view is resumed and keeps its existing notifier, and a new request
        // follows in both cases.
        if (adView == null) {
            showDefaultView(context);
            createAdView(context, unitId);
        }
        else {
            adView.resume();
        }
    }

    private void loadAd(PublisherAdRequest request) {
        adView.loadAd(request);
        eventNotifier.notifyAdRequest();
    }

    private void createAdView(Context context, String unitId) {
        adView = new PublisherAdView(context);
        adView.setAdSizes(AdSize.SMART_BANNER);
        adView.setAdUnitId(unitId);
        adView.setAdListener(mAdListener);
        addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The notifier keeps the adEventListener as it is at this point, and a later start that
        // only resumes the view reuses it.
        eventNotifier = new DfpNotifierFactory().makeBannerNotifier(adView, adEventListener);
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

        if (adView != null) {
            adView.destroy();
            // Removed and cleared so that the next start builds a new ad view in its place.
            removeView(adView);
            adView = null;
        }
    }
}
