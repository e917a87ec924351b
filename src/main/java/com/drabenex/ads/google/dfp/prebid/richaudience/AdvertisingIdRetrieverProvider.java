/*
 * Supplies a fresh AdvertisingIdRetriever each time it is invoked. It is a no-argument Kotlin
 * function object, and the shared INSTANCE can be passed wherever a Function0 factory is expected.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo.AdvertisingIdRetriever;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdvertisingIdRetrieverProvider extends Lambda<AdvertisingIdRetriever> implements Function0<AdvertisingIdRetriever> {

    public static final AdvertisingIdRetrieverProvider INSTANCE = new AdvertisingIdRetrieverProvider();

    AdvertisingIdRetrieverProvider() {
        super(0);
    }

    @Override
    public final AdvertisingIdRetriever invoke() {
        return new AdvertisingIdRetriever();
    }
}
