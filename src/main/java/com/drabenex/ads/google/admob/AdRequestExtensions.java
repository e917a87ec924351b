/*
 * Singleton helpers that change an AdMob request builder in place and return the same builder for
 * chaining. Callers apply addTestDevice first and addNonPersonalizedAdsFlags second, then call
 * build.
 */
package com.drabenex.ads.google.admob;

import android.content.Context;
import android.os.Bundle;

import com.drabenex.ads.core.consent.ConsentManager;
import com.drabenex.ads.core.consent.ConsentStatus;
import com.drabenex.ads.core.utils.TestDeviceInfo;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;

public final class AdRequestExtensions {
    public static final AdRequestExtensions INSTANCE;

    public final AdRequest.Builder addNonPersonalizedAdsFlags(AdRequest.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$addNonPersonalizedAdsFlags");
        // Consent decides the extras. NotRequired leaves the builder untouched, PersonalizedAds
        // sends npa "0", and any other status sends npa "1", keyed to the AdMob mediation adapter
        // class.
        ConsentStatus status = ConsentManager.INSTANCE.getStatus(ConsentStatus.NotRequired);
        if (status == ConsentStatus.NotRequired) {
            return builder;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("npa", status == ConsentStatus.PersonalizedAds ? "0" : "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            return builder;
        }
    }

    public final AdRequest.Builder addTestDevice(AdRequest.Builder builder, Context context, boolean debug) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$addTestDevice");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Outside debug mode the request carries no test devices.
        if (!debug) {
            return builder;
        } else {
            TestDeviceInfo deviceInfo = new TestDeviceInfo(context);
            String deviceId = deviceInfo.getDeviceId();
            // On every debug request this registers the device id from TestDeviceInfo, followed by
            // a fixed id literal.
            builder.addTestDevice(deviceId);
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            return builder;
        }
    }

    private AdRequestExtensions() {
    }

    static {
        // Eager singleton created when the class initializes; the private constructor keeps it the
        // only instance.
        AdRequestExtensions instance = new AdRequestExtensions();
        INSTANCE = instance;
    }
}
