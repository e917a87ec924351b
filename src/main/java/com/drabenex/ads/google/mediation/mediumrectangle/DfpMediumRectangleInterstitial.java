/*
 * AdMob custom-event interstitial that loads medium-rectangle banners for several ad unit ids into
 * one vertical container and shows that container in DfpMediumInterstitialActivity.
 * requestInterstitialAd registers the AdMob listener and an empty LinearLayout under containerId,
 * reads the timeout and ids from the server parameter JSON, and starts an AdSpacesLoader. Each
 * target config the loader obtains adds a new FrameLayout to that container. Loader outcomes go to
 * the listener looked up by containerId, and showInterstitial passes that id to the activity in an
 * intent. The two static maps are the state shared with the activity, and onDestroy removes this
 * instance's entries.
 */
package com.drabenex.ads.google.mediation.mediumrectangle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.EmbeddedTargetViewSize;
import com.drabenex.ads.core.space.infrastructure.EmbeddedAdSpaceFactory;
import com.drabenex.ads.core.utils.AdsUtil;
import com.drabenex.ads.core.utils.CoroutineExtensionsKt;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DfpMediumRectangleInterstitial implements CustomEventInterstitial {

    /**
     * Each request's listener by its containerId, so the activity showing a container reaches the
     * listener of the request that built it. A load failure or onDestroy removes the entry.
     */
    private static final ConcurrentHashMap<String, CustomEventInterstitialListener> listeners = new ConcurrentHashMap<String, CustomEventInterstitialListener>();
    public static final Companion Companion = new Companion();
    private AdSpacesLoader adSpacesLoader;
    /**
     * Taken from this instance's hashCode, it keys both static maps and is the extra passed to the
     * activity.
     */
    private final String containerId = String.valueOf(hashCode());
    /**
     * The factory is resolved the first time getAdSpaceFactory is called, during a request.
     */
    private final Lazy adSpaceFactory;
    /**
     * Set by requestInterstitialAd through createContainer; showInterstitial and
     * createTargetConfig depend on it, so a request must come first.
     */
    private Activity activity;

    public DfpMediumRectangleInterstitial() {
        adSpaceFactory = LazyKt.lazy(EmbeddedAdSpaceFactoryProvider.INSTANCE);
    }

    private EmbeddedAdSpaceFactory getAdSpaceFactory() {
        return (EmbeddedAdSpaceFactory) adSpaceFactory.getValue();
    }

    private void createContainer(Activity activity) {
        this.activity = activity;
        // Replaces any earlier container for this id, so a repeated request starts with an empty
        // layout.
        ViewContainers.INSTANCE.create(containerId, emptyLinearLayout(activity));
    }

    private LinearLayout emptyLinearLayout(Activity activity) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    @Override
    public void onDestroy() {
        // adSpacesLoader is null until a request builds it.
        if (adSpacesLoader != null) {
            adSpacesLoader.onDestroy();
        }
        ViewContainers.INSTANCE.destroy(containerId);
        Companion.setListener(containerId, null);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {
        // The listener and container are registered before the loader starts, because the loader's
        // callbacks and target configs look them up by containerId. The context must be an
        // Activity for the cast to succeed.
        Companion.setListener(containerId, listener);
        createContainer((Activity) context);
        // The timeout becomes the delay of the dispatcher that AdSpacesLoader uses to fail a load
        // that has not settled.
        long timeout = StringExtensionsKt.timeoutFromJson(serverParameter);
        List<String> adUnitIds = StringExtensionsKt.adUnitIdsFromJson(serverParameter);
        adSpacesLoader = new AdSpacesLoader(adUnitIds, new InterstitialTargetConfigProvider(this), getAdSpaceFactory(), createListener(), CoroutineExtensionsKt.createUIDelayedTaskDispatcher(timeout));
        adSpacesLoader.loadSpaces();
    }

    @Override
    public void showInterstitial() {
        DfpMediumInterstitialActivity.Companion companion = DfpMediumInterstitialActivity.Companion;
        Activity activity = this.activity;

        // The activity finds both the container and the listener through this id.
        Intent intent = companion.newIntent(activity, containerId);
        activity.startActivity(intent);
    }

    /**
     * Each call appends a new FrameLayout with a 16 dp top margin to this instance's container.
     * Ads therefore stack vertically in the order their configs are created, and nothing is added
     * if the container was already destroyed.
     */
    final EmbeddedAdTargetConfig createTargetConfig() {
        FrameLayout frameLayout = new FrameLayout(activity);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AdsUtil.dpToPx(frameLayout.getContext(), 16);
        frameLayout.setLayoutParams(layoutParams);
        ViewContainers.INSTANCE.addView(containerId, frameLayout);
        return new EmbeddedAdTargetConfig(activity, frameLayout, EmbeddedTargetViewSize.MEDIUM_RECTANGLE, CustomTrackingProperties.Companion.getEmptyTrackingProperties(), null, 16, null);
    }

    private AdSpacesLoader.Listener createListener() {
        return new AdSpacesLoader.Listener() {

            @Override
            public void onFailedToLoadSpaces() {
                // The failure is reported before the listener is cleared, because notifyOnAdFailed
                // reads the listener from the map.
                notifyOnAdFailed();
                // Clearing this request's listener also silences the activity's opened and closed
                // notifications for its container afterwards.
                clearListener();
            }

            @Override
            public void onLoadSpacesSuccess() {
                notifyOnAdLoaded();
            }

            @Override
            public void onAdClicked() {
                notifyOnAdClick();
            }

            private void clearListener() {
                Companion.setListener(containerId, null);
            }

            // The listener is read from the map on every call instead of being captured, so
            // clearing the entry suppresses all later notifications.
            private void notifyOnAdLoaded() {
                CustomEventInterstitialListener listener = Companion.getListener(containerId);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            private void notifyOnAdFailed() {
                CustomEventListener listener = Companion.getListener(containerId);
                if (listener != null) {
                    listener.onAdFailedToLoad(0);
                }
            }

            private void notifyOnAdClick() {
                CustomEventListener listener = Companion.getListener(containerId);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        };
    }

    public static final class Companion {
        private Companion() {}

        public final CustomEventInterstitialListener getListener(String containerId) {
            return listeners.get(containerId);
        }

        public final void setListener(String containerId, CustomEventInterstitialListener listener) {
            // A null listener removes the entry, because ConcurrentHashMap does not accept null
            // values.
            if (listener != null) listeners.put(containerId, listener);
            else listeners.remove(containerId);
        }
    }

    public static final class ViewContainers {

        public static final ViewContainers INSTANCE = new ViewContainers();
        /**
         * Static, so every instance and the activity share a single registry.
         */
        private static ConcurrentHashMap<String, ViewGroup> viewGroups = new ConcurrentHashMap<String, ViewGroup>();

        private ViewContainers() {
        }

        public final void create(String containerId, ViewGroup viewGroup) {
            viewGroups.put(containerId, viewGroup);
        }

        /**
         * Does nothing if no container is registered for the id.
         */
        public final void addView(String containerId, View targetViewGroup) {
            ViewGroup viewGroup = viewGroups.get(containerId);
            if (viewGroup != null) {
                viewGroup.addView(targetViewGroup);
            }
        }

        public final void destroy(String containerId) {
            viewGroups.remove(containerId);
        }

        public final ViewGroup get(String containerId) {
            return viewGroups.get(containerId);
        }
    }
}
