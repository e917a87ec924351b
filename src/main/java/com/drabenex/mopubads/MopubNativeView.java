package com.drabenex.mopubads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.adsinterface.AdCallbacks;
import com.drabenex.adsinterface.tracking.AdEventListener;
import com.drabenex.adsinterface.tracking.NoOpEventListener;
import com.drabenex.utils.Logger;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;

/**
 * Relays MoPub native placement callbacks to an optional NativeAdListener and tells an optional
 * NativeAdLoader about each load.
 */
public class MopubNativeView extends View implements AdCallbacks, MoPubNativeAdLoadedListener {

    private AdEventListener eventListener;

    private NativeAdListener nativeListener;

    private NativeAdLoader nativeAdLoader;

    public MopubNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No-op default so tracking calls never need a null check.
        eventListener = new NoOpEventListener();
    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onAdLoaded(int position) {
        Logger.log("mopub ads native", "onAdLoaded - " + position);
        if (nativeListener != null) {
            nativeListener.onLoaded();
        }
        // Like nativeListener, nativeAdLoader is optional and only told about a load when set.
        if (nativeAdLoader != null) {
            nativeAdLoader.handleAdLoaded();
        }
    }

    @Override
    public void onAdRemoved(int position) {
        Logger.log("mopub ads native", "onAdRemoved - " + position);
        if (nativeListener != null) {
            nativeListener.onRemoved();
        }
    }
}
