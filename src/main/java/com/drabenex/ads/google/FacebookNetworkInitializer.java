/*
 * In debug mode only, checks by class name whether the Facebook ad settings class is present. If
 * it is, FacebookSettingsAction calls addTestDevice and then configureDebugBuild on that class
 * through reflection. Both helpers call static methods with a null receiver and pass any failure
 * on through rethrow, so the catch blocks in whenClassAvailable log Exceptions instead of letting
 * them propagate.
 */
package com.drabenex.ads.google;

import android.content.Context;

import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.core.utils.TestDeviceInfo;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookNetworkInitializer {

    public FacebookNetworkInitializer(Context context, boolean debug) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (debug) {
            NetworkInitializersKt.whenClassAvailable("Facebook", "com.facebook.ads.AdSettings", new FacebookSettingsAction(this, context));
        }

    }

    final void addTestDevice(Class<?> settings, Context context) {
        try {
            TestDeviceInfo deviceInfo = new TestDeviceInfo(context);
            String deviceId = deviceInfo.getDeviceId();
            AdsLogger.info("DEVICE ID", deviceId);
            Method addTestDevice = settings.getMethod("addTestDevice", String.class);
            // The target is a static method, so the receiver is null. The device id comes from
            // TestDeviceInfo and is also logged just above.
            addTestDevice.invoke(null, deviceId);
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    final void configureDebugBuild(Class<?> settings) {
        try {
            Method setDebugBuild = settings.getMethod("setDebugBuild", Boolean.TYPE);
            setDebugBuild.invoke(null, true);
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrow(e). T is inferred
        // as an unchecked type, which lets checked exceptions escape without a throws clause.
        throw (T) thrown;
    }
}
