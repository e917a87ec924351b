/*
 * Static helpers that each add one concern to a PublisherAdRequest.Builder and return that same
 * builder: custom targeting, test devices and consent-based extras.
 */
package com.drabenex.ads.google.dfp;

import android.os.Bundle;

import com.drabenex.ads.core.consent.ConsentManager;
import com.drabenex.ads.core.consent.ConsentStatus;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

public final class DefaultDfpRequestProviderKt {

    static final PublisherAdRequest.Builder addSegmentTargeting(
            PublisherAdRequest.Builder builder, CustomSegmentProperties segmentProperties) {
        // Every segment key is sent with its full list of values; an empty map adds no targeting.
        for (Map.Entry<String, List<String>> entry : segmentProperties.get().entrySet()) {
            builder.addCustomTargeting(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    static final PublisherAdRequest.Builder addTestDevices(
            PublisherAdRequest.Builder builder, boolean isDebug, @NotNull String deviceId) {
        // Outside debug nothing is added, so non-debug requests carry no test devices.
        if (isDebug) {
            builder.addTestDevice(deviceId);
            // A fixed device id is registered alongside the current device's id.
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return builder;
    }

    static final PublisherAdRequest.Builder applyConsentFlags(PublisherAdRequest.Builder builder) {
        // NotRequired is passed to getStatus; when the resulting status equals NotRequired, no
        // extras bundle is attached at all.
        ConsentStatus consentStatus = ConsentManager.INSTANCE.getStatus(ConsentStatus.NotRequired);
        if (consentStatus == ConsentStatus.NotRequired) {
            return builder;
        }
        // AdMob "npa" extra: "0" allows personalized ads, "1" requests non-personalized ads
        Bundle extras = new Bundle();
        // Any status other than PersonalizedAds yields "1", not just an explicit refusal.
        extras.putString(
                "npa",
                consentStatus == ConsentStatus.PersonalizedAds
                        ? "0"
                        : "1");
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        return builder;
    }
}
