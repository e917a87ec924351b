/*
 * Turns AdMob native ad outcomes into AdEvent calls on a listener passed in by the caller. Each
 * notify method builds an event from one shared AdUnit (type "native", network "admob" with an
 * empty NetworkInfo list) and the source "admob", then hands it to the matching listener callback.
 */
package com.drabenex.admob.nativeads;

import com.drabenex.adsinterface.events.AdEvent;
import com.drabenex.adsinterface.events.AdEventListener;
import com.drabenex.adsinterface.events.AdUnit;
import com.drabenex.adsinterface.networks.AdNetwork;
import com.drabenex.adsinterface.networks.NetworkInfo;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class AdMobNativeNotifier {

    private AdUnit adRequestProperties = new AdUnit("native", new AdNetwork("admob", new ArrayList<NetworkInfo>()));

    public void notifyAdLoaded(AdEventListener adEventListener) {
        adEventListener.onAdLoaded(
                AdEvent.builder(adRequestProperties, "admob")
                        .build()
        );
    }

    public void notifyLoadFailed(AdEventListener adEventListener, int errorCode) {

        AdEvent.AdEventBuilder eventBuilder = AdEvent
                .builder(adRequestProperties, "admob")
                .withFailureStage("load");

        // Every load failure is tagged with stage "load"; only AdMob's no-fill code also marks the
        // event as no-fill, and any other error code is reported as a plain failure.
        if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            eventBuilder = eventBuilder.withNoFill();
        }

        adEventListener.onAdFailed(eventBuilder.build());
    }

    public void notifyAdClicked(AdEventListener adEventListener) {
        adEventListener.onAdClicked(
                AdEvent.builder(adRequestProperties, "admob")
                        .build()
        );
    }
}
