/*
 * Deferred interstitial load that MopubInitializer runs once the SDK is ready; it replaces any
 * MoPubInterstitial the adapter holds with a new one built for the given activity.
 */
package com.drabenex.ads.mopub;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class InterstitialLoadCallback extends Lambda implements kotlin.jvm.functions.Function0 {

    final Activity activity;
    final MopubInterstitialAdapter adapter;

    @Override
    public Object invoke() {
        this.loadInterstitial();
        return Unit.INSTANCE;
    }

    public final void loadInterstitial() {
        if (this.adapter.interstitial != null) {
            // The old interstitial is destroyed before its replacement is created, so the adapter
            // never keeps two at once.
            MoPubInterstitial previous = this.adapter.interstitial;
            if (previous != null) {
                previous.destroy();
            }
        }

        MoPubInterstitial created = new MoPubInterstitial(this.activity, this.adapter.getAdConfig().getId());
        created.setTesting(this.adapter.isDebug());
        created.setInterstitialAdListener(this.adapter.createInterstitialListener());
        created.load();
        // The field is set last; the adapter's status and showAd read the interstitial from here.
        this.adapter.interstitial = created;
    }

    InterstitialLoadCallback(MopubInterstitialAdapter adapter, Activity activity) {
        super(0);
        this.adapter = adapter;
        this.activity = activity;
    }
}
