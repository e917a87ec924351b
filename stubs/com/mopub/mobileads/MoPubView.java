/*
 * Stand-in for the MoPub SDK 5.10 (com.mopub:mopub-sdk). Plain stand-in: no ad network is
 * reachable from it, so every banner and interstitial load fails with NO_FILL (on the main
 * thread) and nothing is shown. Members written from the callers in the project.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: its loads fail with NO_FILL, so it stays empty. */
public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private BannerAdListener listener;
    private boolean testing;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setTesting(boolean testing) {
        this.testing = testing;
    }

    public void loadAd() {
        final BannerAdListener current = listener;
        if (current != null) new Handler(Looper.getMainLooper()).post(() -> current.onBannerFailed(this, MoPubErrorCode.NO_FILL));
    }

    public void destroy() {
        listener = null;
    }
}
